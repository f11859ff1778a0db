/*
 * Immutable pair of two floats, the altitude over sea level and the geoidal height, with value
 * equality, a matching hash and a readable string form.
 */
package altitude;

public final class AltitudeData {
    private final float altitudeOverSeaLevel;
    private final float geoidalHeight;

    public AltitudeData(float altitudeOverSeaLevel, float geoidalHeight) {
        this.altitudeOverSeaLevel = altitudeOverSeaLevel;
        this.geoidalHeight = geoidalHeight;
    }

    public final float getAltitudeOverSeaLevel() {
        return this.altitudeOverSeaLevel;
    }

    public final float getGeoidalHeight() {
        return this.geoidalHeight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AltitudeData)) {
            return false;
        }
        AltitudeData altitudeData = (AltitudeData) other;
        // Float.compare counts NaN as equal to NaN and tells 0.0f from -0.0f, so two instances are
        // equal exactly when their float bit patterns match, which keeps equals consistent with
        // Float.hashCode below.
        return Float.compare(this.altitudeOverSeaLevel, altitudeData.altitudeOverSeaLevel) == 0 && Float.compare(this.geoidalHeight, altitudeData.geoidalHeight) == 0;
    }

    @Override
    public int hashCode() {
        // Geoidal hash plus 31 times the sea-level hash; swapping the two values usually gives a
        // different hash.
        return Float.hashCode(this.geoidalHeight) + (Float.hashCode(this.altitudeOverSeaLevel) * 31);
    }

    @Override
    public String toString() {
        return "AltitudeData(altitudeOverSeaLevel=" + this.altitudeOverSeaLevel + ", geoidalHeight=" + this.geoidalHeight + ")";
    }
}
