/*
 * Drives MainActivity through Robolectric's lifecycle, with Device setting permission, the GPS
 * provider and the fix. It checks the tab count and the GPS status text before and after a fix,
 * and that the GPS-off card returns on resume after a swipe. It also checks that a missing
 * permission opens StartPrivilegeNeedActivity and that a cancelled answer finishes the activity.
 */
package com.beldetor.gpsdata.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetor.gpsdata.Device;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.tabs.TabLayout;

import app.res.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void mainScreenOpensWithFiveTabsAndShowsGpsOnAfterAFix() {
        Device.ready();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(Ids.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals(5, ((ViewPager2) activity.findViewById(Ids.view_pager)).getAdapter().getItemCount());
        TextView status = activity.findViewById(Ids.primary_text);
        // Before any fix arrives, the status reads waiting even though the provider is on.
        assertEquals("GPS waiting", status.getText().toString());

        Device.fix();

        assertEquals("GPS on", status.getText().toString());
    }

    @Test
    public void aSwipedAwayGpsOffCardComesBackOnTheNextResumeWhileGpsIsStillOff() throws Exception {
        Device.ready();
        // The provider is turned off after ready enables it, so the GPS-off card shows from the
        // start.
        Device.gps().setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View card = controller.get().findViewById(Ids.card_view);
        assertTrue(card.isShown());

        // A swipe leaves the card faded out, then tells the behaviour's listener.
        Field listener = SwipeDismissBehavior.class.getDeclaredField("listener");
        // The dismiss listener is private, so it is reached by reflection and called directly in
        // place of a real swipe.
        listener.setAccessible(true);
        card.setAlpha(0f);
        ((SwipeDismissBehavior.OnDismissListener) listener.get(
                ((CoordinatorLayout.LayoutParams) card.getLayoutParams()).getBehavior())).onDismiss(card);
        assertFalse(card.isShown());

        controller.pause().resume();
        assertTrue(card.isShown());
        // The card must come back fully opaque and not merely visible, so the fade left by the
        // swipe is undone on resume.
        assertEquals(1f, card.getAlpha(), 0f);
    }

    @Test
    public void withoutPermissionThePermissionScreenOpensAndADenialClosesTheMainScreen() {
        // Device.ready is not called here, so no location permission is granted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity shadow = Shadows.shadowOf(controller.get());
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(StartPrivilegeNeedActivity.class.getName(), request.getComponent().getClassName());

        // A cancelled result from the permission screen is delivered back, as a denial would be.
        shadow.receiveResult(request, Activity.RESULT_CANCELED, null);

        assertTrue(controller.get().isFinishing());
    }
}
