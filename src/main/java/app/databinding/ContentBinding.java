/*
 * Gathers the two buttons of an included layout into public fields; bind is the only way to create
 * a binding, and it either returns one with both buttons found or throws.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.Ids;

/**
 * Binds the included content block: the action button and the cancel button.
 */
public final class ContentBinding {
    private final LinearLayout rootView;

    public final MaterialButton actionButton;

    public final MaterialButton cancelButton;

    private ContentBinding(LinearLayout rootView, MaterialButton actionButton,
            MaterialButton cancelButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
    }

    /**
     * Buttons are checked in field order, action before cancel, so when both are missing the
     * message names the action button's id.
     */
    public static ContentBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = Ids.cancel_button;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The root itself is cast, so a root that is not a LinearLayout throws
            // ClassCastException even when both buttons exist.
            return new ContentBinding((LinearLayout) rootView, actionButton, cancelButton);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
