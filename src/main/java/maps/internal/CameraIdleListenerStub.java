/*
 * Receives the idle callback over Binder and calls the subclass's onCameraIdle.
 */
package maps.internal;

import android.os.Parcel;

import binder.BaseStub;

public abstract class CameraIdleListenerStub extends BaseStub implements CameraIdleListener {
    public CameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Only code 1 is handled and it carries no arguments. Any other code returns false,
        // leaving that call unhandled.
        if (code != 1) {
            return false;
        }
        onCameraIdle();
        reply.writeNoException();
        return true;
    }
}
