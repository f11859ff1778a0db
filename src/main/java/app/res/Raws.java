package app.res;

/**
 * Not final, so callers read the current value at run time.
 */
public abstract class Raws {
    public static int a = 2131755012;
}
