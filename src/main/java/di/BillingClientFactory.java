package di;

import android.app.Application;

import app.billingclient.BillingFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BillingClientFactory implements Factory {
    public static BillingFactory create(Application application) {
        // Each call returns a new BillingFactory bound to the application.
        return (BillingFactory) Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingClientFactory(application));
    }
}
