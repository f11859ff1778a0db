/*
 * Binds a row with an icon and four text labels under a LinearLayout root. bind fetches the five
 * views in the order icon, label1 through label4, and returns them together; lookup stops at the
 * first absent id and throws with its resource name, so a row lacking several views reports only
 * the earliest.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.Ids;

/** ViewBinding for app.databinding.DetailRowBinding. */
public final class DetailRowBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  private DetailRowBinding(LinearLayout rootView, ImageView icon,
      TextView label1, TextView label2, TextView label3,
      TextView label4) {
    this.rootView = rootView;
    this.icon = icon;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
  }

  public static DetailRowBinding bind(View view) {
    int id;
    missingId: {
      id = Ids.detail_icon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.detail_label1;
      TextView label1 = ViewBindings.findChildViewById(view, id);
      if (label1 == null) {
        break missingId;
      }

      id = Ids.detail_label2;
      TextView label2 = ViewBindings.findChildViewById(view, id);
      if (label2 == null) {
        break missingId;
      }

      id = Ids.detail_label3;
      TextView label3 = ViewBindings.findChildViewById(view, id);
      if (label3 == null) {
        break missingId;
      }

      id = Ids.detail_label4;
      TextView label4 = ViewBindings.findChildViewById(view, id);
      if (label4 == null) {
        break missingId;
      }

      // Root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new DetailRowBinding((LinearLayout) view, icon, label1, label2, label3, label4);
    }
    // getResourceName gives the name in package:type/entry form, which ends up in the exception
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
