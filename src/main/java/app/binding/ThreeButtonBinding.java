/*
 * Binds the three-button layout, a ScrollView root holding three MaterialButtons for buying,
 * rating and showing other apps. inflate inflates without attaching, adds the root to the parent
 * only on request, and passes it to bind. bind looks up button1, button2 and button3 in that order
 * and stops at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import app.res.Layouts;
import app.res.Ids;

public final class ThreeButtonBinding {
    public final MaterialButton buyButton;
    private final ScrollView rootView;
    public final MaterialButton rateAppButton;
    public final MaterialButton showOtherAppsButton;

    private ThreeButtonBinding(ScrollView rootView, MaterialButton buyButton, MaterialButton rateAppButton, MaterialButton showOtherAppsButton) {
        this.rootView = rootView;
        this.buyButton = buyButton;
        this.rateAppButton = rateAppButton;
        this.showOtherAppsButton = showOtherAppsButton;
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ThreeButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThreeButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.threeButtons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeButtonBinding bind(View rootView) {
        // id tracks the current lookup and is reassigned when a lookup fails, so getResourceName
        // reports the first missing view. For example, with button1 and button2 present but
        // button3 absent, id becomes id3 and the message names button3.
        int id = Ids.button1;
        MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
        if (buyButton != null) {
            int id2 = Ids.button2;
            MaterialButton rateAppButton = ViewBindings.findChildViewById(rootView, id2);
            if (rateAppButton != null) {
                int id3 = Ids.button3;
                MaterialButton showOtherAppsButton = ViewBindings.findChildViewById(rootView, id3);
                if (showOtherAppsButton != null) {
                    // The cast requires the layout root to be a ScrollView; otherwise it throws
                    // ClassCastException.
                    return new ThreeButtonBinding((ScrollView) rootView, buyButton, rateAppButton, showOtherAppsButton);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
