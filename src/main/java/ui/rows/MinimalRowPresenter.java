/*
 * Presents a single value. reset shows only the first row with its label and hides the other two,
 * render fills the first row, and format returns one "label: value" line.
 */
package ui.rows;

import android.content.Context;

import app.res.Strings;

import formats.MinimalValues;

import kotlin.jvm.internal.Intrinsics;

public final class MinimalRowPresenter extends RowPresenter {
    public MinimalRowPresenter(Context context, RowsSet rowsSet) {
        super(context, rowsSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rowsSet, "set");
    }

    public String formatData(MinimalValues data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Unlike LocationRowPresenter, this adds no trailing newline, so a value of 5 gives
        // "label: 5".
        String text = getContext().getString(Strings.minimal_label) + ": " + data.first();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }

    @Override
    public void reset() {
        getRowsSet().bind(Integer.valueOf(Strings.minimal_label), null, null);
    }

    @Override
    public void render(Object o) {
        bindData((MinimalValues) o);
    }

    @Override
    public String format(Object o) {
        return formatData((MinimalValues) o);
    }

    public void bindData(MinimalValues data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Passing null for the two hidden rows leaves their text untouched.
        getRowsSet().setValues(data.first(), null, null);
    }
}
