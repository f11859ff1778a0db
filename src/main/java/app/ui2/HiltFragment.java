package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import qa.f_2;
import sa.b_2;

public abstract class HiltFragment extends Fragment implements b_2 {
    private ContextWrapper contextWrapper;
    private volatile f_2 componentManager;
    private boolean disableGetContext = false;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltFragment(){}

    private void initializeContextWrapper() {
        // Built once. Later calls reuse this wrapper even if super.B() changes.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.B(), this);
            disableGetContext = ma.a_2.a(super.B());
        }
    }

    @Override
    public Context B() {
        // Returns null only when super.B() is null and disableGetContext is false.
        if (super.B() == null && !disableGetContext) {
            return null;
        }
        initializeContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater I0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.I0(savedInstanceState);
        return layoutInflater.cloneInContext(f_2.d(layoutInflater, this));
    }

    public final f_2 getComponentManager() {
        // Double-checked locking. The volatile field lets other threads see a fully built manager
        // without taking the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectOnce() {
        // Both v0 and w0 call this method, so the flag keeps injection to a single run.
        if (!injected) {
            // c() must return a TabsInjector and sa.d_2.a(this) a TabbedFragment, otherwise this
            // throws ClassCastException.
            injected = true;
            ((TabsInjector) c()).inject((TabbedFragment) sa.d_2.a(this));
        }
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public androidx.lifecycle.w0_2.c_2 g() {
        return pa.a_2.b(this, super.g());
    }

    @Override
    public void v0(Activity activity) {
        super.v0(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when the fragment is attached again to a different activity than the one its
        // wrapper was built from.
        sa.c_2.c(contextWrapper == null || f_2.e(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        injectOnce();
    }

    @Override
    public void w0(Context context) {
        super.w0(context);
        initializeContextWrapper();
        injectOnce();
    }
}
