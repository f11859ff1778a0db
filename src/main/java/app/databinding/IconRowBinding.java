/*
 * Inflates or wraps one icon row and exposes its text and image; inflate chains into bind, so both
 * paths end in the same lookups and the same failure when a view is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.Ids;
import app.res.Layouts;

/**
 * Holds one row of Layouts.iconRow: an icon beside a text.
 */
public final class IconRowBinding {
    private final LinearLayout rootView;

    public final TextView text;

    public final ImageView image;

    private IconRowBinding(LinearLayout rootView, TextView text, ImageView image) {
        this.rootView = rootView;
        this.text = text;
        this.image = image;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static IconRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row itself rather than the parent, while parent
        // still supplies the layout params; the row is then added by hand when asked, so bind
        // always gets the row's root. With attachToParent true, parent must not be null.
        View root = inflater.inflate(Layouts.iconRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconRowBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = Ids.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast requires the row's root to be a LinearLayout.
            return new IconRowBinding((LinearLayout) rootView, text, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
