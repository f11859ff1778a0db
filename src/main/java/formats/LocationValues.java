package formats;

/**
 * A position shown as three values, in the order of its rows.
 */
public final class LocationValues {
    private final String first;
    private final String second;
    private final String third;

    public LocationValues(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String first() {
        return first;
    }

    public String second() {
        return second;
    }

    public String third() {
        return third;
    }
}
