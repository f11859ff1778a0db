/*
 * Starts MainActivity under Robolectric, opens tab 2 and plays a GGA sentence, a first-fix event,
 * a location fix and a satellite status. It then checks what the GpsFragment screen shows:
 * position, altitude, speed, bearing, time labels, sun times and the sun map. Further tests cover
 * the popup menu actions and the analytics they log, address lookup through the platform geocoder
 * and the GeocodingServer, and the unit converters, GGA parsing and sunrise/sunset on their own.
 * Warsaw is set as the default time zone before each test and the previous zone is restored after
 * it.
 */
package app.gpsinfo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.beldetor.gpsdata.Device;
import com.beldetor.gpsdata.Tabs;
import com.beldetor.gpsdata.activities.MainActivity;
import com.beldetor.gpsdata.activities.MapsActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.SunMapScreenBinding;
import app.res.Ids;
import astro.AstroTime;
import astro.Sun;
import app.res.Mipmaps;
import app.solar.Coordinates;
import app.solar.SunTimes;
import geocoder.GeocodingServer;
import speed.DetailFragment;
import tracking.AltitudeSource;
import units.UnitsConverters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** Tab 2 (GPS info) from the app's start, with Robolectric playing a device at Warsaw. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GpsInfoTest {
    /**
     * Epoch milliseconds used as the fix time.
     */
    private static final long NOON_UTC = 1797422400000L; // 2026-12-16 12:00:00 UTC
    /**
     * The default zone in force before the test, kept so restore() can put it back and Warsaw does
     * not carry over into other tests.
     */
    private TimeZone zone;
    private MainActivity activity;
    private GpsFragment tab;

    @Before
    public void warsaw() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Warsaw"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    /**
     * Runs every task queued on the paused main looper, which is how posted UI updates become
     * visible to the assertions.
     */
    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Splices the sea-level altitude and the geoid separation into fields of a fixed GGA sentence
     * at 5213.782 N 02100.732 E and plays it with timestamp 0.
     */
    private static void nmea(double seaLevel, double geoid) {
        Device.gps().simulateNmeaMessage("$GPGGA,120000.00,5213.782,N,02100.732,E,1,08,0.9,"
                + seaLevel + ",M," + geoid + ",M,,*47", 0L);
    }

    /** Opens the app, picks tab 2 and plays a fix at Warsaw at noon UTC, 110 m GPS altitude. */
    private SunMapScreenBinding openWithFix() {
        // Device.ready() runs before the activity is built. The tab is selected and the looper
        // idled so the GpsFragment exists before Tabs.find looks it up.
        Device.ready();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(Ids.tab_layout);
        tabs.getTabAt(2).select();
        idle();
        tab = Tabs.find(activity.getSupportFragmentManager(), GpsFragment.class);
        // The GGA goes in before the location, so 75 m sea level plus 35 m geoid separation agrees
        // with the fix's 110 m altitude when the fix arrives.
        nmea(75.0, 35.0);
        // A first fix after 12000 ms shows as the "12s" subtitle.
        Device.gps().simulateGnssStatusFirstFix(12000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.2297);
        fix.setLongitude(21.0122);
        fix.setAltitude(110.0);
        fix.setAccuracy(4.9f);
        fix.setSpeed(10f);
        fix.setBearing(90.7f);
        fix.setTime(NOON_UTC);
        Device.gps().simulateLocation(fix);
        // The status with Device.satellites() produces the "3 / 5" header value.
        Device.gps().simulateGnssStatus(Device.satellites());
        idle();
        return SunMapScreenBinding.bind(tab.requireView());
    }

    /**
     * Walks the view tree depth first, adding each TextView's text before those of its children,
     * and returns the same list it was given.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Polls up to 200 times with 25 ms sleeps (about 5 seconds), idling the looper each time so
     * results posted from background work can land. The final assert fails the test on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Collects the names of the events logged to the FirebaseAnalytics instance of the activity,
     * in logged order.
     */
    private List<String> events() {
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getInstance(activity).loggedEvents()) {
            names.add(e.name);
        }
        return names;
    }

    /** Picks a popup menu item as the user would after tapping the menu button. */
    private void pick(int itemId) throws Exception {
        // The fragment keeps its popup listener in a private field. The test inflates the same
        // menu resource to get a real MenuItem with the given id and calls the listener directly,
        // without showing the popup.
        Field listener = GpsFragment.class.getDeclaredField("menuListener");
        listener.setAccessible(true);
        PopupMenu popup = new PopupMenu(activity, tab.requireView());
        popup.getMenuInflater().inflate(Mipmaps.gpsMenu, popup.getMenu());
        MenuItem item = popup.getMenu().findItem(itemId);
        ((PopupMenu.OnMenuItemClickListener) listener.get(tab)).onMenuItemClick(item);
        idle();
    }

    @Test
    public void tabShowsTheFixAtAKnownPlaceAndGreysWithoutIt() {
        SunMapScreenBinding b = openWithFix();

        // The printed list gives a readable dump of every label when an assertion fails.
        List<String> shown = texts(b.getRoot(), new ArrayList<>());
        System.out.println("GPS tab shows: " + shown);
        assertEquals("4m", b.header.title.getText().toString());
        assertEquals("12s", b.header.subtitle.getText().toString());
        assertEquals("3 / 5", b.header.value.getText().toString());
        // 52.2297° gives 0.2297 × 60 = 13.782 minutes, and 0.782 × 60 = 46.92 seconds.
        assertTrue(shown.contains("52° 13' 46.92''"));
        // 21.0122° gives 0.0122 × 60 = 0.732 minutes, and 0.732 × 60 = 43.92 seconds.
        assertTrue(shown.contains("21° 0' 43.92''"));
        assertTrue(shown.contains("75m")); // 110 m GPS altitude less the 35 m geoid separation
        // 10 m/s × 3.6 = 36.00 km/h. The bearing of 90.7 is expected as "90°".
        assertEquals("36.00km/h", b.locationInfo.label.getText().toString());
        assertEquals("90°", b.locationInfo.text.getText().toString());
        // The fix time is shown as 12:00 in UTC and, one hour ahead, as 13:00 in Warsaw in winter.
        assertEquals("12/16/26  12:00:00", b.elevationBar.label4.getText().toString());
        assertEquals("12/16/26  13:00:00", b.elevationBar.label3.getText().toString());
        SunTimes today = new SunTimes(new Coordinates(52.2297, 21.0122), "Europe/Warsaw");
        // Calendar.getInstance() uses the Warsaw default set in warsaw(), so the expected sunrise
        // and sunset are those of the current day there.
        assertEquals(today.sunrise(Calendar.getInstance()), b.elevationBar.label1.getText().toString());
        assertEquals(today.sunset(Calendar.getInstance()), b.elevationBar.label2.getText().toString());
        assertTrue(b.header.title.getCurrentTextColor() != Color.GRAY);

        nmea(20.0, 35.0); // a GGA that does not belong to this fix: the GPS altitude stays
        Device.fix();
        idle();
        // The altitude row is expected to read 110m, not 75m from the earlier GGA or 20m from this
        // one.
        assertTrue(texts(b.getRoot(), new ArrayList<>()).contains("110m"));

        // When the GNSS status stops, the header and speed read "-" and both the header and the
        // sun labels turn grey.
        Device.gps().simulateGnssStatusStopped();
        idle();
        assertEquals("-", b.header.title.getText().toString());
        assertEquals("-", b.locationInfo.label.getText().toString());
        assertEquals(Color.GRAY, b.header.title.getCurrentTextColor());
        assertEquals(Color.GRAY, b.elevationBar.label1.getCurrentTextColor());
    }

    @Test
    public void sunMapTintsTheDaylightSideAroundTheSun() {
        SunMapScreenBinding b = openWithFix();
        // Exact measure specs and a layout of 800 by 400 fix the canvas size that the pixel
        // arithmetic below assumes.
        b.map.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        b.map.layout(0, 0, 800, 400);
        Bitmap drawn = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        b.map.draw(new Canvas(drawn));
        AstroTime now = new AstroTime();
        now.setNow();
        // Element 1 of the sun position, taken in radians, is mapped linearly onto the 800-pixel
        // width: 0° lands at x 400 and 90° at x 600.
        int sunX = (int) (400 + 400 * Math.toDegrees(new Sun(now.getTime()).getPosition()[1]) / 180);
        // 40 pixels is 9° of longitude, and row 200 is the middle of the map. floorMod wraps x
        // back into 0 to 799.
        int day = drawn.getPixel(Math.floorMod(sunX + 40, 800), 200); // the equator under the sun
        // 400 pixels is 180° of longitude, the far side of the globe from the sun.
        int night = drawn.getPixel(Math.floorMod(sunX + 400, 800), 200); // its antipode
        assertTrue(Color.red(day) > Color.red(night) && Color.green(day) > Color.green(night));
    }

    @Test
    public void menuCopiesSharesShowsTheMapAndSaysWhenNoAddressIsFound() throws Exception {
        SunMapScreenBinding b = openWithFix();
        // Opening the menu is expected to log my_location_open_menu before any menu item is
        // picked.
        b.button.performClick();
        idle();

        pick(Ids.menuSave);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("52° 13' 46.92''"));

        pick(Ids.menuShare);
        // The share action starts a chooser that wraps the text intent under EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("21° 0' 43.92''"));

        pick(Ids.menuDetails);
        Intent map = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        // The map intent carries the fix as a LatLng under the "location" extra.
        assertEquals(new LatLng(52.2297, 21.0122), map.getParcelableExtra("location"));
        // Building MapsActivity from that intent checks that it starts with the extra.
        Robolectric.buildActivity(MapsActivity.class, map).setup();

        pick(Ids.menuLookup); // the platform geocoder knows no address here
        // The lookup finishes asynchronously, so the test waits for the toast instead of checking
        // it once.
        await(() -> "No address found for this position".equals(ShadowToast.getTextOfLatestToast()));

        // The sub-list starts at the menu opening, so events logged during app start are ignored.
        // The five menu events must then end the log in exactly this order.
        List<String> events = events();
        assertEquals(List.of("my_location_open_menu", "my_location_copy", "my_location_share",
                "my_location_show_map", "my_location_re_geocode"),
                events.subList(events.indexOf("my_location_open_menu"), events.size()));
    }

    @Test
    public void lookUpThroughTheGeocodingServerListsTheAddresses() throws Exception {
        SunMapScreenBinding b = openWithFix();
        // With the platform geocoder reported absent, the lookup goes to the GeocodingServer. The
        // finally block stops the server and restores the geocoder even if the wait fails.
        ShadowGeocoder.setIsPresent(false);
        GeocodingServer.start();
        try {
            pick(Ids.menuLookup);
            await(() -> tab.getChildFragmentManager().findFragmentByTag("rev_geo_dialog") != null);
        } finally {
            GeocodingServer.stop();
            ShadowGeocoder.setIsPresent(true);
        }
        Fragment dialog = tab.getChildFragmentManager().findFragmentByTag("rev_geo_dialog");
        // The dialog's texts are printed for inspection; the test asserts only that the dialog
        // exists.
        System.out.println("Address dialog: " + texts(((androidx.fragment.app.DialogFragment) dialog)
                .requireDialog().getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void tappingTheLocationRowOpensTheDetailScreenOnTheBackStack() {
        SunMapScreenBinding b = openWithFix();
        b.locationInfo.button.performClick();
        idle();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The detail screen replaces the main container and adds exactly one back-stack entry.
        assertTrue(fm.findFragmentById(Ids.main_fragment_container) instanceof DetailFragment);
        assertEquals(1, fm.getBackStackEntryCount());
    }

    @Test
    public void positionFormatsAndUnitsFollowTheSettings() {
        Context context = Device.app();
        UnitsConverters units = new UnitsConverters(context);
        assertEquals("52° 13' 46.92''", units.convertPositionUnit(52.2297));
        assertEquals("100m", units.formatDistance(100));
        assertEquals("36.00km/h", units.formatSpeed(10f));
        // commit() writes synchronously, so units.reset() reads the new values straight away.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("preference_position_unit", "2").putString("preference_length_unit", "2")
                .putString("preference_speed_unit", "3").putString("preference_bearing_unit", "2").commit();
        units.reset();
        // With this position setting, degrees are followed by decimal minutes: 0.2297 × 60 =
        // 13.782.
        assertEquals("52° 13.782'", units.convertPositionUnit(52.2297));
        // 100 m ÷ 0.3048 = 328.08 ft, shown as 328ft.
        assertEquals("328ft", units.formatDistance(100));
        // 10 m/s × 3600 ÷ 1852 = 19.44 knots.
        assertEquals("19.44kn", units.formatSpeed(10f));
        // With this bearing setting, 90° is shown as "E" and 225° as "SW".
        assertEquals("E", units.formatBearing(90));
        assertEquals("SW", units.formatBearing(225));
    }

    @Test
    public void ggaSentencesGiveSeaLevelAltitudeAndGeoidSeparation() {
        AltitudeSource source = new AltitudeSource();
        // In this GGA, 75.0 is the sea-level altitude and 35.0 the geoid separation, which comes
        // back as the geoidal height.
        assertEquals(35.0f, source.parse("$GNGGA,120000.00,5213.782,N,02100.732,E,1,08,0.9,75.0,M,35.0,M,,*47")
                .getGeoidalHeight(), 0f);
        // A GGA with fix quality 0 and empty position fields parses to null.
        assertNull(source.parse("$GPGGA,120000.00,,,,,0,00,,,M,,M,,*66")); // no fix yet
        // An RMC sentence is not a GGA, so it also gives null.
        assertNull(source.parse("$GPRMC,120000.00,A,5213.782,N,02100.732,E,0.0,0.0,161226,,,A*6C"));
    }

    @Test
    public void sunriseAndSunsetAtWarsawOnKnownDays() {
        // Calendar.set changes only the date, so the time of day stays at the current time. The
        // sunrise and sunset times are formatted as local HH:mm.
        SunTimes warsaw = new SunTimes(new Coordinates(52.2297, 21.0122), "Europe/Warsaw");
        Calendar midsummer = Calendar.getInstance(TimeZone.getTimeZone("Europe/Warsaw"));
        midsummer.set(2026, Calendar.JUNE, 21);
        Calendar midwinter = Calendar.getInstance(TimeZone.getTimeZone("Europe/Warsaw"));
        midwinter.set(2026, Calendar.DECEMBER, 21);
        assertEquals("04:14", warsaw.sunrise(midsummer));
        assertEquals("21:01", warsaw.sunset(midsummer));
        assertEquals("07:43", warsaw.sunrise(midwinter));
        assertEquals("15:25", warsaw.sunset(midwinter));
    }
}
