/*
 * Holds a row count and a row height in pixels, with equals, hashCode and toString all based on
 * those two fields.
 */
package app.scale;

public final class RowHeightInfo {
    private final float heightOfRow;
    private final int maxRowsCount;

    public RowHeightInfo(int maxRowsCount, float heightOfRow) {
        this.maxRowsCount = maxRowsCount;
        this.heightOfRow = heightOfRow;
    }

    public final float getHeightOfRow() {
        return this.heightOfRow;
    }

    public final int getMaxRowsCount() {
        return this.maxRowsCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RowHeightInfo)) {
            return false;
        }
        RowHeightInfo that = (RowHeightInfo) other;
        if (this.maxRowsCount != that.maxRowsCount) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode, so equal objects always hash alike.
        if (Float.compare(this.heightOfRow, that.heightOfRow) != 0) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is 31 times the row count plus the float hash; for example, 3 rows of height h
        // gives 93 + Float.hashCode(h).
        return (Integer.hashCode(this.maxRowsCount) * 31) + Float.hashCode(this.heightOfRow);
    }

    public String toString() {
        return "RowHeightInfo(maxRowsCount=" + this.maxRowsCount + ", heightOfRow=" + this.heightOfRow + ")";
    }
}
