/*
 * Base fragment that wires up Hilt injection. On attach it builds a context wrapper from the host
 * context, then injects itself once through the component that FragmentComponentManager creates
 * lazily. getContext and onGetLayoutInflater hand out contexts wrapped by that manager, and the
 * default ViewModel factory is routed through Hilt's fragment factory. The injector cast ties this
 * base to TabbedFragment and TabsInjector.
 */
package app.ui2;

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

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked lock in getComponentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltFragment(){}

    private void initializeContextWrapper() {
        // Built once. Later calls reuse this wrapper even if super.getContext() changes.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper; when true, getContext returns the wrapper even
            // after super.getContext() becomes null.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when super.getContext() is null and disableGetContext is false.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a context that FragmentComponentManager wraps around this
        // fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: once the manager is set, the unlocked read skips the lock, and
        // the recheck under componentLock stops two threads from creating separate managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once, from getComponentManager; subclasses may override it to supply another
     * manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        // Both onAttach overloads call this method, so the flag keeps injection to a single run.
        if (!injected) {
            // generatedComponent() must return a TabsInjector and this a TabbedFragment, otherwise this
            // throws ClassCastException.
            injected = true;
            ((TabsInjector) generatedComponent()).inject((TabbedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if a second attach brings a different activity from the one the existing wrapper
        // holds.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        injectOnce();
    }
}
