/*
 * Static drawable resource ids: literal-valued letter fields first, then named fields taken from
 * the app's generated R.drawable.
 */
package app.res;

public abstract class Drawables {
    /**
     * The letter fields run in ascending literal order with gaps; they are plain numbers fixed in
     * source, so they do not change when resources are regenerated.
     */
    public static int a = 2131230875;
    public static int b = 2131230876;
    public static int c = 2131230877;
    public static int d = 2131230878;
    public static int e = 2131230879;
    public static int f = 2131230880;
    public static int g = 2131230881;
    public static int h = 2131230882;
    public static int i = 2131230883;
    public static int j = 2131230884;
    public static int k = 2131230885;
    public static int l = 2131230886;
    public static int m = 2131230887;
    public static int n = 2131230888;
    public static int o = 2131230891;
    public static int p = 2131230898;
    public static int q = 2131230900;
    public static int r = 2131230913;
    public static int s = 2131230914;
    public static int t = 2131230917;
    public static int u = 2131230919;
    public static int v = 2131230922;
    public static int w = 2131230924;
    public static int x = 2131230928;
    public static int y = 2131230929;
    public static int z = 2131230930;
    /**
     * After z the letter names continue in upper case, from A through G.
     */
    public static int A = 2131230937;
    public static int B = 2131230947;
    public static int C = 2131230948;
    public static int D = 2131230962;
    public static int E = 2131230966;
    public static int F = 2131230982;
    public static int G = 2131231049;
    /**
     * Upper-case names such as EXPORT_ICON map to lower-case R.drawable names, so search R by the
     * right-hand side, not by the field name.
     */
    public static int EXPORT_ICON = com.beldetor.gpsdata.R.drawable.export_icon;
    public static int OFFLINE_ICON = com.beldetor.gpsdata.R.drawable.offline_icon;
    public static int REMOVE_ADS_ICON = com.beldetor.gpsdata.R.drawable.remove_ads_icon;
    /**
     * TAB_ICON_0 to TAB_ICON_4 are five separate fields, not an array, so a caller picking one by
     * index needs its own mapping.
     */
    public static int TAB_ICON_0 = com.beldetor.gpsdata.R.drawable.tab_icon_0;
    public static int TAB_ICON_1 = com.beldetor.gpsdata.R.drawable.tab_icon_1;
    public static int TAB_ICON_2 = com.beldetor.gpsdata.R.drawable.tab_icon_2;
    public static int TAB_ICON_3 = com.beldetor.gpsdata.R.drawable.tab_icon_3;
    public static int TAB_ICON_4 = com.beldetor.gpsdata.R.drawable.tab_icon_4;
    /**
     * The ic_ fields keep the R.drawable name unchanged.
     */
    public static int ic_agps = com.beldetor.gpsdata.R.drawable.ic_agps;
    public static int ic_beidou = com.beldetor.gpsdata.R.drawable.ic_beidou;
    public static int ic_detail = com.beldetor.gpsdata.R.drawable.ic_detail;
    public static int ic_egnos = com.beldetor.gpsdata.R.drawable.ic_egnos;
    public static int ic_galileo = com.beldetor.gpsdata.R.drawable.ic_galileo;
    public static int ic_gatbp = com.beldetor.gpsdata.R.drawable.ic_gatbp;
    public static int ic_geocode = com.beldetor.gpsdata.R.drawable.ic_geocode;
    public static int ic_glonass = com.beldetor.gpsdata.R.drawable.ic_glonass;
    public static int ic_gps = com.beldetor.gpsdata.R.drawable.ic_gps;
    public static int ic_irnss = com.beldetor.gpsdata.R.drawable.ic_irnss;
    public static int ic_nsas = com.beldetor.gpsdata.R.drawable.ic_nsas;
    public static int ic_qzss = com.beldetor.gpsdata.R.drawable.ic_qzss;
    public static int ic_selected = com.beldetor.gpsdata.R.drawable.ic_selected;
    public static int ic_unselected = com.beldetor.gpsdata.R.drawable.ic_unselected;
    /**
     * locationOff and myLocation rename the snake-case drawables location_off and my_location to
     * camel case.
     */
    public static int locationOff = com.beldetor.gpsdata.R.drawable.location_off;
    public static int myLocation = com.beldetor.gpsdata.R.drawable.my_location;
    /**
     * Each named field is assigned once during static initialization and, being non-final, may be
     * reassigned by any class.
     */
    public static int primaryPreferenceIcon = com.beldetor.gpsdata.R.drawable.primary_preference_icon;
    public static int secondaryPreferenceIcon = com.beldetor.gpsdata.R.drawable.secondary_preference_icon;
    public static int sun = com.beldetor.gpsdata.R.drawable.sun;
    /**
     * These ids only identify drawables; load them through Resources or ContextCompat to obtain
     * the image.
     */
    public static int worldMap = com.beldetor.gpsdata.R.drawable.world_map;
}
