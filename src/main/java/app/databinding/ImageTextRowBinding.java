/*
 * Inflates or binds a LinearLayout row with a leading icon, two more icons and a title and
 * subtitle, exposing the five children as public fields. Unlike ImageTextBinding, the title and
 * subtitle come from the row-specific ids Ids.rowTitle and Ids.rowSubtitle, while the leading icon
 * shares Ids.icon. inflate delegates to bind, so both entry points resolve the same five ids in
 * the same order. Both fail with a NullPointerException naming the first id that is absent.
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

public final class ImageTextRowBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView icon;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final TextView title;

    public final TextView subtitle;

    private ImageTextRowBinding(LinearLayout rootView,
            AppCompatImageView icon, AppCompatImageView firstIcon,
            AppCompatImageView secondIcon, TextView title,
            TextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Lookups run in the order icon, rowFirstIcon, rowSecondIcon, rowTitle, rowSubtitle. If both
     * the title and the subtitle were missing, only Ids.rowTitle would appear in the message,
     * because the block exits at the first failure.
     */
    public static ImageTextRowBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = Ids.rowFirstIcon;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = Ids.rowSecondIcon;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = Ids.rowTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = Ids.rowSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new ImageTextRowBinding((LinearLayout) rootView, icon, firstIcon, secondIcon,
                    title, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * With attachToParent true, parent.addView runs before bind. The root is therefore already
     * attached to parent even when bind then throws for a missing child.
     */
    public static ImageTextRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.imageTextRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
