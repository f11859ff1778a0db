/*
 * Gives SatelliteInfoDialogFragment its Hilt wiring. Each onAttach overload first builds a
 * component-aware context wrapper, then calls inject(). inject() gets the generated component from
 * the lazily built FragmentComponentManager and passes the fragment to its FragmentInjector.
 * getContext and onGetLayoutInflater hand out wrapped contexts instead of the raw ones. The
 * wrapper has to exist before injection, so both overloads call ensureContextWrapper before
 * inject.
 */
package satellite.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base dialog fragment that wraps its context for Hilt and injects its members when attached.
 */
public abstract class InjectableDialogFragment extends AppCompatDialogFragment implements GeneratedComponentManager {
    /**
     * Null until the first attach, then created once and reused; onAttach's state check relies on
     * that null to tell a first attach from a later one.
     */
    private ContextWrapper componentContext;
    /**
     * Read once, when the wrapper is built; when true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    private boolean disableGetContextFix = false;
    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked locking in getComponentManager publishes a fully constructed
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Set before injecting, so a repeated onAttach never injects a second time.
     */
    private boolean injected = false;

    InjectableDialogFragment() {
    }

    private void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once detached the base context is null, and null is returned as the framework would,
        // unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated for this fragment get a context wrapped with this
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    /**
     * Lazily creates the component manager, guarded by a lock.
     */
    public final FragmentComponentManager getComponentManager() {
        // Unlocked read is the fast path; the second check under the lock stops two threads from
        // both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Called from onAttach; injects only once.
    protected void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement FragmentInjector, or this cast throws
            // ClassCastException.
            FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();

            fragmentInjector.injectFragment((SatelliteInfoDialogFragment)
                    // injection requires SatelliteInfoDialogFragment argument
                    UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // After a first attach, the wrapper's activity must be the new activity, so a retained
        // fragment reattached elsewhere fails here.
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same order as the Activity overload: wrapper first, then injection.
        ensureContextWrapper();
        inject();
    }
}
