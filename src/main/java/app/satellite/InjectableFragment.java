/*
 * Base fragment that connects an androidx Fragment to a Hilt fragment component. When either
 * onAttach overload runs, it builds a context wrapper around the host context once, then injects
 * members once by casting the generated component to FragmentInjector and passing itself as a
 * SatelliteFragment. The component manager is created lazily, at most once, through double-checked
 * locking on a volatile field. getContext, the layout inflater and the default ViewModel factory
 * all hand out wrapped versions, so lookups made through them see this fragment.
 */
package app.satellite;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Stays null until the first initContext call, and that null check is the only guard against
     * rebuilding it, so the first wrapper is kept for the fragment's lifetime.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from the host context once, at the same time as the wrapper; it stays false until then,
     * so before attach getContext returns null.
     */
    private boolean disableGetContextFix = false;

    /**
     * Volatile so that a thread skipping the lock in getComponentManager sees a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Dedicated monitor that guards only the creation of componentManager.
     */
    private final Object componentLock = new Object();

    /**
     * One-way flag: it is set to true before injection runs and is never cleared.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in app.satellite can extend this fragment.
     */
    InjectableFragment() {}

    private void initContext() {
        if (this.contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the fragment has no context, so this returns null unless Hilt's getContext
        // fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }

        // Once attached, and with the fix disabled, this keeps returning the cached wrapper even
        // after the host context goes away.
        initContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater against a wrapper built from the base inflater and this fragment, so
        // views inflated with it resolve their context through that wrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating a manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses can override this to supply another manager; getComponentManager calls it at most
     * once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's members only once.
    protected void injectIfNeeded() {
        if (!injected) {
            // Setting the flag first means a re-entrant call returns at once, and an inject call
            // that throws is not retried.
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // FragmentInjector.
            FragmentInjector injector = ((FragmentInjector) generatedComponent());

            // The runtime cast requires the concrete instance to be a SatelliteFragment.
            SatelliteFragment fragment = (SatelliteFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(fragment);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call here creates the component manager if neither attach nor injection has
        // done so yet.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory from Fragment so that ViewModels created through it can go
        // through the fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // On a repeated attach, the wrapper built the first time must belong to the same activity:
        // attaching to activity A and then to activity B fails this check.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Both onAttach overloads run the same two steps, and repeated calls do nothing because of
        // the null wrapper check and the injected flag.
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContext();
        injectIfNeeded();
    }
}
