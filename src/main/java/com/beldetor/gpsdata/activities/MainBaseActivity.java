/*
 * Hilt injection for MainActivity, following the same sequence as the other base activities. A
 * context-available listener registered in the constructor calls inject, which obtains the
 * generated component through a lazily created ActivityComponentManager. After super.onCreate, the
 * SavedStateHandleHolder from that manager gets default creation extras when invalid, and
 * onDestroy clears it. View models come from Hilt's activity factory.
 */
package com.beldetor.gpsdata.activities;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui3.BaseActivity;
import app.ui3.MainActivityVisitor;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Klasa bazowa, która wstrzykuje zależności do MainActivity.
 */
public abstract class MainBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Built once by getComponentManager. volatile makes the double-checked locking there publish a
     * complete manager.
     */
    private volatile ActivityComponentManager component;
    private final Object componentLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    private boolean injected = false;

    MainBaseActivity() {
        // The listener triggers inject during super.onCreate, so injection finishes before code
        // after that call runs.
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
        // Extras are applied only when the holder is invalid.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked read avoids the lock once the manager exists. The second check under the
        // lock stops a concurrent caller from creating a second one.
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
     * getComponentManager calls this at most once per instance. Overriding it changes how the
     * manager is built.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Runs at most once per instance because of the injected flag. generatedComponent() must return a
     * MainActivityVisitor, or the cast throws.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            MainActivityVisitor injector = (MainActivityVisitor) generatedComponent();
            injector.injectInto((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory in Hilt's activity factory.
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
        // The holder is assigned only in onCreate, so it can be null if the activity is destroyed
        // before that point.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
