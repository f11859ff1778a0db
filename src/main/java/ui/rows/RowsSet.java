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
        // Used only by setTextColor, so all three rows get the same color.
        List<RowView> rowList = CollectionsKt.listOf(new RowView[]{firstRow, secondRow, thirdRow});
        this.rows = rowList;
    }

    private final void bindRow(RowView rowView, Integer num) {
        // A null label hides the row, and a label id sets its text and shows it.
        if (num == null) {
            rowView.hide();
        } else {
            rowView.setLabel(num.intValue());
            rowView.show();
        }
    }

    /**
     * Arguments map in order to the first, second and third rows.
     */
    public final void bind(Integer num, Integer num2, Integer num3) {
        bindRow(this.firstRow, num);
        bindRow(this.secondRow, num2);
        bindRow(this.thirdRow, num3);
    }

    public final void setTextColor(int color) {
        for (RowView rowView : this.rows) {
            rowView.getValueView().setTextColor(color);
        }
    }

    public final void setValues(String str, String str2, String str3) {
        // A null value leaves that row's previous text in place instead of clearing it.
        if (str != null) {
            this.firstRow.setValue(str);
        }
        if (str2 != null) {
            this.secondRow.setValue(str2);
        }
        if (str3 != null) {
            this.thirdRow.setValue(str3);
        }
    }
}
