/*
 * Holds one mutable static string tag that any code can read or reassign.
 */
package app.satellite;

public abstract class ActivityTags {
    public static String tag = "i8.k";
}
