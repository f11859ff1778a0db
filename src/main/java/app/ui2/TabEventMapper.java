package app.ui2;

/**
 * Names a main-screen page for the "tab viewed" analytics event. The ids are the saved tab ids
 * that MainTabsAdapter turns into pages.
 */
public final class TabEventMapper {
    /**
     * Returns null for an id that names no page; the event is then sent without a name.
     */
    public final String map(Integer tabId) {
        if (tabId == null) {
            return null;
        }
        switch (tabId) {
            case 0:
                return "azimuth";
            case 1:
                return "satellites";
            case 2:
                return "gps";
            case 3:
                return "map";
            case 4:
                return "tools";
            default:
                return null;
        }
    }
}
