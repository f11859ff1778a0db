package formats;

/**
 * A position shown as one value.
 */
public final class MinimalValues {
    private final String first;

    public MinimalValues(String first) {
        this.first = first;
    }

    public String first() {
        return first;
    }
}
