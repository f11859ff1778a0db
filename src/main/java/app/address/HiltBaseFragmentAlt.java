package app.address;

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

/**
 * {@link Fragment} base class that wraps its context for a component and injects itself once on attach.
 */
public abstract class HiltBaseFragmentAlt extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set once by ensureContext and never replaced, so a later attach to a different activity
     * fails the check in onAttach(Activity).
     */
    private ContextWrapper componentContext;
    private boolean contextInitialized = false;

    /**
     * volatile lets the double-checked locking in getComponentManager give other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltBaseFragmentAlt() {
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the fragment; runs only on the first call from either {@code onAttach} variant.
     */
    protected void injectOnce() {
        // The flag is set before injecting, so a second attach through either onAttach never
        // injects again, even if the first injection threw.
        if (!injected) {
            injected = true;
            ((ActivityFragmentInjector) generatedComponent()).inject((AddressFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a base context, report none unless contextInitialized says otherwise.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that views inflated by this fragment get the context from createContextWrapper
        // rather than the inflater's own.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An already wrapped context must belong to the same activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The context is wrapped before injection runs, and the check above compares against any
        // context wrapped earlier.
        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }
}
