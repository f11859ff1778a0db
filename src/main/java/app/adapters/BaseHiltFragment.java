package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
  Hilt base for {@link TabsFragment}: wraps the fragment context with the
  component context and injects the fragment when it is attached.
 */
public abstract class BaseHiltFragment extends Fragment
        implements GeneratedComponentManagerHolder {
  /**
   * Built on first use from the base context and never rebuilt, so every later getContext()
   * returns this same wrapper.
   */
  private ContextWrapper componentContext;
  /**
   * Volatile so the unlocked first check in componentManager() never sees a half-built manager
   * from another thread.
   */
  private volatile FragmentComponentManager componentManager;
  private boolean disableGetContextFix = false;
  private final Object componentLock = new Object();
  /**
   * Separate from disableGetContextFix: this one only guards inject(), so a second attach does not
   * inject the fields again.
   */
  private boolean injected = false;

  BaseHiltFragment() {}

  /** Creates the component context wrapper once. */
  private void initializeComponentContext() {
    // Only the first call creates the wrapper; later attaches reuse it, which is why
    // onAttach(Activity) checks the activity first.
    if (componentContext == null) {
      componentContext =
              FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Returns or creates the active component manager. */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once set, the inner one stops two
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates a new component manager for this fragment. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects this fragment once. */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a nested call during injection does nothing.
      injected = true;
      ((TabsFragmentComponent) generatedComponent()).inject((TabsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Wraps the default fragment view model factory. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Checks that the fragment is not attached to a different activity, then injects. */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Must run before initializeComponentContext: the wrapper is never rebuilt, so attaching to another
    // activity would keep the old one.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt "
                    + "Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
}
