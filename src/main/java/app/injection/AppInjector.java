/*
 * Injection hook for the application object, implemented with an empty body by AppComponentImpl.
 */
package app.injection;

import com.beldetor.gpsdata.app.GpsDataApp;

public interface AppInjector {
    void inject(GpsDataApp app);
}
