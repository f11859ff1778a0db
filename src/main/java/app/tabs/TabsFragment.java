/*
 * Screen that lists the five app tabs in the order saved by TabsRepository and lets the user
 * reorder them, persisting the result. onViewCreated sets up a vertical list and builds an adapter
 * from the loaded order; a menu item rebuilds it from the default order. The adapter's list holds
 * the live order, and onPause writes it back through the repository. The repository field must be
 * filled by injection during attach, before the view is created.
 */
package app.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.WindowInsetsPadding;
import app.databinding.RecyclerViewBinding;
import app.res.Drawables;
import app.res.Ids;
import app.res.Mipmaps;
import app.res.Strings;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class TabsFragment extends InjectableFragment {

    public static final class Factory {

        private Factory() {}

        /** Creates a new instance of this fragment. */
        public TabsFragment create() {
            return new TabsFragment();
        }
    }

    public static final Factory FACTORY = new Factory();

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws outside that
     * window.
     */
    private RecyclerViewBinding binding;

    /**
     * Null until the first setupAdapter call and replaced on every reset, so onPause saves
     * whichever list is current.
     */
    @Nullable
    private TabsAdapter tabsAdapter;

    private ItemTouchHelper itemTouchHelper;

    public TabsRepository getTabsRepository() {
        return tabsRepository;
    }

    /**
     * Repository for loading and saving the tabs order.
     */
    public TabsRepository tabsRepository;

    private RecyclerViewBinding requireBinding() {
        RecyclerViewBinding binding = this.binding;
        if (binding == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return binding;
    }

    private void setupAdapter(@NonNull List<Integer> order) {
        TabsAdapter adapter = createAdapter(order);
        this.tabsAdapter = adapter;
        requireBinding().recyclerView.setAdapter(adapter);
        // The previous touch helper is detached before a new one is attached, so a reset leaves
        // exactly one drag handler on the list.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper.Callback callback = new TabTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(requireBinding().recyclerView);
    }

    private TabsAdapter createAdapter(@NonNull List<Integer> order) {
        Context context = requireContext();
        RecyclerView recyclerView = requireBinding().recyclerView;
        List<TabItem> tabs = buildTabs(order);
        return new TabsAdapter(context, recyclerView, tabs);
    }

    /**
     * Builds a list of tabs from a list of positions representing tab order.
     */
    @NonNull private List<TabItem> buildTabs(@NonNull List<Integer> order) {
        // Each of the five tabs is keyed by its fixed position id, and the saved order names tabs
        // by these ids.
        SparseArrayCompat<TabItem> tabsByPosition = indexTabs(
                new TabItem(getString(Strings.TAB_TITLE_0), Strings.TAB_TITLE_RES_0, 0, Drawables.TAB_ICON_0),
                new TabItem(getString(Strings.TAB_TITLE_1), Strings.TAB_TITLE_RES_1, 1, Drawables.TAB_ICON_1),
                new TabItem(getString(Strings.TAB_TITLE_2), Strings.TAB_TITLE_RES_2, 2, Drawables.TAB_ICON_2),
                new TabItem(getString(Strings.TAB_TITLE_3), Strings.TAB_TITLE_RES_3, 3, Drawables.TAB_ICON_3),
                new TabItem(getString(Strings.TAB_TITLE_4), Strings.TAB_TITLE_RES_4, 4, Drawables.TAB_ICON_4)
        );
        List<TabItem> tabs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(order, 10));
        for (Integer i : order) {
            TabItem tab = tabsByPosition.get(i);
            // An id outside 0 to 4 has no tab and throws here; for example, the order [0, 1, 2, 3,
            // 7] fails on the 7. Repeated ids are not rejected, so the same tab item can appear
            // twice.
            if (tab == null) throw new IllegalArgumentException("Required value was null.");
            tabs.add(tab);
        }
        return tabs;
    }

    /**
     * Replaces the adapter rather than reordering the current one; the new order is written only
     * at the next onPause.
     */
    private void resetToDefault() {
        setupAdapter(tabsRepository.defaultOrder());
    }

    /**
     * Indexes tabs by position.
     */
    @NonNull private SparseArrayCompat<TabItem> indexTabs(@NonNull TabItem... tabs) {
        SparseArrayCompat<TabItem> index = new SparseArrayCompat<>();
        for (TabItem tab : tabs) {
            // A later tab with the same position replaces an earlier one in the index.
            index.put(tab.getPosition(), tab);
        }
        return index;
    }

    private final MenuProvider menuProvider = new MenuProvider() {
        @Override public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
            // Returning false for other items lets other menu providers handle them.
            if (menuItem.getItemId() == Ids.RESET_TABS) {
                resetToDefault();
                return true;
            } else {
                return false;
            }
        }

        @Override public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
            menuInflater.inflate(Mipmaps.TABS_MENU, menu);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds the returned
        // root.
        binding = RecyclerViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the fragment does not hold on to the destroyed view hierarchy.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves on every pause; skipped when no adapter has been built yet.
        if (tabsAdapter != null) {
            tabsRepository.saveTabs(tabsAdapter.getTabs());
        }
    }

    /**
     * Sets up the fragment based on the view.
     * <p>
     * Creates a new or re-creates adapter and sets the order
     * based on the saved order, or the default order if nothing is saved.
     *
     * @param view Fragment view
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        requireBinding().recyclerView.setLayoutManager(layoutManager);
        // tabsRepository must already be injected here. loadTabs falls back to the default order
        // when saved data is missing, unreadable or shorter than five entries.
        setupAdapter(tabsRepository.loadTabs());
        // The provider is tied to the view lifecycle, so the menu shows only while the view is at
        // least started and is removed when the view is destroyed.
        requireActivity().addMenuProvider(
                menuProvider, getViewLifecycleOwner(), Lifecycle.State.STARTED);
        /* Let the list scroll into its padding. */
        requireBinding().recyclerView.setClipToPadding(false);
        WindowInsetsPadding.applyBottomInsetPadding(
                requireBinding().recyclerView, 0);
    }


}
