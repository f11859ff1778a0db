package satellite.details;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleCompat;

import app.address.FrequencyMatcher;
import app.address.SatelliteTypeMapper;

import app.res.Layouts;
import app.res.Strings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import altitude.AltitudeStreams;

import gnss.ConstellationType;
import gnss.SatelliteInfo;
import gnss.SbasType;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.kotlin.SubscribersKt;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.beldetor.gpsdata.logic.GpsState;

/**
 * This dialog shows the details of a satellite:
 * - azimuth angle
 * - elevation angle
 * - SNR
 * - frequency
 */
public final class SatelliteInfoDialogFragment extends InjectableDialogFragment {
    /**
     * Source of satellite and GPS state updates.
     */
    public AltitudeStreams repository;

    /**
     * Read from the arguments once, on first use. Missing arguments or a missing "satellite" entry
     * throw, so instances should come from newInstance.
     */
    private final Lazy satelliteLazy = LazyKt.lazy(() -> {
        Bundle bundle = SatelliteInfoDialogFragment.this.requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
        SatelliteParcelableInfo parcelable = BundleCompat.getParcelable(bundle, "satellite", SatelliteParcelableInfo.class);
        if (parcelable == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return parcelable;
    });

    /**
     * Holds both stream subscriptions. clear in onStop disposes them but leaves the container
     * usable for the next onStart.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * At most three decimals, with trailing zeros dropped: 1575.420032 is shown as "1575.42".
     */
    private final DecimalFormat frequencyFormat = new DecimalFormat("#.###");
    /**
     * The last matching info that was shown. It is saved with the instance state and outlives a
     * later clear.
     */
    private SatelliteInfo lastInfo;
    private SatelliteDetailsViewHolder detailsViewHolder;

    /**
     * @return the repository.
     */
    public AltitudeStreams getRepository() {
        // Throws until injection has set the field during onAttach.
        AltitudeStreams altitudeStreams = repository;
        if (altitudeStreams != null) {
            return altitudeStreams;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repository");
        return null;
    }

    /**
     * Subscribes to satellite list and GPS state updates.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions live from onStart to onStop, so no updates arrive while the dialog is
        // hidden. The completion callback does nothing, like the default one.
        disposables.add(SubscribersKt.subscribeBy(getRepository().satelliteStream(),
                it -> onSatellitesError(it),
                () -> Unit.INSTANCE,
                new SatellitesChangedFunction(this)));
        disposables.add(SubscribersKt.subscribeBy(getRepository().gpsStateStream(),
                it -> onStatusError(it),
                () -> Unit.INSTANCE,
                new StatusChangedFunction(this)));
    }

    /**
     * Dispose of all subscriptions.
     */
    @Override
    public void onStop() {
        super.onStop();
        // clear, not dispose, so the same container can take the subscriptions added by the next
        // onStart.
        disposables.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved info is used, and it may be null if none was saved. Otherwise
        // display starts from the argument.
        lastInfo = savedInstanceState != null
                ? (SatelliteInfo) BundleCompat.getParcelable(savedInstanceState, "lastSatelliteInfo", Object.class)
                : getSatellite();
    }

    /**
     * Builds the dialog showing the satellite details.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The holder must exist before any show or clear call, since those throw while it is null.
        View contentView =
                LayoutInflater.from(requireContext())
                        .inflate(Layouts.dialog_satellite_details, null, false);
        Intrinsics.checkNotNull(contentView);
        // Make views accessible.
        detailsViewHolder = new SatelliteDetailsViewHolder(contentView);
        showSatelliteDetails(lastInfo == null ? getSatellite() : lastInfo);
        if (savedInstanceState != null) {
            // A restored dialog starts without details until new data arrives.
            clearSatelliteDetails();
        }

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        // The title always uses the svid of the argument satellite, never of later updates.
        builder.setTitle(getResources().getString(Strings.satellite_title, getSatellite().getSvid()));
        builder.setView(contentView);
        // A null listener means the button only dismisses the dialog.
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");

        return dialog;
    }

    /**
     * Saves the last shown satellite info.
     *
     * @param outState the saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Nothing is written when lastInfo is null, so onCreate then restores null and
        // onCreateDialog falls back to the argument.
        if (lastInfo != null) {
            outState.putParcelable("lastSatelliteInfo",
                    SatelliteInfoMapper.toParcelable(lastInfo));
        }
    }

    /**
     * Received error when getting satellite data. Use no data instead of crashing.
     *
     * @param e the exception.
     */
    private static Unit onSatellitesError(Throwable e) {
        // The error is swallowed. By the RxJava contract the stream sends nothing after an error,
        // so updates stop until the next onStart subscribes again.
        Intrinsics.checkNotNullParameter(e, "it");
        return Unit.INSTANCE;
    }

    /**
     * Receives the list of satellites and shows the one this dialog was opened for.
     *
     * @param satellites the list of satellites in view.
     */
    private final void onGpsSatellitesChanged(List<? extends SatelliteInfo> satellites) {
        // Display data for the same satellite.
        SatelliteInfo found = null;
        // A match needs the same svid, the same constellation and the same carrier frequency (or
        // both lacking one). The same svid on two bands therefore counts as two entries. The first
        // match wins.
        for (SatelliteInfo info : satellites) {
            if (info.getSvid() == getSatellite().getSvid()
                    && info.getConstellation() == getSatellite().getConstellation()
                    && isSameSatellite(getSatellite(), info)) {
                found = info;
                break;
            }
        }
        // When no match is found, only the display is cleared. lastInfo keeps the last values
        // seen, so they are still saved.
        if (found != null) {
            lastInfo = found;
            showSatelliteDetails(found);
        } else {
            // The satellite we currently watch is not in list. Show it is inactive.
            clearSatelliteDetails();
        }
    }

    private boolean isSameSatellite(SatelliteInfo satellite, SatelliteInfo info) {
        // Both must have matching carrier frequencies, or both must lack one.
        if (satellite.hasCarrierFrequency() && info.hasCarrierFrequency()) {
            // The frequencies are in Hz, so FrequencyMatcher's 1 MHz tolerance is given in Hz.
            return FrequencyMatcher.withinTolerance(
                    satellite.getCarrierFrequencyHz(),
                    info.getCarrierFrequencyHz(),
                    1.0e6F);
        } else return !satellite.hasCarrierFrequency() && !info.hasCarrierFrequency();
    }

    /**
     * Show that the satellite has stopped sending signals.
     */
    private void clearSatelliteDetails() {
        // The cleared state shows strength 0 and "not used". Constellation, angles and frequency
        // keep their last values.
        showSignalStrength(0);
        SatelliteDetailsViewHolder viewHolder = detailsViewHolder;
        if (viewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteDetailsViewHolder");
            viewHolder = null;
        }
        viewHolder.getStatusView().setText(Strings.status_not_used);
    }

    /**
     * Show full satellite details: constellation, azimuth, elevation, whether the
     * receiver uses it in the fix, frequency.
     *
     * @param satellite the satellite to show details about.
     */
    private void showSatelliteDetails(SatelliteInfo satellite) {
        showSignalStrength(satellite.getCn0DbHz());

        SatelliteDetailsViewHolder viewHolder = detailsViewHolder;
        if (viewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteDetailsViewHolder");
            viewHolder = null;
        }
        viewHolder.getConstellationView().setText(
                SatelliteTypeMapper.INSTANCE
                        .constellationName(satellite.getConstellation()));
        viewHolder.getAzimuthView().setText(
                getString(Strings.degrees_value,
                        (int) satellite.getAzimuthDegrees()));
        viewHolder.getElevationView().setText(
                getString(Strings.degrees_value,
                        (int) satellite.getElevationDegrees()));
        viewHolder.getStatusView().setText(
                satellite.isUsedInFix() ? Strings.status_used_in_fix : Strings.status_not_used);

        ConstellationType type = satellite.getConstellation();
        SbasType sbasType = satellite.getSbasType();
        // With an SBAS type, the label combines the constellation and SBAS names and the end icon
        // comes from the SBAS type. Otherwise both come from the constellation.
        if (sbasType != null) {
            viewHolder.getConstellationView().setText(
                    getString(Strings.constellation_with_sbas,
                            SatelliteTypeMapper.INSTANCE
                                    .constellationName(type),
                            SatelliteTypeMapper.INSTANCE
                                    .sbasTypeName(sbasType))
            );
            viewHolder.getConstellationView().setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    SatelliteTypeMapper.INSTANCE
                            .sbasTypeIcon(sbasType),
                    0);
        } else {
            viewHolder.getConstellationView().setText(
                    SatelliteTypeMapper.INSTANCE
                            .constellationName(type));
            viewHolder.getConstellationView().setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    SatelliteTypeMapper.INSTANCE
                            .constellationIcon(type),
                    0);
        }

        // Hz to MHz. For example, 1575420000 Hz stored as a float becomes 1575420032, and
        // 1575420032 / 10^6 = 1575.420032, which is formatted as "1575.42".
        if (satellite.hasCarrierFrequency()) {
            viewHolder.getFrequencyView().setText(
                    getString(Strings.frequency_mhz,
                            frequencyFormat.format(
                                    satellite.getCarrierFrequencyHz()
                                            / Math.pow(10, 6)))
            );
            viewHolder.getCarrierBandView().setText(satellite.getCarrierLabel());
        }
        // Without a frequency, both rows are hidden, so stale frequency and band text are never
        // visible.
        int visibility = satellite.hasCarrierFrequency()
                ? View.VISIBLE
                : View.GONE;
        viewHolder.getCarrierRow().setVisibility(visibility);
        visibility = satellite.hasCarrierFrequency()
                ? View.VISIBLE
                : View.GONE;
        viewHolder.getFrequencyRow().setVisibility(visibility);

    }

    /**
     * Displays signal strength.
     *
     * @param snr current signal strength.
     */
    private void showSignalStrength(float snr) {
        SatelliteDetailsViewHolder viewHolder = detailsViewHolder;
        if (viewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("satelliteDetailsViewHolder");
            viewHolder = null;
        }
        // The number is truncated toward zero: 37.8 is shown as "37".
        viewHolder.getSignalView().setStrength(snr);
        viewHolder.getStrengthView().setText(
                getString(Strings.signal_strength_value,
                        (int) snr));
    }

    /**
     * Changes displayed status when status changes.
     *
     * @param status changed GPS status.
     */
    private void onStatusChanged(GpsState status) {
        // Only TurnedOff clears the display. Other states leave it until the next satellite list.
        if (status == GpsState.TurnedOff) {
            clearSatelliteDetails();
        }
    }

    /**
     * Received error when getting GPS status. Ignore it instead of crashing.
     *
     * @param e the exception.
     */
    private static Unit onStatusError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "it");
        return Unit.INSTANCE;
    }

    private SatelliteParcelableInfo getSatellite() {
        return (SatelliteParcelableInfo) satelliteLazy.getValue();
    }

    /**
     * Lets the function reference reach the private satellite list handler.
     */
    public static final void dispatchSatellitesChanged(SatelliteInfoDialogFragment fragment, List<? extends SatelliteInfo> satellites) {
        // Static entry point so the function reference can reach the private handler.
        fragment.onGpsSatellitesChanged(satellites);
    }

    /**
     * Lets the function reference reach the private status handler.
     */
    public static final void dispatchStatusChanged(SatelliteInfoDialogFragment fragment, GpsState status) {
        fragment.onStatusChanged(status);
    }

    public static final class Companion {
        /**
         * @param satellite the displayed satellite.
         * @return an instance of satellite info dialog.
         */
        public final SatelliteInfoDialogFragment newInstance(SatelliteInfo satellite) {
            Intrinsics.checkNotNullParameter(satellite, "satellite");
            SatelliteInfoDialogFragment fragment = new SatelliteInfoDialogFragment();

            Bundle arguments = new Bundle();
            arguments.putParcelable("satellite", SatelliteInfoMapper.toParcelable(satellite));
            fragment.setArguments(arguments);

            return fragment;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * A helper object which creates instances of {@code SatelliteInfoDialogFragment}.
     */
    public static final Companion FACTORY = new Companion(null);
}
