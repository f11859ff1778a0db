/*
 * Draws satellite signal strengths as a bar chart laid out in rows, over a scale that ScaleDrawer
 * draws for each row. Each bar's height is the getCn0DbHz value on a 0–100 scale, and its color
 * comes from SignalColors based on fix usage and strength; the satellite id sits under the bar and
 * the whole-number value above it. onSizeChanged derives the column count from the width and
 * forces a GridCell layout. setSatellites replaces the list and rebuilds the layout only when the
 * row count changes, and onDraw reads the columns, layout and list. Paints are shared across bars
 * and are recolored or resized for each one.
 */
package com.beldetor.gps.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.overlay.label.TextHeightMeasurer;

import app.res.Colors;
import app.res.Dimens;

import app.scale.GridCell;
import app.scale.RowHeightCalculator;
import app.scale.RowHeightInfo;
import app.scale.ScaleDrawer;
import app.scale.ZoomStepper;

import com.beldetor.other.SignalColors;

import app.ui.ThemeColors;

import com.beldetor.gpsdata.R;

import gnss.SatelliteInfo;

public final class SignalStrengthView extends View {
    /**
     * Satellites in draw order: the entry at index i goes to row i / columns, column i % columns.
     */
    private List<? extends SatelliteInfo> satellites = new ArrayList<>();
    /**
     * Bars per row; starts at 1 and is recomputed from the width on each size change. On narrow
     * views it can drop to zero or below, which clears the layout.
     */
    private int columns;
    /**
     * Row count, bar width and row height from computeLayout; while it is null, onDraw draws
     * nothing.
     */
    private GridCell layout;
    private final RowHeightCalculator layoutCalculator;
    private final TextHeightMeasurer textMeasurer;
    private final ScaleDrawer gridDrawer;
    private final int spacing;
    private final int margin;
    private final int barWidth;
    private final Paint barPaint;
    private final Paint labelPaint;
    private final float smallTextSize;
    private final Paint centerTextPaint;
    private final Paint smallTextPaint;
    private final int centerTextHeight;
    private final int smallTextHeight;
    private final int labelTextHeight;
    /**
     * Built from the label text height; onDraw asks it for a scale step that fits the height of
     * the bar area.
     */
    private final ZoomStepper scale;

    public SignalStrengthView(Context context) {
        this(context, null);
    }

    public SignalStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.columns = 1;
        this.layoutCalculator = new RowHeightCalculator();
        this.textMeasurer = new TextHeightMeasurer();
        this.gridDrawer = new ScaleDrawer();
        int textColor = ThemeColors.resolve(getContext(), R.attr.contentColor);
        int satelliteColor = ThemeColors.resolve(getContext(), R.attr.satelliteIdColor);
        this.spacing = getResources().getDimensionPixelSize(Dimens.barSpacing);
        this.margin = getResources().getDimensionPixelSize(Dimens.textMargin);
        this.barWidth = getResources().getDimensionPixelSize(Dimens.barWidth);
        Paint barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(0.0f);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(ContextCompat.getColor(getContext(), Colors.signalBar));
        this.barPaint = barPaint;
        Paint labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth(getResources().getDimensionPixelSize(Dimens.labelStrokeWidth));
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(textColor);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        labelPaint.setTextSize(getResources().getDimensionPixelSize(Dimens.labelTextSize));
        this.labelPaint = labelPaint;
        Typeface regular = Typeface.create("sans-serif", Typeface.NORMAL);
        Typeface italic = Typeface.create("sans-serif", Typeface.ITALIC);
        // Copied from barPaint to inherit anti-aliasing and fill style, then given center
        // alignment and its own size, typeface and color.
        Paint centerTextPaint = new Paint(this.barPaint);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setTextSize(getResources().getDimensionPixelSize(Dimens.satelliteIdTextSize));
        centerTextPaint.setTypeface(regular);
        centerTextPaint.setColor(satelliteColor);
        this.centerTextPaint = centerTextPaint;
        this.smallTextSize = getResources().getDimensionPixelSize(Dimens.signalTextSize);
        // Copied from centerTextPaint, so the value text is also centered over its bar. Only the
        // size and typeface differ here; onDraw changes its color and size for each bar.
        Paint smallTextPaint = new Paint(this.centerTextPaint);
        smallTextPaint.setTextSize(this.smallTextSize);
        smallTextPaint.setTypeface(italic);
        this.smallTextPaint = smallTextPaint;
        // The measured ascent of a three-digit sample, used as the text height.
        this.centerTextHeight = this.textMeasurer.measureAscent("123", this.centerTextPaint);
        this.smallTextHeight = this.textMeasurer.measureAscent("123", this.smallTextPaint);
        this.labelTextHeight = this.textMeasurer.measureAscent("123", this.labelPaint);
        this.scale = new ZoomStepper(this.labelTextHeight);
    }

    private final GridCell computeLayout(int rows, int columns) {
        // The width left after a gap on both sides of every bar is split evenly: width 1000,
        // spacing 10 and 19 columns give 1000 − 200 = 800, so each bar is 42 px after integer
        // division.
        int netWidth = getWidth() - (this.spacing * (columns + 1));
        int barWidth = netWidth / columns;
        // Each row also needs room for the id and value texts plus two margins.
        // RowHeightCalculator weighs this against the view height, and when it returns null there
        // is no layout.
        int elementsHeight = this.centerTextHeight + this.smallTextHeight + (this.margin * 2);
        RowHeightInfo rowHeightInfo = this.layoutCalculator.calculateRowInfo(rows, getHeight(), elementsHeight);
        if (rowHeightInfo != null) {
            return new GridCell(rowHeightInfo.getMaxRowsCount(), barWidth, rowHeightInfo.getHeightOfRow());
        }
        return null;
    }

    private final void updateColumns() {
        // Counts how many bar-plus-gap units fit after the leading gap: (1000 − 10) / (40 + 10) =
        // 19.
        this.columns = (getWidth() - this.spacing) / (this.barWidth + this.spacing);
    }

    private final void updateLayout(boolean force, int columns) {
        if (columns > 0) {
            // Rows needed to hold every satellite, at least one so the scale still shows for an
            // empty list: 25 satellites in 19 columns need 2.
            int maxRowsCount = Math.max(1, (int) Math.ceil((double) this.satellites.size() / columns));
            GridCell cell = this.layout;
            // Without force, the layout is rebuilt only when one exists and its row count differs,
            // so a null layout stays null until the next size change.
            if (force || (cell != null && maxRowsCount != cell.getRowsCount())) {
                this.layout = computeLayout(maxRowsCount, columns);
                return;
            }
            return;
        }
        // Not even one column fits, so drawing is disabled.
        this.layout = null;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        GridCell gridCell = this.layout;
        if (gridCell == null) {
            return;
        }
        // The bar area is the row minus the id text and both margins; bars grow upward from its
        // bottom.
        int barMaxHeight = (int) (gridCell.getRowHeight() - this.centerTextHeight - this.margin * 2);
        int scaleStep = this.scale.chooseStep(barMaxHeight);
        int rows = gridCell.getRowsCount();
        for (int row = 0; row < rows; row++) {
            float offsetY = gridCell.getRowHeight() * row;
            // Each row is drawn at the origin after translating by its offset. Restoring in
            // finally keeps the translations from piling up across rows, even if drawing throws.
            int saveCount = canvas.save();
            canvas.translate(0.0f, offsetY);
            try {
                this.gridDrawer.drawScale(canvas, scaleStep, barMaxHeight, getWidth(), this.labelPaint);
                float barBottom = barMaxHeight;
                if (!this.satellites.isEmpty()) {
                    // Satellites for this row run from index columns·row up to columns·(row+1),
                    // capped by the list size; with 25 satellites and 19 columns, row 1 covers
                    // indices 19–24.
                    int max = Math.min(this.satellites.size(), this.columns * (row + 1));
                    for (int col = this.columns * row; col < max; col++) {
                        SatelliteInfo info = this.satellites.get(col);
                        String satSvid = String.valueOf(info.getSvid());
                        String satCn = String.valueOf((int) info.getCn0DbHz());
                        int column = col % this.columns;
                        // A bar starts after column+1 gaps and column bars: column 2, spacing 10
                        // and bar width 42 give 30 + 84 = 114.
                        int barLeft = (column + 1) * this.spacing + column * gridCell.getBarWidth();
                        // Height is cn0/100 of the bar area plus one pixel, so a zero reading
                        // still shows a line: an area of 200 and cn0 40 give a top of 200 − 80 − 1
                        // = 119.
                        float barTop = barBottom - info.getCn0DbHz() * barBottom / 100.0f - 1.0f;
                        float barRight = barLeft + gridCell.getBarWidth();
                        float barCenterX = gridCell.getBarWidth() / 2 + barLeft;
                        // The id baseline sits one margin above the row bottom, below the bar
                        // area.
                        int centerTextY = ((int) gridCell.getRowHeight()) - this.margin;
                        SignalColors signalColors = SignalColors.INSTANCE;
                        int barColor = signalColors.colorFor(info.isUsedInFix(), info.getCn0DbHz());
                        int textColor = signalColors.shadedColorFor(info.getCn0DbHz(), 255, 0.8f);
                        // The paints are shared, so each bar must set its own colors before
                        // drawing.
                        this.barPaint.setColor(barColor);
                        this.smallTextPaint.setColor(textColor);
                        canvas.drawRect(barLeft, barTop, barRight, barBottom, this.barPaint);
                        canvas.drawText(satSvid, barCenterX, centerTextY, this.centerTextPaint);
                        float smallTextMinSpace = 5;
                        // A short bar leaves too little height for the value text. If the bar top
                        // is also closer to the row top than the normal text size, the text
                        // shrinks to barTop so it fits between the row top and the bar; the else
                        // branch restores the size for the next bar.
                        if ((barBottom - barTop) + smallTextMinSpace < this.smallTextHeight && barTop < this.smallTextSize) {
                            this.smallTextPaint.setTextSize(barTop);
                        } else {
                            this.smallTextPaint.setTextSize(this.smallTextSize);
                        }
                        // The value text's baseline sits 5 px above the bar top.
                        canvas.drawText(satCn, barCenterX, barTop - smallTextMinSpace, this.smallTextPaint);
                    }
                }
            } finally {
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Columns are updated first because updateLayout takes them as its argument; force
        // rebuilds the layout for the new size even when the row count stays the same.
        super.onSizeChanged(w, h, oldW, oldH);
        updateColumns();
        updateLayout(true, this.columns);
    }

    public final void setSatellites(List<? extends SatelliteInfo> satellitesList) {
        this.satellites = satellitesList;
        updateLayout(false, this.columns);
        // Redraws even when the layout was kept, since bar heights and colors may have changed.
        invalidate();
    }
}
