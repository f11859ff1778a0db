/*
 * Binder interface with one callback that receives an integer camera-move reason.
 */
package maps.internal;

import android.os.IInterface;

public interface CameraMoveStartedListener extends IInterface {
    void onCameraMoveStarted(int reason);
}
