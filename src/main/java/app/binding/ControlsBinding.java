/*
 * Inflates or wraps the controls layout and exposes its root LinearLayout with two buttons and a
 * title text view. Both inflate overloads inflate without attaching, add the root to the parent
 * only on request, and then hand the root to bind. bind looks up each child by id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.Layouts;
import app.res.Ids;

public final class ControlsBinding {
    public final Button rateThisAppButton;
    private final LinearLayout rootView;
    public final Button showOtherAppsButton;
    public final TextView titleView;

    private ControlsBinding(LinearLayout rootView, Button rateThisAppButton, Button showOtherAppsButton, TextView titleView) {
        this.rootView = rootView;
        this.rateThisAppButton = rateThisAppButton;
        this.showOtherAppsButton = showOtherAppsButton;
        this.titleView = titleView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ControlsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ControlsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the returned view the layout root itself,
        // which bind needs. When attachToParent is true, parent must be non-null for the addView
        // below.
        View root = inflater.inflate(Layouts.controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ControlsBinding bind(View rootView) {
        // id always holds the id being looked up and is reassigned on failure, so the error names
        // the first missing view. For example, if button2 and button3 exist but text does not, id
        // becomes id3.
        int id = Ids.button2;
        Button rateThisAppButton = ViewBindings.findChildViewById(rootView, id);
        if (rateThisAppButton != null) {
            int id2 = Ids.button3;
            Button showOtherAppsButton = ViewBindings.findChildViewById(rootView, id2);
            if (showOtherAppsButton != null) {
                int id3 = Ids.text;
                TextView titleView = ViewBindings.findChildViewById(rootView, id3);
                if (titleView != null) {
                    // The cast assumes the layout root is a LinearLayout; any other root type
                    // throws ClassCastException here.
                    return new ControlsBinding((LinearLayout) rootView, rateThisAppButton, showOtherAppsButton, titleView);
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
