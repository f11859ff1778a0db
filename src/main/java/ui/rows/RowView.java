/*
 * Wraps one row of a layout: a container view holding a label TextView and a value TextView.
 * Callers can set the label and value text and show or hide the whole row.
 */
package ui.rows;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import views.ViewExtensions;

public final class RowView {
    private final View container;
    private final TextView labelView;
    private final TextView valueView;

    public RowView(View view, int containerId, int labelId, int valueId) {
        Intrinsics.checkNotNullParameter(view, "layout");
        // Fails fast if the container id is missing from the layout.
        View containerById = view.findViewById(containerId);
        Intrinsics.checkNotNullExpressionValue(containerById, "findViewById(...)");
        this.container = containerById;
        // The label and value are looked up inside the container rather than the whole layout, so
        // several rows can share the same label and value ids.
        View labelById = containerById.findViewById(labelId);
        Intrinsics.checkNotNullExpressionValue(labelById, "findViewById(...)");
        this.labelView = (TextView) labelById;
        View valueById = this.container.findViewById(valueId);
        Intrinsics.checkNotNullExpressionValue(valueById, "findViewById(...)");
        this.valueView = (TextView) valueById;
    }

    public final TextView getValueView() {
        return this.valueView;
    }

    public final void hide() {
        // Hiding acts on the container, so the label and value disappear together.
        ViewExtensions.hide(this.container);
    }

    public final void setLabel(int textRes) {
        this.labelView.setText(textRes);
    }

    public final void setValue(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.valueView.setText(text);
    }

    public final void show() {
        ViewExtensions.show(this.container);
    }
}
