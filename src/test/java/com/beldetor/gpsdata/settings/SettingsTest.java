/*
 * Runs settings end to end: MainActivity opens PreferencesActivity from its menu, the test changes
 * preferences on its pages, and backToMain returns the result so the main screen shows the change.
 * openSettings and backToMain share the main controller and the request intent, so every test
 * calls openSettings first. Views are laid out at a fixed size before their text, visibility or
 * bounds are read, because findViewHolderForAdapterPosition, isShown and getGlobalVisibleRect all
 * depend on a completed layout. texts, recycler and covers walk the view tree depth first to
 * collect shown text, find a list or test whether one view hides another.
 */
package com.beldetor.gpsdata.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetor.gpsdata.Device;
import com.beldetor.gpsdata.Tabs;
import com.beldetor.gpsdata.R;
import com.beldetor.gpsdata.activities.MainActivity;
import com.beldetor.gpsdata.preferences.PreferencesActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.settings2.PremiumPreferenceFragment;
import app.settings2.SettingsFragment;

/** Settings from the main menu: the preference screens, units, theme and the tab order. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Appends the text of every shown TextView in depth-first order, so the list follows the
     * on-screen order of the tree.
     */
    private static void texts(View view, List<String> out) {
        // isShown is false when the view or any ancestor is not visible or not attached, so hidden
        // pages add nothing.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs give the tree a definite size; without this the views have zero
        // bounds.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns the first RecyclerView found depth first, or null when there is none.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof check in the loop condition makes leaf views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** True when a shown view of the tree draws an opaque background over the whole area. */
    private static boolean covers(View view, Rect area) {
        Rect bounds = new Rect();
        // Only an opaque background hides what is beneath, so translucent or missing backgrounds
        // never count as covering.
        if (view.isShown() && view.getBackground() != null && view.getBackground().getOpacity() == PixelFormat.OPAQUE
                && view.getGlobalVisibleRect(bounds) && bounds.contains(area)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (covers(((ViewGroup) view).getChildAt(i), area)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set by openSettings and used again by backToMain and the tab order test.
     */
    private ActivityController<MainActivity> main;
    private Intent request;

    private ActivityController<PreferencesActivity> openSettings() {
        Device.ready();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric records the for-result start instead of launching PreferencesActivity.
        Shadows.shadowOf(main.get()).clickMenuItem(R.id.action_settings);
        request = Shadows.shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(PreferencesActivity.class.getName(), request.getComponent().getClassName());
        // Main is paused and stopped, as it would be while the settings screen is on top.
        main.pause().stop();
        // Building from the recorded request gives the settings screen the same intent
        // MainActivity sent.
        return Robolectric.buildActivity(PreferencesActivity.class, request).setup();
    }

    private MainActivity backToMain(ActivityController<PreferencesActivity> settings) {
        // Settings are torn down before the result is delivered, matching the order of a real
        // return.
        settings.pause().stop().destroy();
        Shadows.shadowOf(main.get()).receiveResult(request, Activity.RESULT_OK, null);
        // restart then resume runs onRestart, onStart and onResume, so main applies the changed
        // preferences as it would on return.
        main.restart().resume();
        idle();
        return main.get();
    }

    private static SettingsFragment settingsPage(PreferencesActivity screen) {
        // The top-level list is the PremiumPreferenceFragment.
        PremiumPreferenceFragment top = Tabs.find(screen.getSupportFragmentManager(), PremiumPreferenceFragment.class);
        // Prints diagnostics only and does not affect the outcome.
        System.out.println("On open: back stack " + screen.getSupportFragmentManager().getBackStackEntryCount()
                + ", settings container " + screen.getSupportFragmentManager().findFragmentById(R.id.settingsContainer));
        List<String> entries = new ArrayList<>();
        // Layout must come first, or isShown and the list rows give nothing for texts to collect.
        layout(screen.getWindow().getDecorView());
        texts(top.getListView(), entries);
        System.out.println("Top-level list: " + entries + " title " + screen.getSupportActionBar().getTitle());
        // containsAll checks presence only, not order, and the message shows the entries actually
        // found.
        assertTrue(entries.toString(), entries.containsAll(List.of("Rate this app", "Other apps", "Buy premium",
                "Settings", "Tab order", "Information", "Privacy policy")));
        // Clicking the Settings entry opens its page, and the action bar title follows it.
        top.findPreference(screen.getString(R.string.prefKeySettings)).performClick();
        idle();
        assertEquals("Settings", screen.getSupportActionBar().getTitle().toString());
        return Tabs.find(screen.getSupportFragmentManager(), SettingsFragment.class);
    }

    @Test
    public void aPageCoversTheTopLevelListWhileItIsOpenAndBackShowsTheList() {
        PreferencesActivity screen = openSettings().get();
        PremiumPreferenceFragment top = Tabs.find(screen.getSupportFragmentManager(), PremiumPreferenceFragment.class);
        View pages = screen.findViewById(R.id.settingsContainer);
        // The list's visible rect is only known after layout.
        layout(screen.getWindow().getDecorView());
        Rect list = new Rect();
        assertTrue(top.getListView().getGlobalVisibleRect(list));
        // The settings page opened on start must draw an opaque background over the whole list, or
        // the list would show through.
        assertTrue("the settings page covers the list", covers(pages, list));

        // Back goes through the dispatcher, which closes the page and leaves the screen on the
        // top-level list.
        screen.getOnBackPressedDispatcher().onBackPressed();
        idle();
        layout(screen.getWindow().getDecorView());
        assertTrue(top.getListView().isShown());
        assertFalse("after Back nothing covers the list", covers(pages, list));

        // The Feature entry opens the tab order page, which must cover the list as well.
        top.findPreference(screen.getString(R.string.prefKeyFeature)).performClick();
        idle();
        layout(screen.getWindow().getDecorView());
        assertTrue("the tab order page covers the list", covers(pages, list));
    }

    @Test
    public void speedUnitAndDebugModeChosenInSettingsShowOnTheMainScreen() {
        ActivityController<PreferencesActivity> settings = openSettings();
        SettingsFragment page = settingsPage(settings.get());
        System.out.println("Settings page title " + settings.get().getSupportActionBar().getTitle());
        ListPreference speed = page.findPreference("preference_speed_unit");
        // Speed choice "2" is miles per hour, as SettingsRulesTest shows.
        speed.setValue("2");
        ((androidx.preference.TwoStatePreference) page.findPreference(settings.get().getString(R.string.prefKeyDebugMode))).setChecked(true);

        // The changes take effect only after the result is delivered and main resumes.
        MainActivity activity = backToMain(settings);
        Device.fix();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idle();
        List<String> shown = new ArrayList<>();
        layout(activity.getWindow().getDecorView());
        // Text is gathered from the GpsFragment's view only, so other tabs cannot satisfy the mph
        // check.
        texts(Tabs.find(activity.getSupportFragmentManager(), app.gpsinfo.ui.GpsFragment.class).requireView(), shown);
        System.out.println("GPS info tab: " + shown + "; title " + activity.getSupportActionBar().getTitle());
        assertEquals("3/5", activity.getSupportActionBar().getTitle().toString());
        // The collected text must include mph, the unit chosen above.
        assertTrue(shown.toString(), shown.toString().contains("mph"));
    }

    @Test
    public void darkThemeChosenInSettingsRecreatesTheMainScreenInIt() {
        ActivityController<PreferencesActivity> settings = openSettings();
        // prefKeyListOption is the theme list, whose value "3" maps to the dark theme.
        ListPreference theme = settingsPage(settings.get()).findPreference(settings.get().getString(R.string.prefKeyListOption));
        System.out.println("Theme entries: " + java.util.Arrays.toString(theme.getEntries()));
        // Kept so the printout can show whether main was recreated; only the theme is asserted.
        MainActivity before = main.get();
        theme.setValue("3");

        backToMain(settings);
        idle();
        MainActivity now = main.get();
        System.out.println("Main screen theme " + now.themeResId() + " dark " + app.res.Styles.darkTheme + " recreated " + (now != before));
        // themeResId reports the theme main now runs with, which must be the dark style.
        assertEquals(app.res.Styles.darkTheme, now.themeResId());
    }

    @Test
    public void movingATabInTheTabOrderPageMovesItInThePager() {
        ActivityController<PreferencesActivity> settings = openSettings();
        PremiumPreferenceFragment top = Tabs.find(settings.get().getSupportFragmentManager(), PremiumPreferenceFragment.class);
        // The Feature entry opens the tab order page.
        top.findPreference(settings.get().getString(R.string.prefKeyFeature)).performClick();
        idle();
        app.tabs.TabsFragment order = Tabs.find(settings.get().getSupportFragmentManager(), app.tabs.TabsFragment.class);
        // Without layout findViewHolderForAdapterPosition returns null and the loop below would
        // throw.
        layout(settings.get().getWindow().getDecorView());
        RecyclerView rows = recycler(order.requireView());
        // Five rows, one for each tab in the default order 0 to 4.
        for (int i = 0; i < 5; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            System.out.println("Row " + i + " arrows: first " + row.findViewById(R.id.rowFirstIcon).getVisibility()
                    + " second " + row.findViewById(R.id.rowSecondIcon).getVisibility());
        }
        // The first row can move down and the last row up.
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowFirstIcon).getVisibility());
        // The second icon of the last row moves it up.
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rowSecondIcon).getVisibility());
        TabLayout tabs = main.get().findViewById(R.id.tab_layout);
        // Label of the first pager tab before the move, read from main while it is stopped.
        String first = tabs.getTabAt(0).getText().toString();
        // The first icon on row 0 moves that tab down one place.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rowFirstIcon).performClick();
        idle();

        // Main has to resume before the pager reflects the new order.
        tabs = backToMain(settings).findViewById(R.id.tab_layout);
        System.out.println("Pager tabs after the move: " + tabs.getTabAt(0).getText() + ", " + tabs.getTabAt(1).getText());
        // The former first tab is now second, and some other tab has taken its place at the front.
        assertEquals(first, tabs.getTabAt(1).getText().toString());
        assertNotEquals(first, tabs.getTabAt(0).getText().toString());
    }
}
