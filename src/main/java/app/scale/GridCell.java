package app.scale;

/**
 * Holds a row count, bar width and row height set once in the constructor; there are no setters.
 */
public final class GridCell {
    private int rowsCount;
    private float rowHeight;
    private int barWidth;

    public GridCell(int rowsCount, int barWidth, float rowHeight) {
        this.rowsCount = rowsCount;
        this.barWidth = barWidth;
        this.rowHeight = rowHeight;
    }

    public final int getRowsCount() {
        return this.rowsCount;
    }

    public final float getRowHeight() {
        return this.rowHeight;
    }

    public final int getBarWidth() {
        return this.barWidth;
    }
}
