/*
 * Looks up each preference key from app resources on every call and returns the
 * FlowSharedPreferences boolean for that key as a Flow.
 */
package app.azimuth;

import android.content.Context;

import app.res.Strings;

import com.fredporciuncula.flow.preferences.FlowSharedPreferences;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies the scale-parallel and compass-rotation flows, both defaulting to true.
 */
public final class FlowPreferenceSource implements PreferenceFlows {
    private final FlowSharedPreferences flowPreferences;
    /**
     * Used only to resolve the key strings, not to read preferences.
     */
    private final Context appContext;

    public FlowPreferenceSource(FlowSharedPreferences flowSharedPreferences,
                                Context context) {
        this.flowPreferences = flowSharedPreferences;
        appContext = context;
    }

    @Override
    public Flow scaleParallelFlow() {
        String key = appContext.getString(Strings.U);
        // A fresh preference wrapper and flow are created on each call rather than cached, with
        // the key re-read each time.
        return flowPreferences.getBoolean(key, true).asFlow();
    }

    @Override
    public Flow compassRotationFlow() {
        String key = appContext.getString(Strings.T);
        return flowPreferences.getBoolean(key, true).asFlow();
    }
}
