package app.settings2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import qa.f_2;
import sa.d_2;

/**
 * Base class for SettingsFragment. It wraps the context and runs injection on attach.
 */
public abstract class HiltSettingsFragmentBase extends PreferenceFragmentCompat implements sa.b_2 {
    private ContextWrapper baseContext;
    private final Object componentLock = new Object();
    private volatile f_2 componentManager;
    private boolean injected = false;
    private boolean useBaseContext = false;

    private void initContextWrapper() {
        // The wrapper is built only on the first call. Later attaches reuse it.
        if (this.baseContext == null) {
            this.baseContext = f_2.b(super.getContext(), this);
            this.useBaseContext = ma.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach, unless an earlier attach has set useBaseContext.
        if (super.getContext() == null && !this.useBaseContext) {
            return null;
        }
        initContextWrapper();
        return this.baseContext;
    }

    @Override
    public LayoutInflater I0(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.I0(savedInstanceState);
        return parentInflater.cloneInContext(f_2.d(parentInflater, this));
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pa.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f_2 getComponentManager() {
        // Double-checked locking. The volatile field publishes the manager to other threads, and
        // the lock makes createComponentManager run once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        // Both onAttach overloads call this. The flag keeps injection to a single run per
        // instance.
        if (!this.injected) {
            this.injected = true;
            ((SettingsFragmentEntryPoint) c()).inject((SettingsFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // The condition holds only on the first attach, or when the existing wrapper belongs to
        // this same activity.
        sa.c_2.c(contextWrapper == null || f_2.e(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }
}
