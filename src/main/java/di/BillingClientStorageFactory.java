/*
 * Static factory that wraps a BillingFactory in a BillingRepository through the BillingModule
 * singleton, and throws if it returns null.
 */
package di;

import app.billing2.BillingRepository;
import app.billingclient.BillingFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BillingClientStorageFactory implements Factory {
    public static BillingRepository create(BillingFactory factory) {
        return (BillingRepository) Preconditions.checkNotNullFromProvides(BillingModule.INSTANCE.provideBillingClientStorage(factory));
    }
}
