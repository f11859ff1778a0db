/*
 * Miles-per-hour unit labelled mph. It multiplies metres per second by 2.2369, so 10 m/s gives
 * about 22.37, with its own gauge range.
 */
package units.speed;

import app.res.Attrs;

import gnss.SpeedGaugeRange;

public final class MphUnit implements SpeedUnit {
    @Override
    public SpeedGaugeRange range() {
        return new SpeedGaugeRange(0.0f, 180.0f, Attrs.speedGaugeMph, 9, 4);
    }

    @Override
    public String label() {
        return "mph";
    }

    @Override
    public float fromMetersPerSecond(float value) {
        return value * 2.2369f;
    }
}
