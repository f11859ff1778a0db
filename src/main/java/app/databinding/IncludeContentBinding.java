/*
 * Binds a ConstraintLayout that wraps one included content view. inflate creates the tree from
 * Layouts.include_content, and bind finds the view with id content, binds its children through
 * ContentBinding and keeps that nested binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.Ids;
import app.res.Layouts;

/** ViewBinding for app.databinding.IncludeContentBinding. */
public final class IncludeContentBinding {
  private final ConstraintLayout rootView;

  public final ContentBinding content;

  private IncludeContentBinding(ConstraintLayout rootView,
      ContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it below.
    View root = inflater.inflate(Layouts.include_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeContentBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Only the content id is checked here; the children inside it are left to ContentBinding.
      ContentBinding binding_content = ContentBinding.bind(content);

      // Root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new IncludeContentBinding((ConstraintLayout) rootView, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
