package app.overlay.label;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable holder for a label's x position, text, enabled flag, width and height. It has no
 * vertical coordinate.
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

    public final float getHeight() {
        return this.height;
    }

    public final float getWidth() {
        return this.width;
    }

    public final float getX() {
        return this.x;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getText() {
        return this.text;
    }
}
