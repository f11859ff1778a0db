package satellite.details;

import android.view.View;
import android.widget.TextView;

import app.res.Ids;

import com.beldetor.gps.views.SignalView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the views of the satellite details dialog.
 */
public final class SatelliteDetailsViewHolder {
    /**
     * Azimuth view. Contains degrees.
     */
    private final TextView azimuthView;

    /**
     * Constellation view. Contains constellation type.
     */
    private final TextView constellationView;

    /**
     * Elevation view. Contains degrees.
     */
    private final TextView elevationView;

    /**
     * Strength view. Contains the signal strength value.
     */
    private final TextView strengthView;

    /**
     * @return the signal strength indicator.
     */
    public final SignalView getSignalView() {
        return signalView;
    }

    /**
     * @return strength view.
     */
    public final TextView getStrengthView() {
        return strengthView;
    }


    /**
     * Signal view. Displays signal strength.
     */
    private final SignalView signalView;

    /**
     * @return the status view. Contains fix status.
     */
    public final TextView getStatusView() {
        return statusView;
    }


    /**
     * Status view. Contains fix status.
     */
    private final TextView statusView;

    /**
     * Contains carrier band value.
     */
    private final TextView carrierBandView;

    /**
     * Contains frequency value.
     */
    private final TextView frequencyView;

    /**
     * @return the carrier band view.
     */
    public final TextView getCarrierBandView() {
        return carrierBandView;
    }

    /**
     * @return the frequency view.
     */
    public final TextView getFrequencyView() {
        return frequencyView;
    }

    /**
     * @return the constellation view.
     */
    public final TextView getConstellationView() {
        return constellationView;
    }

    /**
     * @return the elevation view.
     */
    public final TextView getElevationView() {
        return elevationView;
    }

    /**
     * @return the carrier row. Contains band.
     */
    public final View getCarrierRow() {
        return carrierRow;
    }


    /**
     * @return the frequency row.
     */
    public final View getFrequencyRow() {
        return frequencyRow;
    }


    /**
     * @return the azimuth view.
     */
    public final TextView getAzimuthView() {
        return azimuthView;
    }

    /**
     * Carrier row. Contains the carrier band.
     */
    private final View carrierRow;

    /**
     * Frequency row. Contains frequency.
     */
    private final View frequencyRow;

    /**
     * Constructor.
     *
     * @param view the Android view.
     */
    public SatelliteDetailsViewHolder(View view) {
        // Every lookup throws at construction if the layout lacks the id. That fails once here
        // rather than on each later update.
        Intrinsics.checkNotNullParameter(view, "view");
        View constellationById = view.findViewById(Ids.constellation);
        Intrinsics.checkNotNullExpressionValue(constellationById, "findViewById(...)");
        // Each cast throws ClassCastException if the layout uses another view type for that id.
        this.constellationView = (TextView) constellationById;
        View azimuthById = view.findViewById(Ids.azimuth);
        Intrinsics.checkNotNullExpressionValue(azimuthById, "findViewById(...)");
        this.azimuthView = (TextView) azimuthById;
        View elevationById = view.findViewById(Ids.elevation);
        Intrinsics.checkNotNullExpressionValue(elevationById, "findViewById(...)");
        this.elevationView = (TextView) elevationById;
        View strengthById = view.findViewById(Ids.strength);
        Intrinsics.checkNotNullExpressionValue(strengthById, "findViewById(...)");
        this.strengthView = (TextView) strengthById;
        View signalById = view.findViewById(Ids.signal);
        Intrinsics.checkNotNullExpressionValue(signalById, "findViewById(...)");
        this.signalView = (SignalView) signalById;
        View statusById = view.findViewById(Ids.status);
        Intrinsics.checkNotNullExpressionValue(statusById, "findViewById(...)");
        this.statusView = (TextView) statusById;
        // The rows are kept as plain views because only their visibility is changed.
        View frequencyRowById = view.findViewById(Ids.frequency_row);
        Intrinsics.checkNotNullExpressionValue(frequencyRowById, "findViewById(...)");
        this.frequencyRow = frequencyRowById;
        // The frequency text is searched inside the frequency row only, so it must be a descendant
        // of that row. The carrier band is searched in the whole view.
        View frequencyById = frequencyRow.findViewById(Ids.frequency);
        Intrinsics.checkNotNullExpressionValue(frequencyById, "findViewById(...)");
        this.frequencyView = (TextView) frequencyById;
        View carrierRowById = view.findViewById(Ids.carrier_row);
        Intrinsics.checkNotNullExpressionValue(carrierRowById, "findViewById(...)");
        this.carrierRow = carrierRowById;
        View carrierBandById = view.findViewById(Ids.carrier_band);
        Intrinsics.checkNotNullExpressionValue(carrierBandById, "findViewById(...)");
        this.carrierBandView = (TextView) carrierBandById;
    }
}
