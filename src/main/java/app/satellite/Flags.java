/*
 * Provides a static enabled check whose result is always true.
 */
package app.satellite;

public abstract class Flags {
    public static boolean isEnabled() {
        return true;
    }
}
