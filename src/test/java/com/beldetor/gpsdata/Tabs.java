package com.beldetor.gpsdata;

import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.beldetor.gpsdata.activities.MainActivity;

import app.res.Ids;
import app.tabs2.MainTabsAdapter;

import org.robolectric.Shadows;

/** Opens a tab of the main screen's pager as the user would, and finds its fragment. */
public final class Tabs {
    private Tabs() {
    }

    /** Opens the tab of the given id where the user's tab order puts it. */
    public static Fragment open(MainActivity activity, int tab) {
        ViewPager2 pager = activity.findViewById(Ids.view_pager);
        int position = ((MainTabsAdapter) pager.getAdapter()).getOrderedTabs().indexOf(tab);
        pager.setCurrentItem(position, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1800);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(Ids.main_fragment_container);
        Fragment fragment = host.getChildFragmentManager().findFragmentByTag("f" + pager.getAdapter().getItemId(position));
        assertNotNull(fragment);
        return fragment;
    }

    /** The first fragment of the type in the manager or any of its fragments' child managers. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
