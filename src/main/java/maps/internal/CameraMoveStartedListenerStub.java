/*
 * Unpacks the move-started Binder call and passes its integer reason to the subclass's
 * onCameraMoveStarted.
 */
package maps.internal;

import android.os.Parcel;

import binder.BaseStub;
import binder.ParcelHelper;

public abstract class CameraMoveStartedListenerStub extends BaseStub implements CameraMoveStartedListener {
    public CameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        // The single int argument is read before the data check and the callback, matching the
        // order in which the caller wrote it.
        int reason = data.readInt();
        ParcelHelper.enforceNoDataAvail(data);
        onCameraMoveStarted(reason);
        reply.writeNoException();
        return true;
    }
}
