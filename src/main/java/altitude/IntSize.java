package altitude;

/**
 * Integer size. The constructor takes width before height.
 */
public final class IntSize {
    private final int height;
    private final int width;

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    /**
     * The satellites used in the fix: the width.
     */
    public final int getUsed() {
        return this.width;
    }

    /**
     * Every satellite seen: the height. Screens read it as visible or as total.
     */
    public final int getVisible() {
        return this.height;
    }

    public final int getTotal() {
        return this.height;
    }
}
