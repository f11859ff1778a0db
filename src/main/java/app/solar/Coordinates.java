/*
 * Stores a latitude and longitude pair as BigDecimal values built from doubles.
 */
package app.solar;

import java.math.BigDecimal;

public class Coordinates {
    private BigDecimal latitude;
    private BigDecimal longitude;

    public Coordinates(double latitude, double longitude) {
        // new BigDecimal(double) keeps the exact binary value, so 0.1 becomes a long decimal
        // expansion rather than 0.1.
        this.latitude = new BigDecimal(latitude);
        this.longitude = new BigDecimal(longitude);
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }
}
