/*
 * Runs MainActivity under Robolectric and works the map tab through the GoogleMap handed out by
 * its SupportMapFragment. Fixes are played through Device.gps(), and the camera follows them until
 * a zoom-out stops following and the my-location button starts it again. The chosen map type
 * survives a trip to the detail screen and an activity recreation. Dark mode sets a map style, the
 * zoom buttons disable at the map's limits, and the GPS tab's menu opens MapsActivity. The last
 * test checks the dropdown's mapping between positions and map types in both directions.
 */
package app.inject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.beldetor.gpsdata.Device;
import com.beldetor.gpsdata.Tabs;
import com.beldetor.gpsdata.activities.MainActivity;
import com.beldetor.gpsdata.activities.MapsActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.button.MaterialButton;

import app.res.Ids;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    /**
     * Index of the map tab passed to Tabs.open.
     */
    private static final int MAP_TAB = 3;

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The one-element array carries the map out of the getMapAsync lambda. Idling lets the
     * callback run before returning; if the callback never runs, the result is null.
     */
    private static GoogleMap mapOf(Fragment host, int id) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) host.getChildFragmentManager().findFragmentById(id)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    /**
     * Advances the main looper clock by 5 seconds before stamping the fix with the current wall
     * time and elapsed realtime, so each simulated fix is later than the one before.
     */
    private static void moveTo(double latitude, double longitude) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(4f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Device.gps().simulateLocation(location);
        idle();
    }

    @Test
    public void mapFollowsFixesAndKeepsTheChosenTypeAcrossTheDetailScreenAndARecreation() {
        Device.ready();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment tab = Tabs.open(controller.get(), MAP_TAB);
        GoogleMap map = mapOf(tab, Ids.mapFragment);
        // The my-location layer is on as soon as the map exists.
        assertTrue(map.isMyLocationEnabled());
        tab.requireView().findViewById(Ids.button).performClick();
        // With no fix yet, the my-location button only shows this toast.
        assertEquals("Location not known yet", ShadowToast.getTextOfLatestToast());

        Device.fix();
        idle();
        // The first fix moves the camera to Warsaw at zoom 14 or closer.
        assertEquals(new LatLng(52.2297, 21.0122), map.getCameraPosition().target);
        assertTrue(map.getCameraPosition().zoom >= 14f);
        moveTo(52.2400, 21.0300);
        assertEquals(new LatLng(52.2400, 21.0300), map.getCameraPosition().target);

        AutoCompleteTextView types = tab.requireView().findViewById(Ids.dropdown);
        // Dropdown position 1 maps to MAP_TYPE_HYBRID, as the last test checks.
        types.getOnItemClickListener().onItemClick(null, null, 1, 1);  // Hybrid
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());

        // The GPS tab's location row opens the detail screen over the pager; the device then
        // recreates the activity, and Back returns to the pager.
        Fragment gps = Tabs.open(controller.get(), 2);
        // The card button inside the location row opens the detail screen.
        gps.requireView().findViewById(Ids.locationInfo).findViewById(Ids.card_button).performClick();
        idle();
        controller.recreate();
        idle();
        controller.get().getSupportFragmentManager().popBackStackImmediate();
        idle();
        tab = Tabs.open(controller.get(), MAP_TAB);
        // Both the map and the dropdown text must still show Hybrid after the recreation and the
        // return from the detail screen.
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, mapOf(tab, Ids.mapFragment).getMapType());
        assertEquals("Hybrid", ((AutoCompleteTextView) tab.requireView().findViewById(Ids.dropdown)).getText().toString());
    }

    @Test
    @Config(qualifiers = "night")
    public void inDarkModeTheNightStyleIsOnAndZoomButtonsStopAtTheLimitsAndMyLocationFollowsAgain() throws Exception {
        Device.ready();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = Tabs.open(activity, MAP_TAB);
        GoogleMap map = mapOf(tab, Ids.mapFragment);
        // The GoogleMap's private mapStyle field is read by reflection. Under the night qualifier
        // it is expected to be set.
        Field style = GoogleMap.class.getDeclaredField("mapStyle");
        style.setAccessible(true);
        assertNotNull(style.get(map));
        Device.fix();
        idle();
        View zoomIn = tab.requireView().findViewById(Ids.rowFirstButton);
        View zoomOut = tab.requireView().findViewById(Ids.rowSecondButton);
        // Clicks until the button disables itself, so the loop also checks that the button
        // disables once the maximum zoom is reached.
        while (zoomIn.isEnabled()) {
            zoomIn.performClick();
            idle();
        }
        assertEquals(map.getMaxZoomLevel(), map.getCameraPosition().zoom, 0f);
        while (zoomOut.isEnabled()) {
            zoomOut.performClick();
            idle();
        }
        assertEquals(map.getMinZoomLevel(), map.getCameraPosition().zoom, 0f);
        // At the minimum zoom the zoom-in button is enabled again.
        assertTrue(zoomIn.isEnabled());

        // Zooming out stopped following: a new fix leaves the camera; the button follows again.
        moveTo(52.2400, 21.0300);
        assertEquals(new LatLng(52.2297, 21.0122), map.getCameraPosition().target);
        MaterialButton myLocation = tab.requireView().findViewById(Ids.button);
        // The text colour is recorded while the button is not following, to compare with its
        // colour after the click.
        int notFollowing = myLocation.getCurrentTextColor();
        myLocation.performClick();
        idle();
        assertEquals(new LatLng(52.2400, 21.0300), map.getCameraPosition().target);
        // Following again moves the camera to the latest fix and resets the zoom to 14.
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
        // The label reads on the button's own background, in another colour once it follows.
        int background = myLocation.getBackgroundTintList().getColorForState(myLocation.getDrawableState(), 0);
        assertNotEquals(notFollowing, myLocation.getCurrentTextColor());
        assertNotEquals(background, myLocation.getCurrentTextColor());
        assertNotEquals(background, notFollowing);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theGpsTabsMenuOpensMapsActivityWithAHybridMapAndAMarkerAtTheFix() throws Exception {
        Device.ready();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment gps = Tabs.open(activity, 2);
        Device.fix();
        gps.requireView().findViewById(Ids.sunMapButton).performClick();
        // The popup's item listener, as the "details" item of the menu calls it.
        Field listener = gps.getClass().getDeclaredField("menuListener");
        listener.setAccessible(true);
        ((PopupMenu.OnMenuItemClickListener) listener.get(gps)).onMenuItemClick(new RoboMenuItem(Ids.menuDetails));
        idle();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());

        // Building MapsActivity with the started intent passes the fix extra to it.
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(Ids.map)).getMapAsync(m -> map[0] = m);
        idle();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map[0].getMapType());
        // The map's private markers list is read by reflection to check that the first marker sits
        // at the fix.
        Field markers = GoogleMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        LatLng warsaw = new LatLng(52.2297, 21.0122);
        assertEquals(warsaw, ((List<Marker>) markers.get(map[0])).get(0).getPosition());
        assertEquals(warsaw, map[0].getCameraPosition().target);
        assertEquals(14f, map[0].getCameraPosition().zoom, 0f);
    }

    @Test
    public void dropdownPositionsGiveNormalHybridSatelliteTerrainAndMapBackToTheirPositions() {
        int[] chosen = new int[1];
        // The listener takes a Kotlin function, so the lambda records the type and returns
        // kotlin.Unit.
        MapTypeClickListener listener = new MapTypeClickListener(type -> {
            chosen[0] = type;
            return kotlin.Unit.INSTANCE;
        });
        int[] types = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN};
        for (int position = 0; position < types.length; position++) {
            // The position is also passed as the row id; the expected type depends on the
            // position.
            listener.onItemClick(null, null, position, position);
            assertEquals(types[position], chosen[0]);
            // indexOf must map each type back to the position that chose it.
            assertEquals(position, MapTypeIndexMapper.indexOf(chosen[0]));
        }
        // A type the dropdown does not list shows as Normal.
        assertEquals(0, MapTypeIndexMapper.indexOf(GoogleMap.MAP_TYPE_NONE));
    }
}
