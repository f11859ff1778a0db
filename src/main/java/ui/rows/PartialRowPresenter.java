/*
 * Presents two values. reset labels and shows the first two rows and hides the third, render
 * writes both values, and format returns two newline-terminated "label: value" lines.
 */
package ui.rows;

import android.content.Context;

import app.res.Strings;

import formats.PartialValues;

import kotlin.jvm.internal.Intrinsics;

public final class PartialRowPresenter extends RowPresenter {
    public PartialRowPresenter(Context context, RowsSet rowsSet) {
        super(context, rowsSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rowsSet, "set");
    }

    public String formatData(PartialValues data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Both lines end with a newline. For example, values a and b give "L1: a\nL2: b\n", where
        // L1 and L2 are the localized labels.
        String text = (getContext().getString(Strings.partial_first_label) + ": " + data.first() + "\n") + (getContext().getString(Strings.partial_second_label) + ": " + data.second() + "\n");
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }

    @Override
    public void reset() {
        getRowsSet().bind(Integer.valueOf(Strings.partial_first_label), Integer.valueOf(Strings.partial_second_label), null);
    }

    @Override
    public void render(Object o) {
        bindData((PartialValues) o);
    }

    @Override
    public String format(Object o) {
        return formatData((PartialValues) o);
    }

    public void bindData(PartialValues data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The third row is hidden by reset, so passing null keeps its old text unchanged.
        getRowsSet().setValues(data.first(), data.second(), null);
    }
}
