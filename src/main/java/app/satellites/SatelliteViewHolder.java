/*
 * Caches the views of one satellite row so each bind skips searching the view tree. Required views
 * come straight from the binding. Carrier, azimuth and elevation are looked up by id and are null
 * when the inflated layout lacks them. SatelliteAdapter checks those three for null before use.
 */
package app.satellites;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

import app.databinding.SatelliteRowBinding;

import com.beldetor.gps.views.SignalView;

public final class SatelliteViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameView;
    private final TextView typeNameView;
    private final TextView identifierView;
    private final TextView signalText;
    private final ImageView fixIcon;
    private final SignalView signalBar;
    private final TextView azimuthView;
    private final TextView elevationView;

    public SatelliteViewHolder(SatelliteRowBinding binding) {
        super(binding.getRoot());
        nameView = binding.rowName;
        typeNameView = binding.rowTypeName;
        // Optional views, present only in some layout variants.
        identifierView = (TextView) binding.getRoot().findViewById(R.id.rowCarrier);
        signalText = binding.rowSignal;
        fixIcon = binding.rowFix;
        signalBar = binding.rowSignalView;
        // itemView is the binding root here, so this searches the same tree as the carrier lookup.
        azimuthView = (TextView) itemView.findViewById(R.id.rowAzimuth);
        elevationView = (TextView) itemView.findViewById(R.id.rowElevation);
    }

    /**
     * May return null; see the constructor.
     */
    public final TextView getAzimuthView() {
        return azimuthView;
    }

    /**
     * May return null; see the constructor.
     */
    public final TextView getIdentifierView() {
        return identifierView;
    }

    /**
     * May return null; see the constructor.
     */
    public final TextView getElevationView() {
        return elevationView;
    }

    public final ImageView getFixIcon() {
        return fixIcon;
    }

    public final TextView getNameView() {
        return nameView;
    }

    public final TextView getSignalText() {
        return signalText;
    }

    public final SignalView getSignalBar() {
        return signalBar;
    }

    public final TextView getTypeNameView() {
        return typeNameView;
    }
}
