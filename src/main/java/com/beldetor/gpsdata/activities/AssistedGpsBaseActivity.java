/*
 * Hilt dependency injection is wired into AssistedGpsActivity here. A listener registered in the
 * constructor calls inject once the context is available. inject takes the generated component
 * from a lazily created ActivityComponentManager and injects the activity. onCreate then takes the
 * SavedStateHandleHolder from that same manager, and onDestroy clears it. The default view model
 * factory is wrapped with Hilt's activity factory.
 */
package com.beldetor.gpsdata.activities;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.AssistedGpsVisitor;
import app.ui3.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Klasa bazowa, która wstrzykuje zależności do AssistedGpsActivity.
 */
public abstract class AssistedGpsBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * It is created once by getComponentManager. The field is volatile so that the double-checked
     * locking there publishes a fully built manager to other threads.
     */
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    AssistedGpsBaseActivity() {
        // The listener fires inside super.onCreate. Injected fields are therefore set before any
        // code after super.onCreate in subclasses runs.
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
        // Extras are supplied only when the holder reports itself invalid. A valid holder keeps
        // what it already has.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked check skips the lock once the manager exists. The second check inside the
        // lock stops two racing threads from each creating a manager.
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
     * getComponentManager calls this at most once per instance. Subclasses may override it to
     * supply a different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The injected flag limits injection to once per instance. generatedComponent() must return an
     * AssistedGpsVisitor, or the cast throws ClassCastException.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            AssistedGpsVisitor injector = (AssistedGpsVisitor) generatedComponent();
            injector.injectInto((AssistedGpsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed in, so Hilt's activity factory is built around
        // it.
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
        // savedStateHandleHolder is set only in onCreate, so it can still be null here.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
