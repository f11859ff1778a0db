/*
 * Base activity that sets up Hilt injection and saved-state handling for PreferencesActivity. The
 * constructor registers a context-available listener that calls inject, which runs before
 * initSavedStateHandleHolder in onCreate. Both inject and generatedComponent use getComponent,
 * which builds one ActivityComponentManager on first use. onCreate takes that manager's
 * SavedStateHandleHolder and onDestroy clears it. View models come through Hilt's activity
 * factory.
 */
package com.beldetor.gpsdata.preferences;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.preferences.PreferencesActivityVisitor;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.ui3.BaseActivity;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {
   private SavedStateHandleHolder savedStateHandleHolder;
   /**
    * Volatile so that the lock-free first null check in getComponent never sees a half-built
    * manager.
    */
   private volatile ActivityComponentManager component;
   private final Object lock = new Object();
   /**
    * Stops a second context-available callback from injecting again.
    */
   private boolean injected = false;

   InjectableActivity() {
      this.registerInjectCallback();
   }

   // Injects as soon as a context is available.
   private void registerInjectCallback() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            InjectableActivity.this.inject();
         }
      });
   }

   private void initSavedStateHandleHolder() {
      this.savedStateHandleHolder = this.getComponent().getSavedStateHandleHolder();
      // Only an invalid holder gets the default creation extras; one that is already set up is
      // left alone.
      if (this.savedStateHandleHolder.isInvalid()) {
         this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }

   }

   // Creates the component manager once, guarded by the lock.
   public final ActivityComponentManager getComponent() {
      if (this.component == null) {
         synchronized (this.lock) {
            if (this.component == null) {
               this.component = this.createComponent();
            }
         }
      }

      return this.component;
   }

   /**
    * Overridable hook that getComponent invokes at most once per instance.
    */
   protected ActivityComponentManager createComponent() {
      return new ActivityComponentManager(this);
   }

   /**
    * The component is treated as a PreferencesActivityVisitor and this instance as a
    * PreferencesActivity, so this base is meant only for that activity.
    */
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((PreferencesActivityVisitor)this.generatedComponent()).injectInto((PreferencesActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponent().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory is consulted first, with the inherited factory passed in as its fallback.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Placed after super.onCreate, by which time injection through the context listener has
      // already happened.
      this.initSavedStateHandleHolder();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Set only in initSavedStateHandleHolder, so it stays null if onCreate never got that far.
      if (this.savedStateHandleHolder != null) {
         this.savedStateHandleHolder.clear();
      }

   }
}
