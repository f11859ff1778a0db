package app.entrypoints;

import app.settings.ThemeController;

/**
 * Implemented by the application component (ViewInjectorBase); BaseActivity reads the theme
 * controller through it before its views exist.
 */
public interface ThemeEntryPoint {
    ThemeController getThemeController();
}
