/*
 * Binder interface carrying one parameterless camera-idle callback for the maps service.
 */
package maps.internal;

import android.os.IInterface;

public interface CameraIdleListener extends IInterface {
    void onCameraIdle();
}
