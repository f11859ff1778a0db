/*
 * Immutable value that holds a gauge's start and stop values, a ranges resource id, and the counts
 * of divisions and subdivisions. equals, hashCode and toString are all based on these five fields,
 * so two ranges built from the same arguments are equal and can be used interchangeably as map
 * keys or in sets.
 */
package gnss;

public final class SpeedGaugeRange {
    private final float startValue;
    private final float stopValue;
    private final int rangesResource;
    private final int numberOfDivisions;
    private final int numberOfSubdivisions;

    public SpeedGaugeRange(float startValue, float stopValue, int rangesResource, int numberOfDivisions, int numberOfSubdivisions) {
        this.startValue = startValue;
        this.stopValue = stopValue;
        this.rangesResource = rangesResource;
        this.numberOfDivisions = numberOfDivisions;
        this.numberOfSubdivisions = numberOfSubdivisions;
    }

    public final int getNumberOfDivisions() {
        return numberOfDivisions;
    }

    public final int getNumberOfSubdivisions() {
        return numberOfSubdivisions;
    }

    public final int getRangesResource() {
        return rangesResource;
    }

    public final float getStartValue() {
        return startValue;
    }

    public final float getStopValue() {
        return stopValue;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SpeedGaugeRange)) {
            return false;
        }

        SpeedGaugeRange other = (SpeedGaugeRange) object;
        // Float.compare is used rather than ==. It treats NaN as equal to NaN and 0.0f as
        // different from -0.0f, which matches Float.hashCode, so equal objects always hash
        // equally.
        return Float.compare(this.startValue, other.startValue) == 0
                && Float.compare(this.stopValue, other.stopValue) == 0
                && this.rangesResource == other.rangesResource
                && this.numberOfDivisions == other.numberOfDivisions
                && this.numberOfSubdivisions == other.numberOfSubdivisions;
    }

    @Override
    public int hashCode() {
        // The fields are combined with multiplier 31 in the same order as equals compares them.
        // Example: all fields zero gives 0 at each step, so the hash is 0.
        int result = Float.hashCode(startValue);
        result = result * 31 + Float.hashCode(stopValue);
        result = result * 31 + Integer.hashCode(rangesResource);
        result = result * 31 + Integer.hashCode(numberOfDivisions);
        return result * 31 + Integer.hashCode(numberOfSubdivisions);
    }

    @Override
    public String toString() {
        // Lists all five fields, so two unequal ranges always print differently.
        return "SpeedGaugeRange(startValue=" + startValue
                + ", stopValue=" + stopValue
                + ", rangesResource=" + rangesResource
                + ", numberOfDivisions=" + numberOfDivisions
                + ", numberOfSubdivisions=" + numberOfSubdivisions
                + ")";
    }
}
