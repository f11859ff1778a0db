package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.Ids;

/**
 * Binds the count texts inside an already inflated layout; rootView is that layout's root.
 */
public final class CountsBinding {
    private final View rootView;

    public final TextView widthText;

    public final TextView heightText;

    private CountsBinding(View rootView, TextView widthText, TextView heightText) {
        this.rootView = rootView;
        this.widthText = widthText;
        this.heightText = heightText;
    }

    public static CountsBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.widthText;
            TextView widthText = ViewBindings.findChildViewById(rootView, id);
            if (widthText == null) {
                break missingId;
            }

            id = Ids.heightText;
            TextView heightText = ViewBindings.findChildViewById(rootView, id);
            if (heightText == null) {
                break missingId;
            }

            return new CountsBinding(rootView, widthText, heightText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
