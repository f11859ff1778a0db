/*
 * Base for presenters that render values into a three-row RowsSet. It holds the Context used to
 * load label strings and the shared rows that subclasses write to.
 */
package ui.rows;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class RowPresenter implements ValueRenderer {
    private final Context context;
    private final RowsSet rowsSet;

    public RowPresenter(Context context, RowsSet rowsSet) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rowsSet, "rowsSet");
        this.context = context;
        this.rowsSet = rowsSet;
    }

    public final Context getContext() {
        return this.context;
    }

    public final RowsSet getRowsSet() {
        return this.rowsSet;
    }
}
