package app.satellite;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import flags.ContextChecks;
import internal.ComponentLookup;
import internal.ComponentProvider;
import internal.Preconditions;
import managers.ComponentManager;
import viewmodels.ViewModelFactories;

public abstract class InjectableFragment extends Fragment implements ComponentProvider {

    private ContextWrapper contextWrapper;
    private boolean isLegacyContext = false;

    /**
     * Being volatile lets the unlocked read in getComponentManager see a fully built manager that
     * another thread created.
     */
    private volatile ComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    InjectableFragment() {}

    private void initContext() {
        // The wrapper is built once, for the first context seen. Later calls reuse it.
        if (this.contextWrapper == null) {
            contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            isLegacyContext = ContextChecks.isLegacy(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the fragment has no context, so this returns null unless the context was
        // flagged as legacy.
        if (super.getContext() == null && !isLegacyContext) {
            return null;
        }

        initContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapped context so that views it inflates resolve through
        // the component manager.
        return layoutInflater.cloneInContext(ComponentManager.createInflater(layoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    public final ComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    // Injects the fragment's members only once.
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a reentrant call or a second onAttach overload
            // won't inject twice.
            injected = true;
            FragmentInjector injector = ((FragmentInjector) generatedComponent());

            // The cast throws ClassCastException unless this fragment is a SatelliteFragment.
            SatelliteFragment fragment = (SatelliteFragment) ComponentLookup.lookup(this);
            injector.inject((SatelliteFragment) fragment);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return ViewModelFactories.createFactory(this, superFactory);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // A reattach must be to the same activity. A different one fails the check.
        Preconditions.checkState(
                wrapper == null || ComponentManager.unwrapActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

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
