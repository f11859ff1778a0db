/*
 * Maps desired divided by span to a step: above 5 gives 5, above 4 gives 4, and anything else
 * gives 2.
 */
package app.scale;

public final class ZoomStepper {
    private final int span;

    public ZoomStepper(int span) {
        this.span = span;
    }

    public final int chooseStep(int desired) {
        float zoom = (float) desired / this.span;
        if (zoom > 5.0f) {
            return 5;
        }
        // With span 10, desired 40 gives exactly 4.0, which is not above 4, so the result is 2.
        return zoom > 4.0f ? 4 : 2;
    }
}
