package formats;

/**
 * A position as three values whose rows show the second value first and the first second (see
 * ui.rows.ReorderedRowPresenter).
 */
public final class ReorderedValues {
    private final String first;
    private final String second;
    private final String third;

    public ReorderedValues(String first, String second, String third) {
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
