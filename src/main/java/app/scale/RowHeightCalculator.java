package app.scale;

public final class RowHeightCalculator {

    private final RowHeightInfo computeRowInfo(int heightPx, float minRowHeight) {
        // Truncates toward zero: 250 px at a 60 px minimum gives 4 rows of 62.5 px.
        int rows = (int) (heightPx / minRowHeight);
        // Null means not even one row of the minimum height fits.
        return rows <= 0 ? null : new RowHeightInfo(rows, ((float) heightPx) / rows);
    }

    public final RowHeightInfo calculateRowInfo(int rowsCount, int heightPx, int minRowHeightPx) {
        float heightOfRow = ((float) heightPx) / rowsCount;
        if (heightOfRow < minRowHeightPx) {
            // Rows would be too low: fit as many rows of the minimum height as possible
            return computeRowInfo(heightPx, minRowHeightPx);
        }
        return new RowHeightInfo(rowsCount, heightOfRow);
    }
}
