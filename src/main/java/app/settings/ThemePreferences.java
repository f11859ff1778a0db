/*
 * Reads and writes one theme string in SharedPreferences. The key and the fallback value both come
 * from string resources. The constructor resolves both once, so each instance keeps the strings
 * that were current when it was built.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import app.res.Strings;

public final class ThemePreferences {
    private final String defaultTheme;
    private final SharedPreferences preferences;
    private final String themeKey;

    public ThemePreferences(Context context, SharedPreferences preferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferences, "preferences");

        this.preferences = preferences;

        String resolvedThemeKey = context.getString(Strings.themePreferenceKey);
        Intrinsics.checkNotNullExpressionValue(resolvedThemeKey, "getString(...)");
        this.themeKey = resolvedThemeKey;

        String resolvedDefaultTheme = context.getString(Strings.defaultThemeValue);
        Intrinsics.checkNotNullExpressionValue(resolvedDefaultTheme, "getString(...)");
        this.defaultTheme = resolvedDefaultTheme;
    }

    public final String getThemeValue() {
        String themeValue = preferences.getString(themeKey, defaultTheme);
        // getString can return null if null was stored under the key. Falling back to the default
        // means callers never get null.
        return themeValue != null ? themeValue : defaultTheme;
    }

    public final void setThemeValue(String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(themeKey, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next getThemeValue already sees the new value.
        editor.apply();
    }
}
