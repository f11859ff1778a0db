/*
 * Binds a FrameLayout row holding a label and an AppCompatSpinner. bind looks up spinner_label,
 * stored as titleView, then spinner, and throws with the resource name of the first one absent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBindings;

import app.res.Ids;

/** ViewBinding for app.databinding.SpinnerRowBinding. */
public final class SpinnerRowBinding {
  private final FrameLayout rootView;

  public final TextView titleView;

  public final AppCompatSpinner spinner;

  private SpinnerRowBinding(FrameLayout rootView, TextView titleView,
      AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.spinner = spinner;
  }

  public static SpinnerRowBinding bind(View view) {
    int id;
    missingId: {
      // The label is checked first, so if both views are absent only spinner_label is reported.
      id = Ids.spinner_label;
      TextView titleView = ViewBindings.findChildViewById(view, id);
      if (titleView == null) {
        break missingId;
      }

      id = Ids.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(view, id);
      if (spinner == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a FrameLayout.
      return new SpinnerRowBinding((FrameLayout) view, titleView, spinner);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
