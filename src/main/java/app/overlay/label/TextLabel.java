package app.overlay.label;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable holder for a dial label: its angle in degrees, text, enabled (bold) flag and the x and
 * y of its point (held in the fields x, width and height).
 */
public final class TextLabel {
    private final float height;
    private final float width;
    private final float x;
    private final String text;
    private final boolean enabled;

    public TextLabel(float x, String text, boolean enabled, float width, float height) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.x = x;
        this.text = text;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
    }

    public final float getY() {
        return this.height;
    }

    public final float getX() {
        return this.width;
    }

    public final float getAngle() {
        return this.x;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getText() {
        return this.text;
    }
}
