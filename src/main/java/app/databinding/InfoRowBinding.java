/*
 * Binds a row made of an icon, a title, a subtitle and a value text under a LinearLayout root.
 * bind takes an already inflated view, looks the four views up in that order, and throws with the
 * resource name of the first one absent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.res.Ids;

/** ViewBinding for app.databinding.InfoRowBinding. */
public final class InfoRowBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final TextView value;

  private InfoRowBinding(LinearLayout rootView, ImageView icon,
      TextView title, TextView subtitle, TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.value = value;
  }

  public static InfoRowBinding bind(View view) {
    int id;
    missingId: {
      // Lookups run in field order, so with several views absent the icon is reported first.
      id = Ids.info_icon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = Ids.info_title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = Ids.info_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(view, id);
      if (subtitle == null) {
        break missingId;
      }

      id = Ids.info_value;
      TextView value = ViewBindings.findChildViewById(view, id);
      if (value == null) {
        break missingId;
      }

      // Root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new InfoRowBinding((LinearLayout) view, icon, title, subtitle, value);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
