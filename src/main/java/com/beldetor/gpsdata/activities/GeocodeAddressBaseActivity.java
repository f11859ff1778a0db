/*
 * Hilt injection for GeocodeAddressActivity. The constructor registers a context-available
 * listener that calls inject. inject takes the generated component from an
 * ActivityComponentManager, which getComponentManager creates lazily, and injects the activity
 * through it. The same manager supplies the SavedStateHandleHolder. onCreate prepares the holder
 * and onDestroy clears it. The default view model factory is replaced by Hilt's activity factory
 * wrapped around the superclass one.
 */
package com.beldetor.gpsdata.activities;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.BaseActivity;
import app.ui3.GeocodeAddressVisitor;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Klasa bazowa, która wstrzykuje zależności do GeocodeAddressActivity.
 */
public abstract class GeocodeAddressBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Set once by getComponentManager. volatile lets the double-checked locking safely publish the
     * constructed manager.
     */
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    GeocodeAddressBaseActivity() {
        // Registering here, before any lifecycle callback, means inject runs when super.onCreate
        // makes the context available.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
        // setExtras is used only for an invalid holder. A holder that is already valid is left
        // unchanged.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check avoids locking after creation. The check inside the lock keeps two
        // threads from both creating a manager.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponentManager();
                }
            }
        }
        return component;
    }

    /**
     * It runs at most once per instance, through getComponentManager. It is the single point where
     * the manager's construction can be changed.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The injected flag makes repeated calls do nothing. generatedComponent() has to return a
     * GeocodeAddressVisitor, or the cast throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            GeocodeAddressVisitor injector = (GeocodeAddressVisitor) generatedComponent();
            injector.injectInto((GeocodeAddressActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is given the superclass default factory to build on.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate never reached initSavedStateHandleHolder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
