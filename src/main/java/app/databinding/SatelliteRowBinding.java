/*
 * Builds or wraps one satellite row and keeps its five required views, including the custom
 * SignalView, in public fields. inflate creates the row and hands it to bind, which looks the
 * views up in a fixed order and throws naming the first one absent; getRoot returns the row for
 * adding to a list or container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.beldetor.gps.views.SignalView;

import app.res.Ids;
import app.res.Layouts;

/**
 * Holds one row of Layouts.satelliteRow. The carrier, azimuth and elevation views are optional and
 * looked up by the caller, so they are not held here.
 */
public final class SatelliteRowBinding {
    private final LinearLayout rootView;

    public final TextView rowName;

    public final TextView rowTypeName;

    public final TextView rowSignal;

    public final ImageView rowFix;

    public final SignalView rowSignalView;

    private SatelliteRowBinding(LinearLayout rootView, TextView rowName, TextView rowTypeName,
            TextView rowSignal, ImageView rowFix, SignalView rowSignalView) {
        this.rootView = rootView;
        this.rowName = rowName;
        this.rowTypeName = rowTypeName;
        this.rowSignal = rowSignal;
        this.rowFix = rowFix;
        this.rowSignalView = rowSignalView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static SatelliteRowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the row itself; parent still supplies the layout
        // params, and the row is added afterwards only when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(Layouts.satelliteRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is rowName, rowTypeName, rowSignal, rowFix, rowSignalView, so a row lacking
     * both rowFix and rowSignalView fails with the rowFix id. Views beyond these five are not
     * looked up, so a row without them still binds.
     */
    public static SatelliteRowBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = Ids.rowName;
            TextView rowName = ViewBindings.findChildViewById(rootView, id);
            if (rowName == null) {
                break missingId;
            }

            id = Ids.rowTypeName;
            TextView rowTypeName = ViewBindings.findChildViewById(rootView, id);
            if (rowTypeName == null) {
                break missingId;
            }

            id = Ids.rowSignal;
            TextView rowSignal = ViewBindings.findChildViewById(rootView, id);
            if (rowSignal == null) {
                break missingId;
            }

            id = Ids.rowFix;
            ImageView rowFix = ViewBindings.findChildViewById(rootView, id);
            if (rowFix == null) {
                break missingId;
            }

            id = Ids.rowSignalView;
            SignalView rowSignalView = ViewBindings.findChildViewById(rootView, id);
            if (rowSignalView == null) {
                break missingId;
            }

            // The row root must be a LinearLayout, or the cast throws ClassCastException.
            return new SatelliteRowBinding((LinearLayout) rootView, rowName, rowTypeName,
                    rowSignal, rowFix, rowSignalView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
