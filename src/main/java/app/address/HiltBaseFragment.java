package app.address;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.w0_2;

import ma.a_2;

import qa.f_2;

import sa.b_2;
import sa.c_2;
import sa.d_2;

/**
 * {@link Fragment} base class that wraps its context for a component and injects itself once on attach.
 */
public abstract class HiltBaseFragment extends Fragment implements b_2 {
    /**
     * Set once by ensureContext and never replaced, so a later attach to a different activity
     * fails the check in v0.
     */
    private ContextWrapper componentContext;
    private boolean contextInitialized = false;

    /**
     * volatile lets the double-checked locking in getComponentManager give other threads a fully
     * built manager.
     */
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltBaseFragment() {
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.B(), this);
            contextInitialized =
                    a_2.a(super.B());
        }
    }

    public final f_2 getComponentManager() {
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
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Injects the fragment; runs only on the first call from either {@code onAttach} variant.
     */
    protected void injectOnce() {
        // The flag is set before injecting, so a second attach through either v0 or w0 never
        // injects again, even if the first injection threw.
        if (!injected) {
            injected = true;
            FragmentInjector injector =
                    ((FragmentInjector) c());
            injector.inject((GpsXtraFragment) d_2.a(this));
        }
    }

    @Override
    public Context B() {
        // Without a base context, report none unless contextInitialized says otherwise.
        if (super.B() == null && !contextInitialized) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater I0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.I0(savedInstanceState);
        // Clones the inflater so that views inflated by this fragment get the context from f_2.d
        // rather than the inflater's own.
        return inflater.cloneInContext(f_2.d(inflater, this));
    }

    @Override
    public w0_2.c_2 g() {
        return pa.a_2.b(this, super.g());
    }

    @Override
    public void v0(Activity activity) {
        super.v0(activity);
        // An already wrapped context must belong to the same activity.
        c_2.c(
                componentContext == null
                        || f_2.e(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The context is wrapped before injection runs, and the check above compares against any
        // context wrapped earlier.
        ensureContext();
        injectOnce();
    }

    @Override
    public void w0(Context context) {
        super.w0(context);
        ensureContext();
        injectOnce();
    }
}
