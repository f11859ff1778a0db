package com.beldetor.gpsdata.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.BaseActivity;
import app.ui3.MainActivityVisitor;

import qa.g_2;

/**
 * Klasa bazowa, która wstrzykuje zależności do MainActivity.
 */
public abstract class MainBaseActivity extends BaseActivity implements sa.b_2 {

    /**
     * Lazily created with double-checked locking. volatile keeps a half-built instance from being
     * seen by another thread.
     */
    private volatile qa.a_2 component;
    private final Object componentLock = new Object();
    private g_2 componentHelper;
    private boolean injected = false;

    /**
     * Package-private, so only this package can subclass it. The registered callback calls
     * inject().
     */
    MainBaseActivity() {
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
     * Runs at most once per instance because of the injected flag. c() must return a
     * MainActivityVisitor, or the cast throws.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            MainActivityVisitor injector = (MainActivityVisitor) c();
            injector.injectInto((MainActivity) sa.d_2.a(this));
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
        // Assigned only in onCreate, so a null check is needed.
        if (componentHelper != null) {
            componentHelper.a();
        }
    }
}
