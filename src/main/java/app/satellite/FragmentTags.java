/*
 * Holds one mutable static string tag that any code can read or reassign.
 */
package app.satellite;

public abstract class FragmentTags {
    public static String tag = "i8.k";
}
