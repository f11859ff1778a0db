/*
 * Wraps one included card section and exposes its icon, title and action button; bind looks each
 * up under the given root and throws on the first one it cannot find, and getRoot hands back the
 * section's LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.Ids;

/**
 * Binds the included card section: icon, title and action button.
 */
public final class SectionBinding {
    private final LinearLayout rootView;

    public final ImageView icon;

    public final TextView title;

    public final MaterialButton actionButton;

    private SectionBinding(LinearLayout rootView, ImageView icon, TextView title,
            MaterialButton actionButton) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.actionButton = actionButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SectionBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Ids.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // ContentBinding uses the same action_button id; each lookup is confined to its own
            // root, so when the two roots are separate neither binding picks up the other's
            // button.
            id = Ids.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // A missing icon is reported before a missing title or button, since icon is checked
            // first.
            return new SectionBinding((LinearLayout) rootView, icon, title, actionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
