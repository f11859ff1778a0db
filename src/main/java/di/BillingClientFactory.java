package di;

import android.app.Application;

import billing.BillingClientProvider;
import inject.Factory;
import inject.Preconditions;

public abstract class BillingClientFactory implements Factory {
    public static BillingClientProvider create(Application application) {
        // Each call returns a new DefaultBillingClientProvider bound to the application.
        return (BillingClientProvider) Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingClientFactory(application));
    }
}
