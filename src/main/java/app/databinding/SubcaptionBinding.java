package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.Ids;

/**
 * Binds the subcaption text inside an already inflated layout; rootView is that layout's root.
 */
public final class SubcaptionBinding {
    private final View rootView;

    public final TextView subcaption;

    private SubcaptionBinding(View rootView, TextView subcaption) {
        this.rootView = rootView;
        this.subcaption = subcaption;
    }

    public static SubcaptionBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.subcaption;
            TextView subcaption = ViewBindings.findChildViewById(rootView, id);
            if (subcaption == null) {
                break missingId;
            }

            return new SubcaptionBinding(rootView, subcaption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
