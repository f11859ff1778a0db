/*
 * Binds a screen holding a frame, a coordinator, a second frame, the main fragment container, a
 * card and an action button under a LinearLayout root. inflate builds the tree from Layouts.screen
 * and bind looks up six ids in turn, stopping with a NullPointerException at the first one absent.
 * Several ids differ from the field names they fill, so the pairing is fixed by constructor
 * argument order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.res.Ids;
import app.res.Layouts;

/** ViewBinding for app.databinding.ScreenBinding. */
public final class ScreenBinding {
  private final LinearLayout rootView;

  public final FrameLayout frameLayout;

  public final CoordinatorLayout bottomSheetContainer;

  public final FrameLayout adViewContainer;

  public final LinearLayout main;

  public final FragmentContainerView fragmentContainer;

  public final MaterialCardView noGpsInfoContainer;

  public final Button actionButton;

  private ScreenBinding(LinearLayout rootView, FrameLayout frameLayout,
      CoordinatorLayout bottomSheetContainer, FrameLayout adViewContainer,
      LinearLayout main, FragmentContainerView fragmentContainer,
      MaterialCardView noGpsInfoContainer, Button actionButton) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.bottomSheetContainer = bottomSheetContainer;
    this.adViewContainer = adViewContainer;
    this.main = main;
    this.fragmentContainer = fragmentContainer;
    this.noGpsInfoContainer = noGpsInfoContainer;
    this.actionButton = actionButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; with attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(Layouts.screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Stored in bottomSheetContainer.
      id = Ids.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Stored in adViewContainer.
      id = Ids.frame_layout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // main is the root view itself, so main and getRoot() return the same LinearLayout; no
      // lookup is made and id keeps its last value.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // This is the container TabsFragment replaces with the detail screen.
      id = Ids.main_fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Stored in noGpsInfoContainer.
      id = Ids.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = Ids.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Argument order decides the mapping; swapping frameLayout and frameLayout2 here would still
      // compile but swap the two fields.
      return new ScreenBinding((LinearLayout) rootView, frameLayout, coordinatorLayout, frameLayout2,
          linearLayout, fragmentContainer, cardView, actionButton);
    }
    // id is whichever of the six lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
