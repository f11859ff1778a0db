/*
 * Checks the rules underneath the settings screens without any UI: unit formatting from stored
 * choices, the theme values mapped to styles, the saved tab order and the developer store link.
 * Each test writes the default shared preferences with commit() and then reads them back through
 * the class under test. UnitsConverters picks up changed choices only after reset, which the first
 * test relies on.
 */
package com.beldetor.gpsdata.settings;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.beldetor.gpsdata.Device;
import com.beldetor.gpsdata.app.GpsDataApp;
import com.squareup.moshi.Moshi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import app.res.Styles;
import app.settings.ThemeController;
import app.settings.ThemePreferences;
import app.store.StoreLinks;
import app.store.StoreType;
import app.tabs.TabsRepository;
import units.UnitsConverters;

/** The rules the settings rest on: units, the theme mapping, the saved tab order and the store links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    /**
     * Built once per test instance; all tests share the application's default preference store.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Device.app());

    @Test
    public void unitsFollowTheStoredChoicesOnceReset() {
        // commit() writes at once, so the converter built next reads "1".
        prefs.edit().putString("preference_speed_unit", "1").commit();
        UnitsConverters units = new UnitsConverters(Device.app());
        // 10 per second formats as 36.00 km/h, since 10 × 3.6 = 36.
        assertEquals("36.00km/h", units.formatSpeed(10f));
        prefs.edit().putString("preference_speed_unit", "3").putString("preference_length_unit", "2")
                .putString("preference_bearing_unit", "2").putString("preference_position_unit", "3").commit();
        // Still km/h: the converter keeps the choices it read until reset is called.
        assertEquals("36.00km/h", units.formatSpeed(10f));

        units.reset();
        // After reset the new choices apply: 10 × 1.9438 gives 19.44 knots.
        assertEquals("19.44kn", units.formatSpeed(10f));
        // 100 × 3.2808 gives 328 feet, rounded to a whole number.
        assertEquals("328ft", units.formatDistance(100));
        // Bearing choice "2" gives a compass letter, and 100 degrees falls in the E sector.
        assertEquals("E", units.formatBearing(100));
        assertEquals("52.5°", units.convertPositionUnit(52.5));
        prefs.edit().putString("preference_bearing_unit", "3").putString("preference_speed_unit", "2").commit();
        units.reset();
        // Bearing choice "3" gives a plain number in place of a compass letter.
        assertEquals("1599", units.formatBearing(90));
        // Speed choice "2" gives miles per hour: 10 × 2.2369 gives 22.37.
        assertEquals("22.37mph", units.formatSpeed(10f));
    }

    @Test
    public void themeValuesMapToStylesAndUnknownOnesToLight() {
        ThemeController themes = new ThemeController(new ThemePreferences(Device.app(), prefs));
        // With no pref_theme stored the light theme is chosen.
        assertEquals(Styles.lightTheme, themes.getTheme());
        prefs.edit().putString("pref_theme", "2").commit();
        assertEquals(Styles.alternateTheme, themes.getTheme());
        // setDarkTheme stores "3", the same value the dark theme maps to.
        themes.setDarkTheme();
        assertEquals("3", prefs.getString("pref_theme", null));
        assertEquals(Styles.darkTheme, themes.getTheme());
        prefs.edit().putString("pref_theme", "9").commit();
        // Any value outside the known ones falls back to the light theme.
        assertEquals(Styles.lightTheme, themes.getTheme());
    }

    @Test
    public void savedTabOrderIsReadBackAndBadDataGivesTheDefault() {
        TabsRepository tabs = new TabsRepository(new Moshi.Builder().build(), prefs);
        // With no saved order the tabs come back in their default order 0 to 4.
        assertEquals(List.of(0, 1, 2, 3, 4), tabs.loadTabs());
        prefs.edit().putString("tabs_order", "[4,3,2,1,0]").commit();
        assertEquals(List.of(4, 3, 2, 1, 0), tabs.loadTabs());
        prefs.edit().putString("tabs_order", "[1,0]").commit();
        // A list of the wrong length is rejected and the default order is returned.
        assertEquals(List.of(0, 1, 2, 3, 4), tabs.loadTabs());
        prefs.edit().putString("tabs_order", "not json").commit();
        // Text that is not JSON also gives the default order rather than an exception.
        assertEquals(List.of(0, 1, 2, 3, 4), tabs.loadTabs());
    }

    @Test
    public void developerPageNamesTheAppsDeveloper() {
        // A bare Activity is enough to record the started view intent.
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        StoreLinks.openDeveloperPage(activity, GpsDataApp.companion.getAppName(), StoreType.GooglePlay);
        // The link carries the developer name as the id parameter, with spaces encoded as plus
        // signs.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
