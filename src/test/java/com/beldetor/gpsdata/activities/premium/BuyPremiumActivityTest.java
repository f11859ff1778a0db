/*
 * Follows a free user from MainActivity's buy-app dialog into BuyPremiumActivity and checks the
 * price choices, the logged events and the screen after a restart. The intent recorded by the main
 * activity is reused to build the buy screen, so both halves of the test see the same extras.
 * eventsSince returns only the analytics events logged after a recorded count, so events from
 * earlier steps do not disturb the order check.
 */
package com.beldetor.gpsdata.activities.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.beldetor.gpsdata.Device;
import com.beldetor.gpsdata.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.res.Ids;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BuyPremiumActivityTest {

    /**
     * Returns, in logging order, the names of the events after index from; from must be between 0
     * and the current count or subList throws.
     */
    private static List<String> eventsSince(int from, android.content.Context context) {
        List<String> names = new ArrayList<>();
        List<FirebaseAnalytics.LoggedEvent> all = FirebaseAnalytics.getInstance(context).loggedEvents();
        for (FirebaseAnalytics.LoggedEvent event : all.subList(from, all.size())) {
            names.add(event.name);
        }
        return names;
    }

    @Test
    public void theBuyScreenShowsThreeSortedPricesAndABuyEndsCanceled() {
        // The fourth run of a free user who has rated: back offers the buy-app dialog.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("number_of_runs", 3).putBoolean("already_rated", true).apply();
        // Device set up before the activity is built so that MainActivity starts in a ready state.
        Device.ready();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With four runs and already_rated set, back shows the buy-app dialog instead of closing
        // the activity.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("buy_app_dialog")).getDialog()
                .findViewById(Ids.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BuyPremiumActivity.class.getName(), intent.getComponent().getClassName());

        // Builds the buy screen from the intent MainActivity recorded, since Robolectric does not
        // start the next activity by itself.
        ActivityController<BuyPremiumActivity> controller = Robolectric.buildActivity(BuyPremiumActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BuyPremiumActivity buy = controller.get();
        RadioButton first = buy.findViewById(Ids.firstPriceButton);
        RadioButton second = buy.findViewById(Ids.secondPriceButton);
        RadioButton third = buy.findViewById(Ids.thirdPriceButton);
        // Joining the three labels into one string shows all of them in a single failure message,
        // in ascending order.
        assertEquals("[€1.99, €3.99, €7.99]", "[" + first.getText() + ", " + second.getText() + ", " + third.getText() + "]");
        // The middle price is preselected, and the top-pick label shows with it.
        assertTrue(second.isChecked());
        assertEquals(View.VISIBLE, buy.findViewById(Ids.topPickText).getVisibility());

        // Events counted here so that only the price click and the buy click are compared.
        int before = FirebaseAnalytics.getInstance(buy).loggedEvents().size();
        third.performClick();
        buy.findViewById(Ids.buyButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The price choice is logged before the buy click, so the order in the list follows the
        // order of the two clicks.
        assertEquals(List.of("premium_price_third", "premium_buy_click"), eventsSince(before, buy));
        // In this setup the buy ends with the item-already-purchased dialog, which is the canceled
        // end the test name refers to.
        assertNotNull(buy.getSupportFragmentManager().findFragmentByTag("item_already_purchased_tag"));

        // A full stop-and-start cycle, after which the price content must show again rather than
        // stay hidden.
        controller.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, buy.findViewById(Ids.content_layout).getVisibility());
    }
}
