package app.rating;

import androidx.fragment.app.FragmentManager;

import app.dialog.BuyAppDialog;
import app.dialog.RateAppDialog;
import app.dialog.WifiDataDialog;
import app.store.StoreType;

/**
 * Shows the promo dialogs on leaving the main screen, each on one run only, counted by
 * SessionCountStorage: the Wi-Fi data promo on the first run, then on the fourth run the
 * buy-or-rate dialog for free users or the rate dialog for premium users. Each show method
 * returns whether it showed its dialog.
 */
public final class RatingDialogPresenter {
    private static final int SECONDARY_RUN = 1;
    private static final int PRIMARY_RUN = 4;

    private final SessionCountStorage sessionCountStorage;

    public RatingDialogPresenter(SessionCountStorage sessionCountStorage) {
        this.sessionCountStorage = sessionCountStorage;
    }

    /** The buy-or-rate dialog for a user without premium. */
    public boolean showPrimary(FragmentManager fragmentManager, StoreType store, String developerName, String packageName) {
        if (sessionCountStorage.getRunCount() != PRIMARY_RUN) {
            return false;
        }
        BuyAppDialog.Companion.newInstance(store, developerName, packageName).show(fragmentManager, "buy_app_dialog");
        return true;
    }

    /** The promo for the developer's Wi-Fi data app. */
    public boolean showSecondary(FragmentManager fragmentManager, StoreType store, String developerName, String packageName) {
        if (sessionCountStorage.getRunCount() != SECONDARY_RUN) {
            return false;
        }
        WifiDataDialog.Companion.newInstance(store, developerName, packageName).show(fragmentManager, "wifi_data_dialog");
        return true;
    }

    /** The rate dialog for a premium user. */
    public boolean showForPremium(FragmentManager fragmentManager, StoreType store, String developerName, String packageName) {
        if (sessionCountStorage.getRunCount() != PRIMARY_RUN) {
            return false;
        }
        RateAppDialog.Companion.newInstance(store, developerName, packageName).show(fragmentManager, "rate_app_dialog");
        return true;
    }
}
