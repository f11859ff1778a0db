package app.scale;

/**
 * Holds a count, width and height set once in the constructor; there are no setters.
 */
public final class GridCell {
    private int count;
    private float height;
    private int width;

    public GridCell(int count, int width, float height) {
        this.count = count;
        this.width = width;
        this.height = height;
    }

    public final int getRowsCount() {
        return this.count;
    }

    public final float getRowHeight() {
        return this.height;
    }

    public final int getBarWidth() {
        return this.width;
    }
}
