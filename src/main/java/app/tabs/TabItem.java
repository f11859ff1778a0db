package app.tabs;

/**
 * Tab item.
 * @property title The title of the tab.
 * @property titleRes String resource shown below the tab's title.
 * @property position The position of the tab in the list of tabs, starts from 0.
 * e.g. for 5 tabs position will be from 0 to 4.
 * @property iconRes The resource id of the tab icon.
 */
public final class TabItem {

    private final String title;
    private final int titleRes;
    /**
     * Zero-based and fixed per tab: this is the value saved in the tabs order, not the current row
     * index.
     */
    private final int position;

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    private final int iconRes;

    public TabItem(String title, int titleRes, int position, int iconRes) {
        this.title = title;
        this.titleRes = titleRes;
        this.position = position;
        this.iconRes = iconRes;
    }

    /**
     * Has no members; the instance exists only as a shared constant.
     */
    public static final class Factory {

        private Factory() {}
    }

    public static final Factory FACTORY = new Factory();
}
