/*
 * Inflates or binds a scrolling screen and fills twelve public fields. These are direct views,
 * three nested bindings built from included rows, and optional views that may be null. The root
 * ScrollView is cast once and stored twice, as rootView and as scrollView. bind checks required
 * views in order, builds each nested binding as soon as its view is found, and throws a
 * NullPointerException naming the first missing required id. Optional lookups never touch id, so
 * they never lead to that throw.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.beldetor.gps.views.SunMapView;

import app.res.Ids;
import app.res.Layouts;

public final class SunMapScreenBinding {
    private final ScrollView rootView;

    public final InfoRowBinding header;

    /**
     * divider, flow, firstIcon, leftPanel and bottomPanel may each be null when their id is absent
     * from the layout.
     */
    public final View divider;

    public final Flow flow;

    public final ImageView firstIcon;

    public final LinearLayout leftPanel;

    public final ImageView secondIcon;

    /**
     * The same object as the root returned by getRoot.
     */
    public final ScrollView scrollView;

    public final ButtonCardBinding locationInfo;

    public final LinearLayout bottomPanel;

    public final SunMapView map;

    public final DetailRowBinding elevationBar;

    public final MaterialButton button;

    private SunMapScreenBinding(ScrollView rootView, InfoRowBinding header,
            View divider, Flow flow, ImageView firstIcon,
            LinearLayout leftPanel, ImageView secondIcon,
            ScrollView scrollView, ButtonCardBinding locationInfo,
            LinearLayout bottomPanel, SunMapView map,
            DetailRowBinding elevationBar, MaterialButton button) {
        this.rootView = rootView;
        this.header = header;
        this.divider = divider;
        this.flow = flow;
        this.firstIcon = firstIcon;
        this.leftPanel = leftPanel;
        this.secondIcon = secondIcon;
        this.scrollView = scrollView;
        this.locationInfo = locationInfo;
        this.bottomPanel = bottomPanel;
        this.map = map;
        this.elevationBar = elevationBar;
        this.button = button;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static SunMapScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.sunMapScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If Ids.divider is absent and everything else is present, bind still succeeds and leaves
     * divider null. If Ids.map is absent, id equals Ids.map at the break and the message names
     * that resource.
     */
    public static SunMapScreenBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            InfoRowBinding binding_header = InfoRowBinding.bind(header);

            // Optional views, may be null.
            View divider = ViewBindings.findChildViewById(rootView, Ids.divider);
            Flow flow = ViewBindings.findChildViewById(rootView, Ids.flow);
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, Ids.firstIcon);
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, Ids.leftPanel);

            id = Ids.secondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            // The cast happens mid-sequence, after secondIcon is found. A root that is not a
            // ScrollView throws ClassCastException here, before locationInfo, map, elevationBar or
            // the button are looked up.
            ScrollView scrollView = (ScrollView) rootView;

            id = Ids.locationInfo;
            View locationInfo = ViewBindings.findChildViewById(rootView, id);
            if (locationInfo == null) {
                break missingId;
            }
            // Anything ButtonCardBinding.bind throws leaves this method at once, skipping the
            // remaining lookups.
            ButtonCardBinding binding_locationInfo = ButtonCardBinding.bind(locationInfo);

            // Optional view, may be null.
            LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, Ids.bottomPanel);

            id = Ids.map;
            SunMapView map = ViewBindings.findChildViewById(rootView, id);
            if (map == null) {
                break missingId;
            }

            id = Ids.elevationBar;
            View elevationBar = ViewBindings.findChildViewById(rootView, id);
            if (elevationBar == null) {
                break missingId;
            }
            DetailRowBinding binding_elevationBar = DetailRowBinding.bind(elevationBar);

            // The button field is filled from Ids.sunMapButton, not from an id matching its name.
            id = Ids.sunMapButton;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // scrollView fills both the rootView and the scrollView parameters, so the earlier
            // cast result is reused for both.
            return new SunMapScreenBinding(scrollView, binding_header, divider, flow, firstIcon,
                    leftPanel, secondIcon, scrollView, binding_locationInfo, bottomPanel, map,
                    binding_elevationBar, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
