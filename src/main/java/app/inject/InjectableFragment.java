/*
 * Base fragment that hooks a fragment into a Hilt component. It lazily creates one
 * FragmentComponentManager and builds a wrapped context through it. On attach it casts the
 * generated component to InjectionCallback and injects this instance as a LocationMapFragment.
 * getContext, both onAttach overloads and onGetLayoutInflater all use that same wrapped context,
 * built on first need. Injection happens at most once per instance.
 */
package app.inject;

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
     * Volatile so that a manager published by one thread is seen fully built by others in the
     * double-checked read below.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();

    /**
     * Set before the injection call, so a second attach never injects again, and a failed
     * injection is not retried.
     */
    private boolean injected = false;

    private ContextWrapper baseContext;
    /**
     * Stays false until ensureContext first runs, because it is only read there.
     */
    private boolean getContextFixDisabled = false;

    /**
     * Package-private, so only classes in app.inject can subclass it.
     */
    InjectableFragment() {}

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    /**
     * The outer null check skips locking once the manager exists. The inner check under the lock
     * keeps two racing threads from both calling createComponentManager.
     */
    public final FragmentComponentManager componentManagerInstance() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Builds the wrapped context only once. Later calls reuse it even if super.getContext() changes.
     */
    private void ensureContext() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Before the first wrapper is built the flag is still false, so an unattached fragment returns
     * null here. After that, the cached wrapper is returned.
     */
    @Override
    public Context getContext() {
        // Returns null while unattached, unless the get-context fix is disabled.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        } else {
            ensureContext();
            return baseContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to Hilt's fragment factory, so view models are created through
        // the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Copied before ensureContext so the check sees only a wrapper from an earlier attach. A
        // second attach to a different activity fails the state check.
        ContextWrapper baseContext = this.baseContext;
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;

            ((InjectionCallback)generatedComponent()).injectLocationMapFragment(
                            UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned clone see a context wrapped for this fragment rather
        // than the plain one from super.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
