/*
 * Presents three values with the first two swapped. The first row shows the data's second value
 * and the second row shows its first. The swap applies to both the row display and the formatted
 * text.
 */
package ui.rows;

import android.content.Context;

import app.res.Strings;

import formats.ReorderedValues;

import kotlin.jvm.internal.Intrinsics;

public final class ReorderedRowPresenter extends RowPresenter {
    public ReorderedRowPresenter(Context context, RowsSet rowsSet) {
        super(context, rowsSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rowsSet, "set");
    }

    public String formatData(ReorderedValues data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The swap matches bindData, and the third line has no trailing newline. For example,
        // values a, b and c give "L1: b\nL2: a\nL3: c".
        String text = ((getContext().getString(Strings.reordered_first_label) + ": " + data.second() + "\n") + (getContext().getString(Strings.reordered_second_label) + ": " + data.first() + "\n")) + (getContext().getString(Strings.reordered_third_label) + ": " + data.third());
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }

    @Override
    public void reset() {
        getRowsSet().bind(Integer.valueOf(Strings.reordered_first_label), Integer.valueOf(Strings.reordered_second_label), Integer.valueOf(Strings.reordered_third_label));
    }

    @Override
    public void render(Object o) {
        bindData((ReorderedValues) o);
    }

    @Override
    public String format(Object o) {
        return formatData((ReorderedValues) o);
    }

    public void bindData(ReorderedValues data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The order second, first, third must stay in step with formatData so that the text and
        // the rows agree.
        getRowsSet().setValues(data.second(), data.first(), data.third());
    }
}
