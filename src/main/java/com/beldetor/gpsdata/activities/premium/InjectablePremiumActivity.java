package com.beldetor.gpsdata.activities.premium;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.w0_2;

import app.premium.PremiumInjector;

import qa.g_2;

import app.ui3.BaseActivity;

/**
 * Base activity that injects BuyPremiumActivity. The component is created lazily, and injection
 * runs once.
 */
public abstract class InjectablePremiumActivity extends BaseActivity implements sa.b_2 {
   private g_2 injectionHelper;
   private volatile qa.a_2 component;
   private final Object lock = new Object();
   private boolean injected = false;

   InjectablePremiumActivity() {
      this.registerInjectCallback();
   }

   // Injects as soon as a context is available.
   private void registerInjectCallback() {
      this.S(new c.b_2() {
         @Override
         public void a(Context context) {
            InjectablePremiumActivity.this.inject();
         }
      });
   }

   private void setupInjection() {
      this.injectionHelper = this.getComponent().b();
      if (this.injectionHelper.b()) {
         this.injectionHelper.c(this.h());
      }
   }

   // Creates the component manager once, guarded by the lock.
   public final qa.a_2 getComponent() {
      // Double-checked locking. The volatile field publishes the component built under the lock,
      // so createComponent runs at most once per activity.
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
    * Override to supply a different component; getComponent calls this at most once.
    */
   protected qa.a_2 createComponent() {
      return new qa.a_2(this);
   }

   protected void inject() {
      // The flag makes repeated context callbacks harmless; only the first call injects.
      if (!this.injected) {
         this.injected = true;
         ((PremiumInjector)this.c()).injectActivity((BuyPremiumActivity)sa.d_2.a(this));
      }

   }

   @Override
   public final Object c() {
      return this.getComponent().c();
   }

   @Override
   public w0_2.c_2 g() {
      return pa.a_2.a(this, super.g());
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupInjection();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Set only in setupInjection, so it stays null if onCreate never got that far.
      if (this.injectionHelper != null) {
         this.injectionHelper.a();
      }

   }
}
