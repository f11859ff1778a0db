package com.beldetor.gpsdata.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.AssistedGpsVisitor;
import app.ui3.BaseActivity;

import qa.g_2;

/**
 * Klasa bazowa, która wstrzykuje zależności do AssistedGpsActivity.
 */
public abstract class AssistedGpsBaseActivity extends BaseActivity implements sa.b_2 {

    /**
     * Created lazily with double-checked locking. volatile makes the fully built instance visible
     * to other threads.
     */
    private volatile qa.a_2 component;
    private final Object componentLock = new Object();
    private g_2 componentHelper;
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it. The callback registered here
     * calls inject().
     */
    AssistedGpsBaseActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        S(new c.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private void injectComponent() {
        componentHelper = getComponentManager().b();
        if (componentHelper.b()) {
            componentHelper.c(h());
        }
    }

    public final qa.a_2 getComponentManager() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    protected qa.a_2 createComponentManager() {
        return new qa.a_2(this);
    }

    /**
     * The injected flag limits injection to once per instance. c() must return an
     * AssistedGpsVisitor, or the cast throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            AssistedGpsVisitor injector = (AssistedGpsVisitor) c();
            injector.injectInto((AssistedGpsActivity) sa.d_2.a(this));
        }
    }

    @Override
    public final Object c() {
        return getComponentManager().c();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return pa.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // componentHelper is set only in onCreate, so it can still be null here.
        if (componentHelper != null) {
            componentHelper.a();
        }
    }
}
