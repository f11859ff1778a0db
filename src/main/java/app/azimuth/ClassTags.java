/*
 * Holds a single public static tag string that any code can reassign.
 */
package app.azimuth;

public abstract class ClassTags {
    public static String tag = "p8.f";
}
