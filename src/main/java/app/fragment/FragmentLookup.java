/*
 * Finds a collaborator of a given type by checking whether a fragment's parent fragment or host
 * activity is an instance of that type.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * Strategies for locating collaborators through fragment hierarchy.
 */
public abstract class FragmentLookup {

  /**
   * Both lookups run before either result is used. The parent fragment wins over the host
   * activity, and null means neither matched.
   */
  public static Object findInHostOrParent(Fragment fragment, Class baseClass) {
    Object withParent = findInParentFragment(fragment, baseClass);
    Object withHost = findInHost(fragment, baseClass);
    if (withParent != null) return withParent;
    if (withHost != null) return withHost;
    return null;
  }

  public static Object findInHost(Fragment fragment, Class baseClass) {
    return castIfInstance(fragment.getActivity(), baseClass);
  }

  public static Object findInParentFragment(Fragment fragment, Class baseClass) {
    return castIfInstance(fragment.getParentFragment(), baseClass);
  }

  /**
   * A null hayStack yields null, because Class.isInstance is false for null.
   */
  public static Object castIfInstance(Object hayStack, Class baseClass) {
    if (baseClass.isInstance(hayStack)) return hayStack;
    return null;
  }
}
