package app.injection;

import app.entrypoints.ThemeEntryPoint;

/**
 * AppComponentImpl extends this, and ComponentBuilder.build2() returns this type.
 */
public abstract class ViewInjectorBase implements AppInjector, ThemeEntryPoint, ma.a_2.a_3, qa.b_2.b_3, sa.a_2 {
}
