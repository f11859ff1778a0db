package app.azimuth;

import android.content.Context;

import app.res.Strings;

import com.fredporciuncula.flow.preferences.FlowSharedPreferences;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies the settings and theme flows, both defaulting to true.
 */
public final class FlowPreferenceSource implements PreferenceFlows {
    private final FlowSharedPreferences flowPreferences;
    private final Context appContext;

    public FlowPreferenceSource(FlowSharedPreferences flowSharedPreferences,
                                Context context) {
        this.flowPreferences = flowSharedPreferences;
        appContext = context;
    }

    @Override
    public Flow settingsFlow() {
        FlowSharedPreferences prefs = flowPreferences;
        // The key comes from a string resource, so changing that string changes which stored value
        // is read.
        var res = appContext.getString(Strings.U);
        var key = res;
        return prefs.getBoolean(key, true).asFlow();
    }

    @Override
    public Flow themeFlow() {
        FlowSharedPreferences prefs = flowPreferences;
        var res = appContext.getString(Strings.T);
        var key = res;
        return prefs.getBoolean(key, true).asFlow();
    }
}
