package app.res;

/**
 * Not final, so callers read the current values at run time.
 */
public abstract class Plurals {
    public static int a = 2132017158;
    public static int b = 2132017159;
    public static int c = 2132017160;
}
