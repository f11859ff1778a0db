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

import sa.c_2;
import sa.d_2;

/**
 * Hilt base fragment that injects {@link TabsFragment} when it is attached.
 */
public abstract class InjectableFragment extends Fragment implements sa.b_2 {

    // Cached ContextWrapper for injection
    private ContextWrapper contextWrapper;

    // Read from the host context; when set, getContext() returns the wrapper even without a base context
    private boolean contextInjected = false;

    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * instance.
     */
    private volatile qa.f_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectOnce, so this flag keeps injection to once per instance.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in app.tabs can extend it.
     */
    InjectableFragment() {
    }

    /** Lazily initialize our {@code contextWrapper}. */
    private void initializeContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper and contextInjected are computed together, once, on first need.
            contextWrapper = qa.f_2.b(super.getContext(), this);
            contextInjected = ma.a_2.a(super.getContext());
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // No base context and no flag: report null rather than build a wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    @Nullable
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloned so views inflated by this fragment get the wrapped context.
        return inflater.cloneInContext(qa.f_2.d(inflater, this));
    }

    public final qa.f_2 getComponentManager() {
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
    protected qa.f_2 createComponentManager() {
        return new qa.f_2(this);
    }

    /**
     * Injects this fragment once; called from {@link #onAttach}.
     */
    protected void injectOnce() {
        // The flag is set before injecting, so a re-entrant call does not inject twice.
        if (!injected) {
            injected = true;
            ((TabsFragmentInjector) c()).injectFragment((TabsFragment) d_2.a(this));
        }
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    @NonNull public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pa.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Rejects attaching to a different activity, because the cached wrapper stays bound to the
        // first one.
        c_2.c(
                contextWrapper == null || qa.f_2.e(contextWrapper) == activity,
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
