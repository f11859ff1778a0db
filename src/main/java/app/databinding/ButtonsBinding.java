/*
 * Binds the layout holding a negative and a positive button. inflate builds the tree from
 * Layouts.buttons, adds it to a parent when asked, then hands it to bind, which finds both buttons
 * by id and fails with the resource name of the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.res.Ids;
import app.res.Layouts;

/** ViewBinding for app.databinding.ButtonsBinding. */
public final class ButtonsBinding {
  private final LinearLayout rootView;

  public final Button negativeButton;

  public final Button positiveButton;

  private ButtonsBinding(LinearLayout rootView, Button negativeButton,
      Button positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only lends layout params; the root is added
    // by hand below. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(Layouts.buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonsBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = Ids.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new ButtonsBinding((LinearLayout) rootView, negativeButton, positiveButton);
    }
    // id still holds the last id tried, which is the one not found; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
