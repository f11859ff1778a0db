/*
 * Static Dagger factory that hands the application to AnalyticsModule to obtain FirebaseAnalytics;
 * the class is abstract and used only through create.
 */
package di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FirebaseAnalyticsFactory implements Factory {
    public static FirebaseAnalytics create(AnalyticsModule analyticsModule, Application application) {
        // Returns the shared FirebaseAnalytics instance for the application, null-checked.
        return Preconditions.checkNotNullFromProvides(analyticsModule.provideFirebaseAnalytics(application));
    }
}
