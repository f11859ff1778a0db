/*
 * Binds a layout made of a toolbar header and a fragment container. inflate creates the tree from
 * Layouts.container_layout and passes it to bind, which finds the header, binds its children
 * through AppBarToolbarBinding, then finds the container; the first absent id ends the search with
 * a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import app.res.Ids;
import app.res.Layouts;

/** ViewBinding for app.databinding.ContainerLayoutBinding. */
public final class ContainerLayoutBinding {
  private final LinearLayout rootView;

  public final AppBarToolbarBinding header;

  public final FragmentContainerView fragmentContainer;

  private ContainerLayoutBinding(LinearLayout rootView,
      AppBarToolbarBinding header, FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.header = header;
    this.fragmentContainer = fragmentContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ContainerLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContainerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from it; it is attached
    // below only when attachToParent is true.
    View root = inflater.inflate(Layouts.container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContainerLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own binding runs before the container is looked up, so a problem inside the
      // header surfaces first.
      AppBarToolbarBinding binding_header = AppBarToolbarBinding.bind(header);

      id = Ids.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ContainerLayoutBinding((LinearLayout) rootView, binding_header, fragmentContainer);
    }
    // The message joins a fixed prefix with the full resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
