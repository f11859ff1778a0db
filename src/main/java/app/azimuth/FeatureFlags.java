/*
 * Feature check whose isEnabled always returns true, with no condition.
 */
package app.azimuth;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
