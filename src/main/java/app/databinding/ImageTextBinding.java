/*
 * Inflates or binds a LinearLayout row that holds an icon, a title and a subtitle, and keeps the
 * three views in public fields next to the root returned by getRoot. inflate hands its new root to
 * bind. bind resolves each child in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.res.Ids;
import app.res.Layouts;

public final class ImageTextBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView icon;

    public final TextView title;

    public final TextView subtitle;

    private ImageTextBinding(LinearLayout rootView, AppCompatImageView icon,
            TextView title, TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent supplies layout params only, and attachment happens afterwards through addView. A
     * null parent therefore works only when attachToParent is false.
     */
    public static ImageTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.imageText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Ids.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Ids.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The LinearLayout cast is checked only after all three children are found. A root of
            // the wrong type that has the right children throws ClassCastException rather than
            // NullPointerException.
            return new ImageTextBinding((LinearLayout) rootView, icon, title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
