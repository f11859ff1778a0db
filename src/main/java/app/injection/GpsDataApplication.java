/*
 * Application base that owns the app's dependency graph and injects the application at startup.
 * componentManager holds a supplier that runs DaggerComponent.builder() with an
 * ApplicationContextModule around this object, and generatedComponent() returns the component
 * through that manager. onCreate() calls injectIfNecessary() before super.onCreate(), and the
 * injected flag keeps the inject call to a single run.
 */
package app.injection;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import com.beldetor.gpsdata.app.GpsDataApp;

public abstract class GpsDataApplication extends Application implements GeneratedComponentManagerHolder {

    private boolean injected = false;

    /**
     * The supplier builds the whole component graph, passing this application as the ApplicationContextModule
     * argument.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerComponent.builder().setApplicationModule(new ApplicationContextModule(GpsDataApplication.this)).build();
        }
    });

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    /**
     * The flag is set before inject() runs, so an inject that throws is not retried on a later
     * call.
     */
    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectIfNecessary();
        super.onCreate();
    }
}
