/*
 * Receives location-source calls over Binder and routes them to the subclass's activate or
 * deactivate. For activation it turns the incoming binder into a LocationChangeListener. That
 * listener is either the same-process object itself or a proxy wrapped around the remote binder.
 */
package maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binder.BaseStub;
import binder.ParcelHelper;

public abstract class LocationSourceStub extends BaseStub implements LocationSourceDelegate {
    public LocationSourceStub() {
        super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
    }

    // Code 1 activates with a location listener, code 2 deactivates.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            deactivate();
        } else {
            // A null binder yields a null listener, which is passed to activate unchanged.
            IBinder binder = data.readStrongBinder();
            LocationChangeListener locationChangeListener = null;
            if (binder != null) {
                // queryLocalInterface returns the object itself when the listener lives in this
                // process, so no proxy is needed for it.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                if (localInterface instanceof LocationChangeListener) {
                    locationChangeListener = (LocationChangeListener) localInterface;
                } else {
                    locationChangeListener = new LocationChangeListenerProxy(binder);
                }
            }
            ParcelHelper.enforceNoDataAvail(data);
            activate(locationChangeListener);
        }
        reply.writeNoException();
        return true;
    }
}
