package app.injection;

import android.app.Application;

import com.beldetor.gpsdata.app.GpsDataApp;

public abstract class GpsDataApplication extends Application implements sa.b_2 {

    private boolean injected = false;

    /**
     * The supplier builds the whole component graph, passing this application as the ra.a_2 module
     * argument.
     */
    private final qa.d_2 componentManager = new qa.d_2(new qa.e_2() {
        @Override
        public Object get() {
            return DaggerComponent.builder().setApplicationModule(new ra.a_2(GpsDataApplication.this)).build2();
        }
    });

    public final qa.d_2 a() {
        return componentManager;
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before inject runs, so a call that re-enters this method from inside
            // inject does nothing.
            injected = true;
            ((AppInjector) c()).inject((GpsDataApp) sa.d_2.a(this));
        }
    }

    @Override
    public final Object c() {
        return a().c();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so the component is built first.
        injectIfNecessary();
        super.onCreate();
    }
}
