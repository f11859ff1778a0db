/*
 * Static style resource ids: three literals and the alternate, dark and light themes from R.style.
 */
package app.res;

public abstract class Styles {
    public static int a = 2131886372;
    public static int b = 2131886381;
    public static int c = 2131886751;
    public static int alternateTheme = com.beldetor.gpsdata.R.style.alternateTheme;
    public static int darkTheme = com.beldetor.gpsdata.R.style.darkTheme;
    public static int lightTheme = com.beldetor.gpsdata.R.style.lightTheme;
}
