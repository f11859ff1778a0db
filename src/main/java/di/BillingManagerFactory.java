/*
 * Static factory that builds the BillingService from a BillingRepository through the BillingModule
 * singleton, and throws if it returns null.
 */
package di;

import app.billing2.BillingRepository;
import app.billing2.BillingService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BillingManagerFactory implements Factory {
    public static BillingService create(BillingRepository billingRepository) {
        return (BillingService) Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingManager(billingRepository));
    }
}
