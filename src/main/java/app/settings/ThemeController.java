/*
 * Converts theme style resource ids to short string codes stored through ThemePreferences, and
 * back again. saveTheme writes "2" for the alternate style, "3" for dark and "1" for anything
 * else. getTheme reverses this mapping.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import app.res.Styles;

public final class ThemeController {
    private final ThemePreferences themePreferences;

    public ThemeController(ThemePreferences themePreferences) {
        Intrinsics.checkNotNullParameter(themePreferences, "themePreferences");

        this.themePreferences = themePreferences;
    }

    private final void saveTheme(int themeStyle) {
        String storedTheme;

        if (themeStyle == Styles.alternateTheme) {
            storedTheme = "2";
        } else if (themeStyle == Styles.darkTheme) {
            storedTheme = "3";
        } else {
            storedTheme = "1";
        }

        themePreferences.setThemeValue(storedTheme);
    }

    public final int getTheme() {
        String storedTheme = themePreferences.getThemeValue();

        if (Intrinsics.areEqual(storedTheme, "2")) {
            return Styles.alternateTheme;
        }

        if (Intrinsics.areEqual(storedTheme, "3")) {
            return Styles.darkTheme;
        }

        // Any stored value other than "2" or "3", including "1" and unknown strings, gives the
        // light style.
        return Styles.lightTheme;
    }

    public final void setLightTheme() {
        saveTheme(Styles.lightTheme);
    }

    public final void setDarkTheme() {
        saveTheme(Styles.darkTheme);
    }
}
