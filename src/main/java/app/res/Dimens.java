package app.res;

/**
 * Not final, so these values are not inlined into callers. Values increase from a to o.
 */
public abstract class Dimens {
    public static int a = 2131165266;
    public static int b = 2131165267;
    public static int c = 2131165268;
    public static int d = 2131165269;
    public static int e = 2131165270;
    public static int f = 2131165276;
    public static int g = 2131165277;
    public static int h = 2131165278;
    public static int i = 2131165971;
    public static int j = 2131165972;
    public static int k = 2131165973;
    public static int l = 2131166243;
    public static int m = 2131166244;
    public static int n = 2131166246;
    public static int o = 2131166247;
}
