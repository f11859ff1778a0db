package app.azimuth;

import kotlinx.coroutines.flow.Flow;

/**
 * Source of the scale-parallel and compass-rotation preference flows.
 */
public interface PreferenceFlows {
    Flow<Boolean> scaleParallelFlow();
    Flow<Boolean> compassRotationFlow();
}
