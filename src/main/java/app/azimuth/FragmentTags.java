/*
 * Holds a single public static tag string, not final, so reassignable.
 */
package app.azimuth;

public abstract class FragmentTags {
    public static String tag = "p8.f";
}
