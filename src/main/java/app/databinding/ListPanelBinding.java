/*
 * Inflates or binds a LinearLayout panel made of a title, a nested status panel and a RecyclerView
 * list. The status panel is not kept as a raw view: once found, its subtree is handed to
 * StatusPanelBinding.bind. Its own required children are therefore checked inside this same bind
 * call, between the title and list lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.res.Ids;
import app.res.Layouts;

public final class ListPanelBinding {
    private final LinearLayout rootView;

    public final TextView title;

    /**
     * A nested binding over the view found at Ids.statusPanel; its root is that child view, not
     * this panel's root.
     */
    public final StatusPanelBinding statusPanel;

    public final RecyclerView list;

    private ListPanelBinding(LinearLayout rootView, TextView title,
            StatusPanelBinding statusPanel, RecyclerView list) {
        this.rootView = rootView;
        this.title = title;
        this.statusPanel = statusPanel;
        this.list = list;
    }

    public static ListPanelBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.listTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Ids.statusPanel;
            View statusPanel = ViewBindings.findChildViewById(rootView, id);
            if (statusPanel == null) {
                break missingId;
            }
            // Anything StatusPanelBinding.bind throws leaves this method directly, so in that case
            // Ids.list is never looked up.
            StatusPanelBinding binding_statusPanel = StatusPanelBinding.bind(statusPanel);

            id = Ids.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new ListPanelBinding((LinearLayout) rootView, title, binding_statusPanel, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates Layouts.listPanel. The nested status panel is bound along with it, so one inflate
     * call yields both bindings.
     */
    public static ListPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.listPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
