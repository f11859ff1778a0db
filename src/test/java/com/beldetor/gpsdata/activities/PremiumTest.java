/*
 * Runs MainActivity with purchases queued through BillingClient's static test hooks before the
 * activity starts. Each test covers one state: no purchase, a pending one, and a completed one
 * that is later removed. For that state it checks the banner, the toolbar subtitle, the stored
 * theme value and the purchase dialogs.
 */
package com.beldetor.gpsdata.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.beldetor.gpsdata.Device;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.res.Ids;
import app.ui.ThemeColors;
import app.settings.ThemePreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Premium status, ads and consent as MainActivity shows them on the billing, ads and consent stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Purchases are queued on BillingClient statically, so they are cleared after every test to
     * keep one test's purchase out of the next.
     */
    @After
    public void noPurchases() {
        BillingClient.clearPurchasesForTest();
    }

    /**
     * Builds a Purchase from JSON that holds one product id, a purchase token made from that id,
     * and the given state. The signature is a fixed string.
     */
    static Purchase purchase(String product, int state) throws Exception {
        return new Purchase("{\"productIds\":[\"" + product + "\"],\"purchaseToken\":\"t-" + product
                + "\",\"purchaseState\":" + state + "}", "sig");
    }

    /**
     * Searches depth-first from the view itself, taking children in index order. It returns the
     * first view of the type, or null when the tree has none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Grants permission and enables GPS before building, then idles the looper so that work posted
     * during startup has run before the asserts.
     */
    private static ActivityController<MainActivity> start() {
        Device.ready();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void aFreeUserIsAskedConsentAndGetsABannerOnceLaidOut() {
        MainActivity activity = start().get();
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
        AdView banner = find(activity.getWindow().getDecorView(), AdView.class);
        assertNotNull(banner);
        assertNotNull(banner.getAdSize());
        assertEquals(1, banner.getChildCount());
        // A free user has no subtitle and sees neither the pro dialog nor the pending-payment
        // dialog.
        assertNull(((Toolbar) activity.findViewById(Ids.toolbar)).getSubtitle());
        FragmentManager fm = activity.getSupportFragmentManager();
        assertNull(fm.findFragmentByTag("start_pro_dialog_tag"));
        assertNull(fm.findFragmentByTag("payment_pending_dialog_tag"));
    }

    @Test
    public void aPendingPurchaseShowsTheInfoDialogOnceAndGrantsNothing() throws Exception {
        BillingClient.addPurchaseForTest(purchase("pro_version_two", Purchase.PurchaseState.PENDING));
        ActivityController<MainActivity> controller = start();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        DialogFragment info = (DialogFragment) fm.findFragmentByTag("payment_pending_dialog_tag");
        assertNotNull(info);
        // dismissNow removes the dialog at once, so the resume below starts with no dialog
        // showing.
        info.dismissNow();

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The pending purchase is still queued, yet resuming does not show the dialog again, and
        // the banner stays because nothing was granted.
        assertNull(fm.findFragmentByTag("payment_pending_dialog_tag"));
        assertNotNull(find(controller.get().getWindow().getDecorView(), AdView.class));
    }

    @Test
    public void aPurchaseTurnsTheAppPremiumAndLosingItTurnsItBack() throws Exception {
        BillingClient.addPurchaseForTest(purchase("pro_version_one", Purchase.PurchaseState.PURCHASED));
        ActivityController<MainActivity> controller = start();
        DialogFragment verified = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("start_pro_dialog_tag");
        ((androidx.appcompat.app.AlertDialog) verified.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity premium = controller.get();
        assertNull(find(premium.getWindow().getDecorView(), AdView.class));
        assertEquals("Pro", ((Toolbar) premium.findViewById(Ids.toolbar)).getSubtitle().toString());
        // The premium theme value is read back from the stored preferences.
        assertEquals("3", theme(premium));
        // What the app draws in colorPrimary (selected tab, text buttons) reads on the dark background.
        assertTrue(ColorUtils.calculateContrast(ThemeColors.resolve(premium, androidx.appcompat.R.attr.colorPrimary),
                ThemeColors.resolve(premium, android.R.attr.colorBackground)) >= 4.5);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A second resume with the purchase still present must neither recreate nor finish the
        // activity, so the same instance stays current.
        assertTrue(premium == controller.get() && !premium.isFinishing());

        // Removing the purchase and resuming must bring back the banner, drop the subtitle and
        // return the theme value to the free one.
        BillingClient.clearPurchasesForTest();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(controller.get().getWindow().getDecorView(), AdView.class));
        assertNull(((Toolbar) controller.get().findViewById(Ids.toolbar)).getSubtitle());
        assertEquals("1", theme(controller.get()));
    }

    /**
     * Reads the theme value as the app stores it, through ThemePreferences on the default shared
     * preferences.
     */
    private static String theme(MainActivity activity) {
        return new ThemePreferences(activity, PreferenceManager.getDefaultSharedPreferences(activity)).getThemeValue();
    }
}
