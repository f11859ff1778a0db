/*
 * Base fragment that routes its context and layout inflater through Hilt's component manager and
 * injects the TabsFragment subclass when attached. onAttach builds a context wrapper once, then
 * injectOnce asks the generated component, obtained lazily through getComponentManager, to inject
 * this instance cast to TabsFragment. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so views and lookups see the fragment's component. The ViewModel factory is likewise
 * delegated to Hilt's defaults.
 */
package app.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base fragment that injects {@link TabsFragment} when it is attached.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    // Cached ContextWrapper for injection
    private ContextWrapper contextWrapper;

    // Read from the host context; when set, getContext() returns the wrapper even without a base context
    private boolean disableGetContextFix = false;

    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads; componentLock guards that creation.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set by injectOnce, because both onAttach overloads may run for a single attach and injection
     * must happen only once.
     */
    private boolean injected = false;

    InjectableFragment() {
    }

    /** Lazily initialize our {@code contextWrapper}. */
    private void initializeContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper and disableGetContextFix are computed together, once, on first need.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // Before attach, super.getContext() is null; unless the fix is disabled, this returns null
        // rather than a wrapper around no base context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    @Nullable
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps a fresh clone of the inflater, so inflated views get a context bound to
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The unsynchronized read is the fast path; the second check inside the lock stops two
        // threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component manager for this fragment. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment once; called from {@link #onAttach}.
     */
    protected void injectOnce() {
        // The flag is set before injecting, so a reentrant call during injection does not inject
        // twice.
        if (!injected) {
            injected = true;
            ((TabsFragmentInjector) generatedComponent()).injectFragment((TabsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @NonNull public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity once a wrapper exists, since the cached
        // wrapper still points at the first one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        injectOnce();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        injectOnce();
    }
}
