package app.overlay.label;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable holder for a dial label: its angle in degrees, text, enabled (bold) flag and the x and
 * y of its point.
 */
public final class TextLabel {
    private final float y;
    private final float x;
    private final float angle;
    private final String text;
    private final boolean enabled;

    public TextLabel(float angle, String text, boolean enabled, float x, float y) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.angle = angle;
        this.text = text;
        this.enabled = enabled;
        this.x = x;
        this.y = y;
    }

    public final float getY() {
        return this.y;
    }

    public final float getX() {
        return this.x;
    }

    public final float getAngle() {
        return this.angle;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getText() {
        return this.text;
    }
}
