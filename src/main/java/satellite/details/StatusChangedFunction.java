package satellite.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.beldetor.gpsdata.logic.GpsState;

/**
 * Function reference to {@code SatelliteInfoDialogFragment.onStatusChanged}.
 */
final class StatusChangedFunction extends FunctionReferenceImpl implements Function1 {
    StatusChangedFunction(Object receiver) {
        // The name and signature identify the referenced method for equality and reflection. Calls
        // go through the static dispatcher.
        super(1, receiver, SatelliteInfoDialogFragment.class, "onStatusChanged", "onStatusChanged(Lcom/beldetor/gpsdata/logic/GpsState;)V", 0);
    }

    /**
     * @param p0 status.
     */
    public final void onStatusChanged2(GpsState p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        SatelliteInfoDialogFragment.dispatchStatusChanged((SatelliteInfoDialogFragment) receiver, p0);
    }

    @Override
    public Object invoke(Object p0) {
        // A value that is not a GpsState throws ClassCastException here.
        onStatusChanged2((GpsState) p0);
        return Unit.INSTANCE;
    }
}
