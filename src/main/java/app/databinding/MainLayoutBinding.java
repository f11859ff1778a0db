/*
 * Binds the main screen: a toolbar header, a content ConstraintLayout and three section views.
 * inflate creates the tree from Layouts.main_layout; bind then finds the ids in order header,
 * content_layout, section1, section2, section3, binding each nested layout as it reaches it. Any
 * absent id ends the search with a NullPointerException naming it, and ids after it are not
 * checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.Ids;
import app.res.Layouts;

/** ViewBinding for app.databinding.MainLayoutBinding. */
public final class MainLayoutBinding {
  private final LinearLayout rootView;

  public final AppBarToolbarBinding header;

  public final ConstraintLayout contentLayout;

  public final SectionBinding section1;

  public final SectionTwoBinding section2;

  public final SectionThreeBinding section3;

  private MainLayoutBinding(LinearLayout rootView, AppBarToolbarBinding header,
      ConstraintLayout contentLayout, SectionBinding section1,
      SectionTwoBinding section2, SectionThreeBinding section3) {
    this.rootView = rootView;
    this.header = header;
    this.contentLayout = contentLayout;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static MainLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends layout params; addView below attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(Layouts.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's children are bound right away, before content_layout is looked up.
      AppBarToolbarBinding binding_header = AppBarToolbarBinding.bind(header);

      id = Ids.content_layout;
      // Unlike the sections, contentLayout is kept as a plain view with no nested binding.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Ids.section1;
      View section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }
      // Each section has its own binding type: SectionBinding here, then SectionTwoBinding and
      // SectionThreeBinding below.
      SectionBinding binding_section1 = SectionBinding.bind(section1);

      id = Ids.section2;
      View section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }
      SectionTwoBinding binding_section2 = SectionTwoBinding.bind(section2);

      id = Ids.section3;
      View section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }
      SectionThreeBinding binding_section3 = SectionThreeBinding.bind(section3);

      // Root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new MainLayoutBinding((LinearLayout) rootView, binding_header, contentLayout,
          binding_section1, binding_section2, binding_section3);
    }
    // id is whichever of the five lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
