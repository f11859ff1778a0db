/*
 * Inflates or binds a ConstraintLayout screen holding a satellite plot view, a signal strength
 * view and an optional frame container. Required lookups store their id before searching, so a
 * miss can be reported by resource name. The optional container is fetched without touching id and
 * may be left null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.beldetor.gps.views.CircularSatellitesView;
import com.beldetor.gps.views.SignalStrengthView;

import app.res.Ids;
import app.res.Layouts;

public final class SatelliteViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Null when the layout has no view with Ids.frameContainer, so check it before use.
     */
    public final FrameLayout container;

    public final CircularSatellitesView satellites;

    public final SignalStrengthView signalStrength;

    private SatelliteViewBinding(ConstraintLayout rootView, FrameLayout container,
            CircularSatellitesView satellites,
            SignalStrengthView signalStrength) {
        this.rootView = rootView;
        this.container = container;
        this.satellites = satellites;
        this.signalStrength = signalStrength;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SatelliteViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layouts.satelliteView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SatelliteViewBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // Optional view, may be null.
            FrameLayout container = ViewBindings.findChildViewById(rootView, Ids.frameContainer);

            // The container lookup never assigns id, so a miss on it cannot reach the throw; id is
            // first set here.
            id = Ids.satellites;
            CircularSatellitesView satellites = ViewBindings.findChildViewById(rootView, id);
            if (satellites == null) {
                break missingId;
            }

            id = Ids.signalStrength;
            SignalStrengthView signalStrength = ViewBindings.findChildViewById(rootView, id);
            if (signalStrength == null) {
                break missingId;
            }

            // container is passed through unchecked, so a null lookup result becomes a null field
            // rather than an exception. The ConstraintLayout cast runs only after both required
            // views are found.
            return new SatelliteViewBinding((ConstraintLayout) rootView, container, satellites,
                    signalStrength);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
