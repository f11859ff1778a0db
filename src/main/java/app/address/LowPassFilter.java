package app.address;

/**
 * Smooths sensor readings: each call moves the previous output a small step (ALPHA) toward the new
 * input.
 */
public final class LowPassFilter {
    private static final float ALPHA = 0.05f;

    /**
     * With no previous output, the input itself becomes the state. Otherwise prev is updated in place
     * and returned.
     */
    public float[] filter(float[] input, float[] prev) {
        if (prev == null) {
            return input;
        }
        for (int i = 0; i < input.length; i++) {
            prev[i] = prev[i] + ALPHA * (input[i] - prev[i]);
        }
        return prev;
    }
}
