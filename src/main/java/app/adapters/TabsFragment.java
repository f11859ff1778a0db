package app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.WindowInsetsPadding;
import app.databinding.RecyclerListBinding;
import app.res.Dimens;
import app.res.Drawables;
import app.res.Ids;
import app.res.Strings;

import com.beldetor.gpsdata.activities.AssistedGpsActivity;
import com.beldetor.gpsdata.activities.GeocodeAddressActivity;

import event.dispatch.EventDispatcher;

import events.AssistedGpsEvent;
import events.GeocodeAddressEvent;
import events.OpenDetailEvent;

import androidx.recyclerview.widget.DividerItemDecoration;

import android.graphics.drawable.InsetDrawable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import speed.DetailFragment;

/**
  Menu screen: a list of tiles that open the detail screen, the address
  geocoder or the assisted GPS screen.
 */
public final class TabsFragment extends BaseHiltFragment {
  public static final Companion Companion = new Companion(null);

  /**
   * Assigned through TabsFragmentInjector; read through getAppTracker(), which throws while it is
   * still unset.
   */
  public EventDispatcher appTracker;
  private RecyclerListBinding binding;

  public TabsFragment() {}

  /** Lets the click function reach the private click handler. */
  public static final void access$onItemClickListener(TabsFragment fragment, int pos) {
    fragment.onItemClickListener(pos);
  }

  /**
   * Returns the view binding; only set between onCreateView and onDestroyView.
   * @return RecyclerListBinding
  */
  private RecyclerListBinding getBinding() {
    RecyclerListBinding current = this.binding;
    // Null before onCreateView and after onDestroyView; reading the binding outside that window
    // throws.
    if (current == null) {
      throw new IllegalArgumentException("Required value was null.");
    } else {
      return current;
    }
  }

  /**
   * Routes the selected menu row to detail, address geocoding or assisted GPS.
   * @param pos int
  */
  private final void onItemClickListener(int pos) {
    // Positions follow the order tiles are added in onViewCreated: 0 detail, 1 geocode, 2 assisted
    // GPS. Any other position does nothing.
    switch (pos) {
    case 0:
      // Each branch sends its event before navigating, so the event is sent even if
      // requireActivity or requireContext then throws on a detached fragment.
      this.getAppTracker().onEvent(new OpenDetailEvent());
      this.openDetailFragment();
      break;
    case 1:
      this.getAppTracker().onEvent(new GeocodeAddressEvent());
      GeocodeAddressActivity.Companion.start(this.requireActivity());
      break;
    case 2:
      this.getAppTracker().onEvent(new AssistedGpsEvent());
      AssistedGpsActivity.Companion.start(this.requireContext());
    }

  }

  /**
   * Opens the detail screen on the back stack with fade animations.
  */
  private final void openDetailFragment() {
    FragmentManager manager = this.requireActivity().getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    // On the back stack so Back returns to this menu; the third and fourth animations play on that
    // pop.
    transaction.addToBackStack(null);
    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
    transaction.replace(Ids.main_fragment_container, DetailFragment.Companion.newInstance());
    transaction.commit();
  }

  /**
   * Inflates the list layout.
   * @param inflater LayoutInflater,
   * @param container ViewGroup,
   * @param savedInstanceState Bundle
  */
  @Override
  public View onCreateView(LayoutInflater inflater,
          ViewGroup container, Bundle savedInstanceState) {
    // attachToParent is false because the fragment manager adds the returned root to the
    // container.
    this.binding = RecyclerListBinding.inflate(inflater, container, false);
    return this.getBinding().getRoot();
  }

  /**
   * Drops the binding once the view is destroyed.
  */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the destroyed view tree is not held; getBinding() throws from here until the next
    // onCreateView.
    this.binding = null;
  }

  /**
   * Sets up the menu list with its divider, tiles and click handling.
   * @param view View,
   * @param savedInstanceState Bundle
  */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    FragmentActivity activity = this.getActivity();
    // false keeps the tiles in top-to-bottom order.
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    this.getBinding().recycler.setLayoutManager(layoutManager);
    Context context = this.requireContext();
    // The platform list divider, inset by the start and end margins.
    DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    divider.setDrawable(new InsetDrawable(divider.getDrawable(), getResources().getDimensionPixelSize(Dimens.divider_margin_start), 0,
            getResources().getDimensionPixelSize(Dimens.divider_margin_end), 0));
    this.getBinding().recycler.addItemDecoration(divider);
    // This order fixes the positions onItemClickListener switches on; reorder both together.
    ArrayList tabs = new ArrayList();
    tabs.add(new TabItem(Strings.detail_title, Strings.detail_summary, Drawables.ic_detail));
    tabs.add(new TabItem(Strings.geocode_title, Strings.geocode_summary, Drawables.ic_geocode));
    tabs.add(new TabItem(Strings.agps_title, Strings.agps_summary, Drawables.ic_agps));
    RecyclerView recycler = this.getBinding().recycler;
    FragmentActivity hostActivity = this.requireActivity();
    // Rows are inflated with the host activity's context, not the fragment's wrapped context.
    recycler.setAdapter(new TabAdapter(hostActivity, tabs, new ItemClickFunction(this)));
    // Pads the list's bottom by the system bars' inset, with no extra padding of its own.
    WindowInsetsPadding.applyBottomInsetPadding(this.getBinding().recycler, 0);
  }

  /**
   * Returns the event dispatcher used by this fragment.
   * @return EventDispatcher
  */
  public final EventDispatcher getAppTracker() {
    EventDispatcher tracker = this.appTracker;
    if (tracker == null) {
      // Always throws, so the return after it is never reached.
      Intrinsics.throwUninitializedPropertyAccessException("appTracker");
      return null;
    } else {
      return tracker;
    }
  }

  /** Creates new instances of the fragment. */
  public static final class Companion {
    private Companion() {}

    /**
     * The marker parameter only tells this constructor apart from the private one; callers pass
     * null.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Creates a new fragment.
     * @return TabsFragment
    */
    public final TabsFragment newInstance() {
      // Takes no arguments, so no Bundle is set on the new fragment.
      return new TabsFragment();
    }
  }
}
