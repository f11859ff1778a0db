/*
 * Covers the tools tab and the screens it opens: the tile clicks, address look-up against a local
 * geocoding server, A-GPS commands and the XTRA dialog from the main menu.
 * RecordingLocationManager replaces Robolectric's LocationManager shadow for this class and
 * records each extra command as provider:command. The commands list and the geocoding server are
 * static, so the @After method clears and stops them for the next test. events returns the names
 * of all analytics events logged so far, so tests compare counts taken before and after.
 */
package com.beldetor.gpsdata.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetor.gpsdata.Device;
import com.beldetor.gpsdata.Tabs;
import com.beldetor.gpsdata.R;
import com.beldetor.gpsdata.activities.AssistedGpsActivity;
import com.beldetor.gpsdata.activities.GeocodeAddressActivity;
import com.beldetor.gpsdata.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.adapters.TabsFragment;
import geocoder.GeocodingServer;

/** Tab 4 (tools), address look-up, A-GPS and the XTRA dialog, each from the screen the user opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolsTest.RecordingLocationManager.class)
public class ToolsTest {

    /** The platform's LocationManager as Robolectric plays it, keeping the extra commands sent. */
    @Implements(LocationManager.class)
    public static class RecordingLocationManager extends ShadowLocationManager {
        /**
         * Static because Robolectric creates shadow instances itself, so the test can reach the
         * list only through the class.
         */
        static final List<String> commands = new ArrayList<>();

        @Implementation
        protected boolean sendExtraCommand(String provider, String command, Bundle extras) {
            commands.add(provider + ":" + command);
            return true;
        }
    }

    @After
    public void stopServer() {
        // Stopping and clearing after every test keeps one test's server and commands from leaking
        // into the next.
        GeocodingServer.stop();
        RecordingLocationManager.commands.clear();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> events() {
        List<String> names = new ArrayList<>();
        for (com.google.firebase.analytics.FirebaseAnalytics.LoggedEvent event
                : com.google.firebase.analytics.FirebaseAnalytics.getInstance(Device.app()).loggedEvents()) {
            names.add(event.name);
        }
        return names;
    }

    @Test
    public void toolsTabOpensDetailGeocodeAndAssistedGps() {
        Device.ready();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Index 4 is the tools tab.
        tabs.getTabAt(4).select();
        idle();
        // The fragment's root view is the tile list itself, so it is cast directly.
        RecyclerView tiles = (RecyclerView) Tabs.find(activity.getSupportFragmentManager(), TabsFragment.class).requireView();
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Tiles get view holders only after this fixed-size layout.
        tiles.layout(0, 0, 1080, 1920);
        int before = events().size();

        // Tile 1 starts address look-up, and Robolectric records the intent instead of opening the
        // screen.
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(GeocodeAddressActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tile 2 starts the A-GPS screen.
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(AssistedGpsActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Tile 0 opens a detail fragment inside main and adds one back stack entry.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("speed.DetailFragment", activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment_container).getClass().getName());
        System.out.println("Tools tab events: " + events().subList(before, events().size()));
        // Three events, one per tile click.
        assertEquals(3, events().size() - before);
    }

    /**
     * Fills the three fields, searches and waits for the search to end, then returns the first and
     * second row values joined by " / ".
     */
    private static String search(FragmentActivity screen, String address, String city, String country) {
        ((TextView) screen.findViewById(R.id.inputOne)).setText(address);
        ((TextView) screen.findViewById(R.id.inputTwo)).setText(city);
        ((TextView) screen.findViewById(R.id.inputThree)).setText(country);
        screen.findViewById(R.id.searchButton).performClick();
        // Polls up to 600 times with a 50 ms pause, about 30 seconds, until the search button is
        // enabled again.
        for (int i = 0; i < 600 && !screen.findViewById(R.id.searchButton).isEnabled(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Draining the looper lets results posted back from the worker update the screen and
            // re-enable the button.
            idle();
        }
        return ((TextView) screen.findViewById(R.id.first_row).findViewById(R.id.row_value)).getText() + " / "
                + ((TextView) screen.findViewById(R.id.second_row).findViewById(R.id.row_value)).getText();
    }

    @Test
    public void addressLookUpFindsPlacesByNameAndTellsOfAnEmptySearch() throws Exception {
        // The server must be running before the screen searches.
        GeocodingServer.start(GeocodingServer.DEFAULT_PORT, 0);
        Device.ready();
        GeocodeAddressActivity screen = Robolectric.buildActivity(GeocodeAddressActivity.class).setup().get();

        String empty = search(screen, "", "", "");
        System.out.println("Empty search: " + ShadowToast.getTextOfLatestToast() + " rows " + empty);
        // An empty search ends with the address-not-found toast.
        assertEquals(screen.getString(R.string.addressNotFound), ShadowToast.getTextOfLatestToast());
        String tower = search(screen, "Eiffel Tower", "Paris", "France");
        System.out.println("Eiffel Tower: " + tower);
        String wawel = search(screen, "Wawel Castle", "Krakow", "Poland");
        System.out.println("Wawel Castle: " + wawel);
        // Results start with the latitude, so the Paris landmark begins with 48 and the Krakow
        // castle with 50.
        assertTrue(tower, tower.startsWith("48"));
        assertTrue(wawel, wawel.startsWith("50"));
    }

    @Test
    public void assistedGpsStartsAndDeletesAidingData() {
        Device.ready();
        AssistedGpsActivity screen = Robolectric.buildActivity(AssistedGpsActivity.class).setup().get();

        // The second button requests injection and sends two commands.
        screen.findViewById(R.id.secondButton).performClick();
        String started = ShadowToast.getTextOfLatestToast();
        // The first button deletes the aiding data, the last of the three commands.
        screen.findViewById(R.id.firstButton).performClick();
        String stopped = ShadowToast.getTextOfLatestToast();
        System.out.println("A-GPS: " + RecordingLocationManager.commands + " / " + started + " / " + stopped);

        assertEquals(List.of("gps:force_xtra_injection", "gps:force_time_injection", "gps:delete_aiding_data"),
                RecordingLocationManager.commands);
        // The up button finishes the screen.
        Shadows.shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void xtraDialogFromTheMainMenuEnablesOrSkips() {
        Device.ready();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The GPS info menu item opens the XTRA dialog.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_gps_info);
        idle();
        androidx.fragment.app.DialogFragment dialog = Tabs.find(activity.getSupportFragmentManager(), app.ui.GpsXtraDialogFragment.class);
        // Skipping sends no command to the location manager.
        dialog.requireDialog().findViewById(R.id.negative_button).performClick();
        assertTrue(RecordingLocationManager.commands.isEmpty());
        // Enabling sends the XTRA and time injection commands, in that order.
        dialog.requireDialog().findViewById(R.id.positive_button).performClick();
        System.out.println("XTRA dialog: " + RecordingLocationManager.commands + " " + ShadowToast.getTextOfLatestToast() + " " + events());
        assertEquals(List.of("gps:force_xtra_injection", "gps:force_time_injection"), RecordingLocationManager.commands);
        // The menu click, the skip and the enable each log their own event.
        assertTrue(events().containsAll(List.of("menu_gps_xtra", "gps_xtra_skip", "gps_xtra_enable")));
    }
}
