/*
 * Groups three RowViews and updates them together. bind gives each row a label resource or hides
 * it, setValues writes any non-null values, and setTextColor recolors every value view.
 */
package ui.rows;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RowsSet {
    private final RowView firstRow;
    private final RowView secondRow;
    private final RowView thirdRow;
    private final List<RowView> rows;

    public RowsSet(RowView firstRow, RowView secondRow, RowView thirdRow) {
        Intrinsics.checkNotNullParameter(firstRow, "firstRow");
        Intrinsics.checkNotNullParameter(secondRow, "secondRow");
        Intrinsics.checkNotNullParameter(thirdRow, "thirdRow");
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        // This list is used only to loop over all rows in setTextColor.
        this.rows = CollectionsKt.listOf(new RowView[]{firstRow, secondRow, thirdRow});
    }

    private final void bindRow(RowView rowView, Integer labelRes) {
        // A null label hides the row. Otherwise the label is set and the row is shown, so a row
        // hidden by one bind can reappear on the next.
        if (labelRes == null) {
            rowView.hide();
        } else {
            rowView.setLabel(labelRes.intValue());
            rowView.show();
        }
    }

    public final void bind(Integer firstLabel, Integer secondLabel, Integer thirdLabel) {
        bindRow(this.firstRow, firstLabel);
        bindRow(this.secondRow, secondLabel);
        bindRow(this.thirdRow, thirdLabel);
    }

    public final void setTextColor(int color) {
        for (RowView rowView : this.rows) {
            // Only the value text changes colour, and the labels keep their own.
            rowView.getValueView().setTextColor(color);
        }
    }

    public final void setValues(String firstValue, String secondValue, String thirdValue) {
        // Null means leave that row's current text in place rather than clear it.
        if (firstValue != null) {
            this.firstRow.setValue(firstValue);
        }
        if (secondValue != null) {
            this.secondRow.setValue(secondValue);
        }
        if (thirdValue != null) {
            this.thirdRow.setValue(thirdValue);
        }
    }
}
