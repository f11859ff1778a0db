/*
 * Static resource ids whose named fields come from R.menu, plus four literal letter fields.
 */
package app.res;

public abstract class Mipmaps {
    public static int a = 2131623936;
    public static int b = 2131623937;
    public static int c = 2131623938;
    public static int d = 2131623939;
    /**
     * Pass these menu ids to a MenuInflater.
     */
    public static int TABS_MENU = com.beldetor.gpsdata.R.menu.tabs_menu;
    public static int addressActions = com.beldetor.gpsdata.R.menu.address_actions;
    public static int gpsMenu = com.beldetor.gpsdata.R.menu.gps_menu;
}
