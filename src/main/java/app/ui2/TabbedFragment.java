/*
 * Hosts the tabs in a ViewPager2 and keeps either a TabLayout or, when there is none, an activity
 * spinner in step with the current page. onCreateView inflates the layout and keeps the pager.
 * onViewCreated builds the MainTabsAdapter from tabsRepository and attaches the tab layout or
 * spinner, and onDestroyView drops those view references. Each page selection moves the spinner
 * and reports a TabViewEvent through appTracker. onResume reloads the tabs; when they differ from
 * the adapter's, it detaches the adapter and tells MainActivity that the tabs changed.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import analytics.TabViewEvent;
import app.res.Ids;
import app.res.Layouts;
import app.tabs.TabsRepository;
import app.tabs2.MainTabsAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.beldetor.gpsdata.activities.MainActivity;

import event.dispatch.EventDispatcher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import listeners.SimpleOnItemSelectedListener;
import views.ViewHelper;

import java.util.List;

public final class TabbedFragment extends HiltFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Filled by TabsFragmentInjector during injection; the getters below throw while these fields
     * are still null.
     */
    public TabsRepository tabsRepository;
    public EventDispatcher appTracker;

    private ViewPager2 viewPager;
    private Spinner spinner;
    private MainTabsAdapter adapter;

    /**
     * Never reset, so only the first view state without a saved Bundle tracks the starting page.
     */
    private boolean initialTabTracked;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final TabbedFragment create() {
            return new TabbedFragment();
        }
    }

    /**
     * The factory the Kotlin host calls: Kotlin cannot reach create() through this Java class's
     * static Companion field.
     */
    public static TabbedFragment newInstance() {
        return Companion.create();
    }

    /**
     * Relies on List.equals, so the same tabs in another order count as changed.
     */
    private final boolean sameItems(List tabs, List otherTabs) {
        return Intrinsics.areEqual(tabs, otherTabs);
    }

    private final void setupViewPager(ViewPager2 viewPager2) {
        // The tabs loaded here become the adapter's list, which onResume later compares against a fresh
        // load.
        List tabs = getTabsRepository().loadTabs();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        MainTabsAdapter mainTabsAdapter = new MainTabsAdapter(this, context, tabs);
        adapter = mainTabsAdapter;
        viewPager2.setAdapter(mainTabsAdapter);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Reads the field on each call, since onDestroyView may have cleared the spinner
                // by then.
                Spinner spinner = TabbedFragment.this.spinner;
                if (spinner != null) {
                    spinner.setSelection(position);
                }
                TabbedFragment.this.trackPosition(position);
                // Notifies ViewHelper with the host activity on every page change.
                ViewHelper.onPageChanged(TabbedFragment.this.requireActivity());
            }
        });
    }

    private static final void configureTab(TabbedFragment tabbedFragment, TabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        MainTabsAdapter mainTabsAdapter = tabbedFragment.adapter;
        // Yields a null title once onDestroyView has cleared the adapter.
        tab.setText(mainTabsAdapter != null ? mainTabsAdapter.getTabTitle(position) : null);
    }

    private final void setupSpinner(Spinner spinnerView) {
        TabTitleProvider tabTitleProvider = new TabTitleProvider();
        Context context = spinnerView.getContext();
        int itemLayout = androidx.appcompat.R.layout.support_simple_spinner_dropdown_item;
        MainTabsAdapter mainTabsAdapter = adapter;
        if (mainTabsAdapter != null) {
            // Titles come from TabTitleProvider, so the spinner shows them lowercased and
            // capitalized, in the same order as the pager positions.
            spinnerView.setAdapter(new ArrayAdapter(context, itemLayout, tabTitleProvider.buildTitles(mainTabsAdapter)));
            spinnerView.setOnItemSelectedListener(new SimpleOnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    super.onItemSelected(adapterView, view, position, id);
                    // A spinner position maps directly to a pager page because both follow the
                    // adapter's order.
                    ViewPager2 viewPager2 = viewPager;
                    if (viewPager2 != null) {
                        viewPager2.setCurrentItem(position);
                        return;
                    }
                    // Throws if an item is selected after onDestroyView has cleared viewPager.
                    throw new IllegalArgumentException("Required value was null.");
                }
            });
            return;
        }
        // Reached when setupSpinner runs before setupViewPager has set the adapter.
        throw new IllegalArgumentException("Required value was null.");
    }

    private final void configureViewPager(ViewPager2 viewPager2) {
        // Keeps up to 5 pages on each side of the current one alive rather than recreating them.
        viewPager2.setOffscreenPageLimit(5);
    }

    private final void trackPosition(int position) {
        MainTabsAdapter mainTabsAdapter = adapter;
        // Positions without an id, or a cleared adapter, send no event.
        Integer id = mainTabsAdapter != null ? mainTabsAdapter.getTabId(position) : null;
        if (id != null) {
            getAppTracker().onEvent(new TabViewEvent(new TabEventMapper().map(id)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View root = inflater.inflate(Layouts.fragment_tabs, container, false);
        View pagerView = root.findViewById(Ids.view_pager);
        Intrinsics.checkNotNull(pagerView);
        ViewPager2 viewPager2 = (ViewPager2) pagerView;
        configureViewPager(viewPager2);
        this.viewPager = viewPager2;
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every view-bound reference; callbacks that run after this see null and either
        // skip their work or throw.
        spinner = null;
        viewPager = null;
        adapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Spinner spinnerView = spinner;
        if (spinnerView != null) {
            ViewHelper.onSpinnerPaused(spinnerView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Spinner spinnerView = spinner;
        if (spinnerView != null) {
            ViewHelper.onSpinnerResumed(spinnerView);
        }
        MainTabsAdapter mainTabsAdapter = adapter;
        if (mainTabsAdapter != null) {
            // Compares the adapter's list with a fresh load; only a difference while hosted in a
            // MainActivity triggers the rebuild below.
            if (!sameItems(mainTabsAdapter.getOrderedTabs(), getTabsRepository().loadTabs())) {
                FragmentActivity activity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                if (activity instanceof MainActivity) {
                    ViewPager2 viewPager2 = viewPager;
                    if (viewPager2 != null) {
                        // Detaching the adapter before notifying the activity leaves no pages
                        // bound to the stale tab list.
                        viewPager2.setAdapter(null);
                        ((MainActivity) activity).onTabsChanged();
                        return;
                    }
                    throw new IllegalArgumentException("Required value was null.");
                }
                return;
            }
            return;
        }
        // Reached only when onResume runs with no adapter.
        throw new IllegalArgumentException("Required value was null.");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Looked up in the activity rather than in the fragment's own view, so it may be null when
        // the activity has no spinner.
        spinner = requireActivity().findViewById(Ids.spinner);
        ViewPager2 viewPager2 = viewPager;
        if (viewPager2 != null) {
            setupViewPager(viewPager2);
            TabLayout tabLayout = requireView().findViewById(Ids.tab_layout);
            // A TabLayout in the fragment's view takes precedence; the spinner is set up only when
            // there is no TabLayout.
            if (tabLayout != null) {
                ViewPager2 pager = viewPager;
                if (pager != null) {
                    // The mediator asks configureTab for each tab's text by position.
                    TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, (tab, position) -> configureTab(TabbedFragment.this, tab, position));
                    mediator.attach();
                    return;
                }
                throw new IllegalArgumentException("Required value was null.");
            }
            Spinner spinnerView = spinner;
            if (spinnerView != null) {
                setupSpinner(spinnerView);
                return;
            }
            // Without a TabLayout a spinner is required, so a missing one fails here.
            throw new IllegalStateException();
        }
        throw new IllegalArgumentException("Required value was null.");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A fresh start with no saved state reports the starting page once; restored states skip
        // tracking.
        if (savedInstanceState == null && !initialTabTracked) {
            initialTabTracked = true;
            ViewPager2 viewPager2 = viewPager;
            if (viewPager2 != null) {
                trackPosition(viewPager2.getCurrentItem());
            } else {
                throw new IllegalArgumentException("Required value was null.");
            }
        }
        // After a restore, the spinner is set to the pager's current page so both show the same
        // tab.
        if (savedInstanceState != null) {
            Spinner spinnerView = spinner;
            if (spinnerView != null) {
                ViewPager2 pager = viewPager;
                if (pager == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                spinnerView.setSelection(pager.getCurrentItem());
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not run yet; the return null
     * after it is unreachable.
     */
    public final EventDispatcher getAppTracker() {
        EventDispatcher eventDispatcher = appTracker;
        if (eventDispatcher != null) {
            return eventDispatcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appTracker");
        return null;
    }

    /**
     * Same contract as getAppTracker: throws while tabsRepository is unset.
     */
    public final TabsRepository getTabsRepository() {
        TabsRepository repository = tabsRepository;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabsRepository");
        return null;
    }
}
