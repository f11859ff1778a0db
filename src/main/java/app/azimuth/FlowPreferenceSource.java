package app.azimuth;

import android.content.Context;

import app.res.Strings;

/**
 * Supplies the settings and theme flows, both defaulting to true.
 */
public final class FlowPreferenceSource implements PreferenceFlows {
    private final s2.c_2 flowPreferences;
    private final Context appContext;

    public FlowPreferenceSource(s2.c_2 flowSharedPreferences,
                                Context context) {
        this.flowPreferences = flowSharedPreferences;
        appContext = context;
    }

    @Override
    public nc.f_2 settingsFlow() {
        s2.c_2 prefs = flowPreferences;
        // The key comes from a string resource, so changing that string changes which stored value
        // is read.
        var res = appContext.getString(Strings.U);
        var key = res;
        return prefs.a(key, true).a();
    }

    @Override
    public nc.f_2 themeFlow() {
        s2.c_2 prefs = flowPreferences;
        var res = appContext.getString(Strings.T);
        var key = res;
        return prefs.a(key, true).a();
    }
}
