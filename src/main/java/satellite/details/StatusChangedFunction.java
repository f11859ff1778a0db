/*
 * Adapts the dialog's private status handler to a Kotlin Function1, so onStart can pass it to
 * subscribeBy as the item callback. invoke casts each emitted value to GpsState and forwards it
 * through the public static dispatchStatusChanged on the bound receiver.
 */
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
        // Arity one and bound to the dialog; the name and signature strings describe the target,
        // but the call itself does not use them.
        super(1, receiver, SatelliteInfoDialogFragment.class, "onStatusChanged", "onStatusChanged(Lcom/beldetor/gpsdata/logic/GpsState;)V", 0);
    }

    /**
     * @param status status.
     */
    public final void onStatusChanged(GpsState status) {
        Intrinsics.checkNotNullParameter(status, "p0");
        SatelliteInfoDialogFragment.dispatchStatusChanged((SatelliteInfoDialogFragment) receiver, status);
    }

    @Override
    public Object invoke(Object p0) {
        onStatusChanged((GpsState) p0);
        return Unit.INSTANCE;
    }
}
