package app.res;

/**
 * Not final, so these are not compile-time constants and callers read the current field values.
 */
public abstract class Attrs {
    public static int a = 2130903044;
    public static int b = 2130903045;
    public static int c = 2130903046;
    public static int d = 2130903047;
    public static int e = 2130903048;
    public static int f = 2130903049;
    public static int g = 2130903054;
    public static int h = 2130903055;
    public static int i = 2130903056;
    public static int j = 2130903057;
}
