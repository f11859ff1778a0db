package app.res;

/**
 * Not final, so callers read the current values. Values increase from a to z, then A. For example,
 * y is 2131493042, z is 2131493043 and A is 2131493047.
 */
public abstract class Layouts {
    public static int a = 2131492892;
    public static int b = 2131492893;
    public static int c = 2131492894;
    public static int d = 2131492895;
    public static int e = 2131492917;
    public static int f = 2131492918;
    public static int g = 2131492919;
    public static int h = 2131492920;
    public static int i = 2131492921;
    public static int j = 2131492922;
    public static int k = 2131492924;
    public static int l = 2131492925;
    public static int m = 2131492926;
    public static int n = 2131492927;
    public static int o = 2131492928;
    public static int p = 2131492929;
    public static int q = 2131492931;
    public static int r = 2131492932;
    public static int s = 2131492933;
    public static int t = 2131492936;
    public static int u = 2131492941;
    public static int v = 2131492942;
    public static int w = 2131492943;
    public static int x = 2131492944;
    public static int y = 2131493042;
    public static int z = 2131493043;
    public static int A = 2131493047;
}
