package app.res;

/**
 * Not final, so callers read the current values at run time.
 */
public abstract class Styles {
    public static int a = 2131886372;
    public static int b = 2131886381;
    public static int c = 2131886751;
}
