/*
 * Inflates or binds a FrameLayout form and resolves eight required child views into public final
 * fields, with the root exposed through getRoot. inflate always passes its new root to bind, so
 * both entry points share the same lookups and the same failure. The first id that cannot be found
 * is converted to its resource name and thrown as a NullPointerException. Lookups run in a fixed
 * order and stop at the first miss, so each call reports only one missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.beldetor.gps.views.NestedScrollableHost;

import app.res.Ids;
import app.res.Layouts;

public final class AutoCompleteFormBinding {
    private final FrameLayout rootView;

    public final FrameLayout shadowOverlay;

    public final NestedScrollableHost mapContainer;

    public final TextInputLayout mapTypeInputLayout;

    public final MaterialAutoCompleteTextView mapTypeAutoComplete;

    public final MaterialButton showMyLocationButton;

    public final LinearLayout zoomButtonsContainer;

    public final MaterialButton zoomInButton;

    public final MaterialButton zoomOutButton;

    private AutoCompleteFormBinding(FrameLayout rootView,
            FrameLayout shadowOverlay, NestedScrollableHost mapContainer,
            TextInputLayout mapTypeInputLayout, MaterialAutoCompleteTextView mapTypeAutoComplete,
            MaterialButton showMyLocationButton, LinearLayout zoomButtonsContainer,
            MaterialButton zoomInButton, MaterialButton zoomOutButton) {
        this.rootView = rootView;
        this.shadowOverlay = shadowOverlay;
        this.mapContainer = mapContainer;
        this.mapTypeInputLayout = mapTypeInputLayout;
        this.mapTypeAutoComplete = mapTypeAutoComplete;
        this.showMyLocationButton = showMyLocationButton;
        this.zoomButtonsContainer = zoomButtonsContainer;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent is used only to supply layout params during inflation. The root is never
     * auto-attached, and when attachToParent is true it is added afterwards with addView, so
     * parent must then be non-null.
     */
    public static AutoCompleteFormBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.autoCompleteForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup stores its id before searching, so the shared throw below can name whichever one
     * failed. For example, if Ids.dropdown is absent, the first three lookups succeed and id
     * equals Ids.dropdown at the break, so the message names that resource.
     */
    public static AutoCompleteFormBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = Ids.scrollHost;
            NestedScrollableHost scrollHost = ViewBindings.findChildViewById(rootView, id);
            if (scrollHost == null) {
                break missingId;
            }

            id = Ids.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = Ids.dropdown;
            MaterialAutoCompleteTextView dropdown = ViewBindings.findChildViewById(rootView, id);
            if (dropdown == null) {
                break missingId;
            }

            id = Ids.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = Ids.buttonRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            // Field names differ from the ids: zoomInButton comes from Ids.rowFirstButton and
            // zoomOutButton from Ids.rowSecondButton. Keep this pairing when renaming either side.
            id = Ids.rowFirstButton;
            MaterialButton zoomInButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomInButton == null) {
                break missingId;
            }

            id = Ids.rowSecondButton;
            MaterialButton zoomOutButton = ViewBindings.findChildViewById(rootView, id);
            if (zoomOutButton == null) {
                break missingId;
            }

            // Arguments are positional: container becomes shadowOverlay, scrollHost mapContainer,
            // inputLayout mapTypeInputLayout, dropdown mapTypeAutoComplete, button
            // showMyLocationButton and buttonRow zoomButtonsContainer. Reordering the locals or
            // the parameters would compile yet silently swap same-typed views such as the three
            // MaterialButtons. The FrameLayout cast is reached only after every child is found.
            return new AutoCompleteFormBinding((FrameLayout) rootView, container, scrollHost,
                    inputLayout, dropdown, button, buttonRow, zoomInButton, zoomOutButton);
        }
        // getResourceName turns the numeric id into the package:type/entry name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
