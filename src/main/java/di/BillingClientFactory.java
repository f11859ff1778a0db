package di;

import android.app.Application;

import billing.BillingClientProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BillingClientFactory implements Factory {
    public static BillingClientProvider create(Application application) {
        // Each call returns a new DefaultBillingClientProvider bound to the application.
        return (BillingClientProvider) Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingClientFactory(application));
    }
}
