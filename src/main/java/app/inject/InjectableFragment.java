package app.inject;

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

public abstract class InjectableFragment extends Fragment implements b_2 {

    /**
     * volatile is required for the double-checked lock below to publish a fully built manager.
     */
    private volatile f_2 componentManager;
    private final Object lock = new Object();

    private boolean injected = false;

    private ContextWrapper baseContext;
    private boolean hasBaseContext = false;

    InjectableFragment() {}

    @Override
    public final Object c() {
        return componentManagerInstance().c();
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }


    public final f_2 componentManagerInstance() {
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
     * Builds the wrapped context only once. Later calls reuse it even if super.B() changes.
     */
    private void ensureContext() {
        if (baseContext == null) {
            baseContext = f_2.b(super.B(), this);
            hasBaseContext = a_2.a(super.B());
        }
    }

    @Override
    public Context B() {
        // Returns null only while unattached and with no base context recorded.
        if (super.B() == null && !hasBaseContext) {
            return null;
        } else {
            ensureContext();
            return baseContext;
        }
    }

    @Override
    public w0_2.c_2 g() {
        return pa.a_2.b(this, super.g());
    }

    @Override
    public void v0(Activity activity) {
        super.v0(activity);
        ContextWrapper baseContext = this.baseContext;
        // Attaching again to a different activity fails here. Retained fragments would hit this.
        c_2.c(
                baseContext == null || f_2.e(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        // Both attach callbacks can run. injectOnce keeps injection to a single pass.
        injectOnce();
    }

    @Override
    public void w0(Context context) {
        super.w0(context);
        ensureContext();
        injectOnce();
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a failure during injection is not retried.
            injected = true;

            ((InjectionCallback)c()).injectLocationMapFragment(
                            ((LocationMapFragment) d_2.a(this)));
        }
    }


    @Override
    public LayoutInflater I0(Bundle savedInstanceState) {
        LayoutInflater local = super.I0(savedInstanceState);
        // Views are inflated with the wrapped context rather than the raw one.
        return local.cloneInContext(f_2.d(local, this));
    }
}
