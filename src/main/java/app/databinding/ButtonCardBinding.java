/*
 * Holds the four child views of a card layout (icon, label, button, text) together with its
 * LinearLayout root. bind checks each id in turn and stops at the first one absent, throwing with
 * that id's resource name; otherwise it returns a binding whose fields stay fixed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.Ids;

/** ViewBinding for app.databinding.ButtonCardBinding. */
public final class ButtonCardBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView label;

  public final MaterialButton button;

  public final TextView text;

  private ButtonCardBinding(LinearLayout rootView, ImageView icon,
      TextView label, MaterialButton button, TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.button = button;
    this.text = text;
  }

  public static ButtonCardBinding bind(View view) {
    int id;
    // Each id is stored before its lookup, so after a break out of this block id names the view
    // that was absent.
    missingId: {
      id = Ids.card_icon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.card_label;
      TextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      id = Ids.card_button;
      MaterialButton button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.card_text;
      TextView text = ViewBindings.findChildViewById(view, id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new ButtonCardBinding((LinearLayout) view, icon, label, button, text);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
