package popup;

import androidx.appcompat.widget.PopupMenu;

/**
 * The screens' popup menus show their items' icons, which a popup menu hides by default.
 */
public final class PopupMenuHelper {
    private PopupMenuHelper() {
    }

    public static void setIconsVisible(PopupMenu popup) {
        popup.setForceShowIcon(true);
    }
}
