/*
 * Turns a signal value into a colour whose hue steps from red toward green in bands of 10.
 */
package com.beldetor.other;

import android.graphics.Color;

public class SignalColors {
	/**
	 * Lets callers written for a singleton reach the static methods through an instance.
	 */
	public static final SignalColors INSTANCE = new SignalColors();

	/**
	 * Fixed satellites get opaque alpha 255 and brightness 0.98, others alpha 200 and brightness
	 * 0.95.
	 */
	public static int colorFor(boolean fixed, float value) {
		if (fixed) {
			return SignalColors.shadedColorFor(value, 255, 0.98f);
		} else {
			return SignalColors.shadedColorFor(value, 200, 0.95f);
		}
	}
	
	/**
	 * Hue is 0 below 10, then 30, 60 and 90, and 120 from 40 up, with full saturation; a value of
	 * 25 gives hue 60.
	 */
	public static int shadedColorFor(float value, int alpha, float max) {
		float hue = 0;
		if (value < 10) {
			hue = 0.0f;
		} else if (value < 20) {
			hue = 30.0f;
		} else if (value < 30) {
			hue = 60.0f;
		} else if (value < 40) {
			hue = 90.0f;
		} else {
			hue = 120.f;
		}
		float[] hsv = { hue, 1, max };
		return Color.HSVToColor(alpha, hsv);
	}
}
