package com.beldetor.gpsdata.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.BaseActivity;
import app.ui3.GeocodeAddressVisitor;

import qa.g_2;

/**
 * Klasa bazowa, która wstrzykuje zależności do GeocodeAddressActivity.
 */
public abstract class GeocodeAddressBaseActivity extends BaseActivity implements sa.b_2 {

    /**
     * Built on first use under componentLock. The volatile field lets threads skip the lock once
     * it is set.
     */
    private volatile qa.a_2 component;
    private final Object componentLock = new Object();
    private g_2 componentHelper;
    private boolean injected = false;

    /**
     * Package-private constructor, so only this package can subclass. The callback it registers
     * calls inject().
     */
    GeocodeAddressBaseActivity() {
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
     * The injected flag makes repeated calls do nothing. c() has to return a
     * GeocodeAddressVisitor, or the cast throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            GeocodeAddressVisitor injector = (GeocodeAddressVisitor) c();
            injector.injectInto((GeocodeAddressActivity) sa.d_2.a(this));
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
        // Null when onCreate never reached injectComponent.
        if (componentHelper != null) {
            componentHelper.a();
        }
    }
}
