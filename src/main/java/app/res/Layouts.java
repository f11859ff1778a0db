/*
 * Static layout resource ids: literal letter fields from a to A, and named fields read from the
 * app's generated R.layout.
 */
package app.res;

public abstract class Layouts {
    /**
     * Literal values are fixed in source and are not checked against R, so a regenerated resource
     * table leaves them unchanged.
     */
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
    /**
     * The literal values jump here; the letter order still follows ascending value through A.
     */
    public static int y = 2131493042;
    public static int z = 2131493043;
    public static int A = 2131493047;

    /**
     * Named fields mix camelCase, snake_case and upper case; the right-hand R.layout name is the
     * actual layout file name.
     */
    public static int autoCompleteForm = com.beldetor.gpsdata.R.layout.auto_complete_form;
    public static int buttons = com.beldetor.gpsdata.R.layout.buttons;
    public static int container_layout = com.beldetor.gpsdata.R.layout.container_layout;
    public static int controls = com.beldetor.gpsdata.R.layout.controls;
    /**
     * Snake-case fields such as dialog_satellite_details keep the R name as is.
     */
    public static int dialog_satellite_details = com.beldetor.gpsdata.R.layout.dialog_satellite_details;
    public static int fragment_rate_dialog = com.beldetor.gpsdata.R.layout.fragment_rate_dialog;
    public static int fragment_tabs = com.beldetor.gpsdata.R.layout.fragment_tabs;
    public static int iconRow = com.beldetor.gpsdata.R.layout.icon_row;
    public static int imageText = com.beldetor.gpsdata.R.layout.image_text;
    public static int imageTextRow = com.beldetor.gpsdata.R.layout.image_text_row;
    public static int include_content = com.beldetor.gpsdata.R.layout.include_content;
    public static int listPanel = com.beldetor.gpsdata.R.layout.list_panel;
    public static int main_layout = com.beldetor.gpsdata.R.layout.main_layout;
    public static int preferencesActivity = com.beldetor.gpsdata.R.layout.preferences_activity;
    /**
     * PREMIUM_INFO_DIALOG and PURCHASE_CANCEL_DIALOG point to premium_info_dialog and
     * purchase_cancel_dialog respectively.
     */
    public static int PREMIUM_INFO_DIALOG = com.beldetor.gpsdata.R.layout.premium_info_dialog;
    public static int PURCHASE_CANCEL_DIALOG = com.beldetor.gpsdata.R.layout.purchase_cancel_dialog;
    /**
     * recyclerList and recyclerView are distinct layouts, recycler_list and recycler_view; do not
     * confuse them when inflating.
     */
    public static int recyclerList = com.beldetor.gpsdata.R.layout.recycler_list;
    public static int recyclerView = com.beldetor.gpsdata.R.layout.recycler_view;
    public static int returnDialog = com.beldetor.gpsdata.R.layout.return_dialog;
    public static int satelliteRow = com.beldetor.gpsdata.R.layout.satellite_row;
    public static int satelliteView = com.beldetor.gpsdata.R.layout.satellite_view;
    public static int screen = com.beldetor.gpsdata.R.layout.screen;
    public static int scrollContent = com.beldetor.gpsdata.R.layout.scroll_content;
    public static int status_view = com.beldetor.gpsdata.R.layout.status_view;
    public static int sunMapScreen = com.beldetor.gpsdata.R.layout.sun_map_screen;
    public static int textInputForm = com.beldetor.gpsdata.R.layout.text_input_form;
    /**
     * textView names a layout id, not a widget; pass it to LayoutInflater or setContentView.
     */
    public static int textView = com.beldetor.gpsdata.R.layout.text_view;
    public static int threeButtons = com.beldetor.gpsdata.R.layout.three_buttons;
    /**
     * Being non-final, these ids are not compile-time constants, so they cannot serve as switch
     * case labels.
     */
    public static int toolbarButtons = com.beldetor.gpsdata.R.layout.toolbar_buttons;
}
