/*
 * Adapts the dialog's private satellite-list handler to a Kotlin Function1, so onStart can pass it
 * to subscribeBy as the item callback. invoke casts each emitted value to List and forwards it
 * through the public static dispatchSatellitesChanged on the bound receiver.
 */
package satellite.details;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Function reference to {@code SatelliteInfoDialogFragment.onGpsSatellitesChanged}.
 */
final class SatellitesChangedFunction extends FunctionReferenceImpl implements Function1 {
    SatellitesChangedFunction(Object receiver) {
        // Arity one and bound to the dialog; the name and signature strings describe the target,
        // but the call itself does not use them.
        super(1, receiver, SatelliteInfoDialogFragment.class, "onGpsSatellitesChanged", "onGpsSatellitesChanged(Ljava/util/List;)V", 0);
    }

    /**
     * @param satellites satellites.
     */
    public final void onSatellitesChanged(List satellites) {
        Intrinsics.checkNotNullParameter(satellites, "p0");
        SatelliteInfoDialogFragment.dispatchSatellitesChanged((SatelliteInfoDialogFragment) receiver, satellites);
    }

    @Override
    public Object invoke(Object p0) {
        onSatellitesChanged((List) p0);
        return Unit.INSTANCE;
    }
}
