/*
 * Presents three location values in three labelled rows. reset binds and shows all three labels,
 * and render writes the values into the rows. format builds the same content as a multi-line
 * string.
 */
package ui.rows;

import android.content.Context;

import app.res.Strings;

import formats.LocationValues;

import kotlin.jvm.internal.Intrinsics;

public final class LocationRowPresenter extends RowPresenter {
    public LocationRowPresenter(Context context, RowsSet rowsSet) {
        super(context, rowsSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rowsSet, "set");
    }

    public String formatData(LocationValues data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Each of the three lines ends with a newline, the last one included. For example, values
        // a, b and c give "L1: a\nL2: b\nL3: c\n", where L1 to L3 are the localized labels.
        String text = (getContext().getString(Strings.location_first_label) + ": " + data.first() + "\n") + (getContext().getString(Strings.location_second_label) + ": " + data.second() + "\n") + (getContext().getString(Strings.location_third_label) + ": " + data.third() + "\n");
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        return text;
    }

    @Override
    public void reset() {
        getRowsSet().bind(Integer.valueOf(Strings.location_first_label), Integer.valueOf(Strings.location_second_label), Integer.valueOf(Strings.location_third_label));
    }

    @Override
    public void render(Object o) {
        bindData((LocationValues) o);
    }

    @Override
    public String format(Object o) {
        return formatData((LocationValues) o);
    }

    public void bindData(LocationValues data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A null value leaves the matching row's previous text in place, because RowsSet skips
        // null values.
        getRowsSet().setValues(data.first(), data.second(), data.third());
    }
}
