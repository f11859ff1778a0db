package formats;

/**
 * A position shown as two values, e.g. latitude and longitude.
 */
public final class PartialValues {
    private final String first;
    private final String second;

    public PartialValues(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String first() {
        return first;
    }

    public String second() {
        return second;
    }
}
