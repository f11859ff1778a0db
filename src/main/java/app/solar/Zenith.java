/*
 * Defines named zenith angles in degrees as shared constants, each stored as a BigDecimal.
 */
package app.solar;

import java.math.BigDecimal;

public class Zenith {
    public static final Zenith ASTRONOMICAL = new Zenith(108);
    public static final Zenith NAUTICAL = new Zenith(102);
    public static final Zenith CIVIL = new Zenith(96);
    public static final Zenith OFFICIAL = new Zenith(90.8333);

    private final BigDecimal degrees;

    public Zenith(double degrees) {
        // valueOf goes through Double.toString, so 90.8333 is stored as exactly 90.8333, unlike
        // the exact binary expansion that Coordinates keeps.
        this.degrees = BigDecimal.valueOf(degrees);
    }

    public BigDecimal getDegrees() {
        return degrees;
    }
}
