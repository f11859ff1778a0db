/*
 * Drives MainActivity through Robolectric to check when its rating and premium dialogs appear and
 * what each choice does. Every test first seeds the stored run count through runsBefore, then
 * builds the activity through start, so the count is already in place when the activity is
 * created. rateDialog finds the rating dialog by its fragment tag after draining the main looper.
 * The tests then read the stored flags and the analytics events recorded by FirebaseAnalytics as
 * seen in this test setup.
 */
package com.beldetor.gpsdata.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.beldetor.gpsdata.Device;
import com.beldetor.gpsdata.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.res.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Rate prompt and promo dialogs as MainActivity shows them after settings and on back. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /** The app has run this many times before the test's own run. */
    private static SharedPreferences runsBefore(int runs) {
        // The default shared preferences of the Robolectric application are the same store
        // MainActivity reads, so the count written here is what the activity sees.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // apply() writes to disk later, but the in-memory value is visible at once, which is
        // enough because the activity reads it in the same process.
        prefs.edit().putInt("number_of_runs", runs).apply();
        return prefs;
    }

    private static ActivityController<MainActivity> start() {
        Device.ready();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Draining the main looper runs work that creation posted, such as showing a dialog,
        // before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static AlertDialog rateDialog(MainActivity activity) {
        // Drains again because the dialog fragment may be added by a post made after the last
        // drain.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rate_dialog_tag");
        // Fails here with a clear message rather than a ClassCastException or NullPointerException
        // further on.
        assertNotNull(fragment);
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void returningFromSettingsPromptsARatingAndFourStarsOpenTheStorePage() {
        runsBefore(3);
        ActivityController<MainActivity> controller = start();
        ShadowActivity shadow = shadowOf(controller.get());
        // Opens settings through the menu item, and Robolectric records the for-result start that
        // follows.
        shadow.clickMenuItem(R.id.action_settings);
        Intent settings = shadow.getNextStartedActivityForResult().intent;
        // The order pause, result, resume matches a real return from another screen, so
        // onActivityResult runs before onResume.
        controller.pause();
        shadow.receiveResult(settings, Activity.RESULT_OK, null);
        controller.resume();

        // The event count taken before the rating lets get(before) pick the first event logged by
        // the rating itself.
        int before = FirebaseAnalytics.getInstance(controller.get()).loggedEvents().size();
        ((RatingBar) rateDialog(controller.get()).findViewById(Ids.rate_dialog_rating_bar)).setRating(4f);

        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        FirebaseAnalytics.LoggedEvent rated = FirebaseAnalytics.getInstance(controller.get()).loggedEvents().get(before);
        // Reads the first parameter under whatever key it has, so the check holds the rating value
        // of 4 and not the key name.
        assertEquals(4L, rated.params.getLong(rated.params.keySet().iterator().next()));
    }

    @Test
    public void onBackTheRatePromptStaysAndDeclineEndsItWhileLaterOnlyPostpones() {
        SharedPreferences prefs = runsBefore(3);
        MainActivity activity = start().get();
        // The first back press shows the prompt instead of closing the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The neutral button postpones, so already_rated stays false.
        rateDialog(activity).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.getBoolean("already_rated", false));

        // Rewrites the session marker so that the second back press shows the prompt again, as the
        // rateDialog lookup after it requires.
        prefs.edit().putInt("session_when_rate_shown", 1).apply();
        activity.onBackPressed();
        // The negative button declines for good, which sets already_rated to true.
        rateDialog(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean("already_rated", false));
    }

    @Test
    public void onBackAPremiumUserSeesTheRateAppDialogOncePerRunCount() throws Exception {
        // already_rated is true, so the rating prompt is passed over and the premium user's own
        // dialog is what back shows.
        runsBefore(3).edit().putBoolean("already_rated", true).apply();
        BillingClient.addPurchaseForTest(PremiumTest.purchase("pro_version_one", Purchase.PurchaseState.PURCHASED));
        MainActivity activity = start().get();
        // Clearing right after start leaves only the purchase state the activity loaded while
        // starting.
        BillingClient.clearPurchasesForTest();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("rate_app_dialog"));
        assertFalse(activity.isFinishing());

        // A second back press in the same run finishes the activity, so the dialog shows once per
        // run count.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
