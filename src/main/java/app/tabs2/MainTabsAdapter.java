/*
 * Pager adapter that turns a caller-supplied ordering of tab ids into fragments and upper-cased
 * titles. A position maps to a tab id through orderedTabs, and that id picks both the fragment
 * class and the title resource. Titles are resolved once in the constructor. FragmentStateAdapter
 * creates fragments on demand, tied to the host fragment's child manager and view lifecycle.
 */
package app.tabs2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.address.AddressFragment;
import app.adapters.TabsFragment;
import app.gpsinfo.ui.GpsFragment;
import app.inject.LocationMapFragment;
import app.res.Strings;
import app.satellite.SatelliteFragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MainTabsAdapter extends FragmentStateAdapter {

    private final List orderedTabs;
    private final int[] tabLabelIds;
    private String[] tabTitles;

    public MainTabsAdapter(Fragment fragment, Context context, List orderedTabs) {
        // Because it uses the view lifecycle, the adapter must be built after the host fragment's
        // view exists; getViewLifecycleOwner throws before that.
        super(
                fragment.getChildFragmentManager(),
                fragment.getViewLifecycleOwner().getLifecycle()
        );
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderedTabs, "orderedTabs");

        this.orderedTabs = orderedTabs;
        // Title resources, indexed by tab id
        this.tabLabelIds = new int[]{
                Strings.tabAzimuth,
                Strings.tabSatellites,
                Strings.tabGps,
                Strings.tabMap,
                Strings.tabTabs
        };
        // Filled with empty strings first and then overwritten with resolved titles; both loops
        // cover all five ids.
        String[] titles = new String[tabLabelIds.length];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = "";
        }
        this.tabTitles = titles;
        for (int i = 0; i < tabLabelIds.length; i++) {
            String title = context.getString(tabLabelIds[i]);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            tabTitles[i] = title;
        }
    }

    private final Fragment createTabFragment(int tabId) {
        // Ids 0 to 4 select fixed screens; any other id falls back to the address screen.
        if (tabId == 0) {
            return new app.azimuth.SatelliteFragment();
        }
        if (tabId == 1) {
            return new SatelliteFragment();
        }
        if (tabId == 2) {
            return new GpsFragment();
        }
        if (tabId == 3) {
            return new LocationMapFragment();
        }
        if (tabId == 4) {
            return TabsFragment.Companion.newInstance();
        }
        return AddressFragment.Companion.newInstance();
    }

    @Override
    public Fragment createFragment(int position) {
        // A position past the end of orderedTabs yields a blank Fragment instead of an exception;
        // with three tabs, position 5 gives an empty page.
        Integer tabId = (Integer) CollectionsKt.getOrNull(orderedTabs, position);
        return tabId != null ? createTabFragment(tabId.intValue()) : new Fragment();
    }

    public final List getOrderedTabs() {
        return orderedTabs;
    }

    public final CharSequence getTabTitle(int position) {
        int tabId = getTabId(position);
        // The modulo keeps ids above 4 in range; for example, id 5 reads index 0.
        String title = tabTitles[tabId % tabTitles.length];
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        // Upper-casing uses the default locale, so letter mapping follows the device language.
        String upper = title.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
        return upper;
    }

    /**
     * Unlike createFragment, a position outside orderedTabs throws IndexOutOfBoundsException here.
     */
    public final int getTabId(int position) {
        return ((Number) orderedTabs.get(position)).intValue();
    }

    // Item count follows the number of ordered tabs
    @Override
    public int getItemCount() {
        return orderedTabs.size();
    }
}
