package app.adapters;

/**
 * One tile of the tools page: string resources for its title and its summary line, and a drawable
 * resource for its icon.
 */
public final class TabItem {
    private final int title;
    private final int subtitle;
    private final int iconRes;

    public TabItem(int title, int subtitle, int iconRes) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
    }

    public int getTitle() {
        return title;
    }

    public int getSubtitle() {
        return subtitle;
    }

    public int getIconRes() {
        return iconRes;
    }
}
