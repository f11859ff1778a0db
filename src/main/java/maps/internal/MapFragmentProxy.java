/*
 * Client-side Binder proxy that forwards map fragment lifecycle calls to a remote delegate. Each
 * method packs its arguments into a parcel in a fixed order and sends it under its own transaction
 * code. It then either recycles the parcel at once or reads results from a reply parcel, which it
 * recycles itself. The remote side must read the arguments in the same order they are written
 * here.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelHelper;

import com.google.android.gms.maps.GoogleMapOptions;

import remote.WrappedObject;

public final class MapFragmentProxy extends BaseProxy implements MapFragmentDelegate {
    MapFragmentProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void onStart() throws RemoteException {
        // Lifecycle calls without arguments write nothing into the parcel. onStart uses code 15,
        // and the other argument-free methods differ only in their codes.
        transactAndRecycle(15, obtainParcel());
    }

    @Override
    public final void onInflate(WrappedObject activity, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        // The argument order of activity, options and bundle must match what the remote delegate
        // reads for code 2.
        ParcelHelper.writeStrongInterface(data, activity);
        ParcelHelper.writeParcelable(data, googleMapOptions);
        ParcelHelper.writeParcelable(data, bundle);
        transactAndRecycle(2, data);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = transactForReply(10, data);
        // A non-zero int in the reply means saved state follows. That state is read into the
        // caller's bundle in place, so the caller sees the saved values in the same Bundle object
        // it passed in.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onStop() throws RemoteException {
        transactAndRecycle(16, obtainParcel());
    }

    @Override
    public final void onDestroyView() throws RemoteException {
        transactAndRecycle(7, obtainParcel());
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, bundle);
        transactAndRecycle(3, data);
    }

    @Override
    public final WrappedObject onCreateView(WrappedObject inflater, WrappedObject container, Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongInterface(data, inflater);
        ParcelHelper.writeStrongInterface(data, container);
        ParcelHelper.writeParcelable(data, bundle);
        Parcel reply = transactForReply(4, data);
        // The returned binder is wrapped as a WrappedObject, and the reply is recycled only after
        // this read.
        WrappedObject result = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactAndRecycle(8, obtainParcel());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactAndRecycle(9, obtainParcel());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactAndRecycle(6, obtainParcel());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactAndRecycle(5, obtainParcel());
    }

    @Override
    public final void getMapAsync(MapReadyCallback mapReadyCallback) throws RemoteException {
        Parcel data = obtainParcel();
        // The callback is sent as a binder so that the remote side can call into it.
        ParcelHelper.writeStrongInterface(data, mapReadyCallback);
        transactAndRecycle(12, data);
    }
}
