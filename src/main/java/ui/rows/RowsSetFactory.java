/*
 * Builds a RowsSet from a root view by locating three row containers, each holding label and value
 * views under the same inner ids.
 */
package ui.rows;

import android.view.View;

import app.res.Ids;

import kotlin.jvm.internal.Intrinsics;

public final class RowsSetFactory {
    public final RowsSet create(View view) {
        Intrinsics.checkNotNullParameter(view, "root");
        RowView firstRow = new RowView(view, Ids.first_row, Ids.row_label, Ids.row_value);
        RowView secondRow = new RowView(view, Ids.second_row, Ids.row_label, Ids.row_value);
        RowView thirdRow = new RowView(view, Ids.third_row, Ids.row_label, Ids.row_value);
        return new RowsSet(firstRow, secondRow, thirdRow);
    }
}
