/*
 * Binds an already inflated LinearLayout panel whose header and counters rows are each wrapped in
 * a nested binding, SignalHeaderBinding and SpinnerRowBinding, with a plain title between them.
 * Each nested bind runs as soon as its view is found, so those child checks happen in the middle
 * of this sequence.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.Ids;

public final class StatusPanelBinding {
    private final LinearLayout rootView;

    public final SignalHeaderBinding header;

    public final TextView title;

    public final SpinnerRowBinding counters;

    private StatusPanelBinding(LinearLayout rootView, SignalHeaderBinding header,
            TextView title, SpinnerRowBinding counters) {
        this.rootView = rootView;
        this.header = header;
        this.title = title;
        this.counters = counters;
    }

    /**
     * A miss at this level names Ids.signalHeader, Ids.statusTitle or Ids.counters. Anything
     * SignalHeaderBinding.bind throws leaves this method before Ids.statusTitle is looked up.
     */
    public static StatusPanelBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.signalHeader;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            SignalHeaderBinding binding_header = SignalHeaderBinding.bind(header);

            id = Ids.statusTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Ids.counters;
            View counters = ViewBindings.findChildViewById(rootView, id);
            if (counters == null) {
                break missingId;
            }
            SpinnerRowBinding binding_counters = SpinnerRowBinding.bind(counters);

            // The LinearLayout cast runs last, after both nested bindings have been built.
            return new StatusPanelBinding((LinearLayout) rootView, binding_header, title,
                    binding_counters);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
