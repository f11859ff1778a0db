/*
 * Reports billing as available: isAvailable unconditionally returns true.
 */
package app.premium;

public abstract class BillingAvailability {

    public static boolean isAvailable() {
        return true;
    }
}
