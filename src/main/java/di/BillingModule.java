/*
 * Singleton module for the billing chain. An Application yields a BillingFactory, that factory
 * yields a BillingRepository, and the repository yields a BillingManager exposed as a
 * BillingService. The private constructor leaves INSTANCE as the only object, and each provide
 * call builds a new one.
 */
package di;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import app.billing2.BillingManager;
import app.billing2.BillingRepository;
import app.billing2.BillingService;
import app.billingclient.BillingFactory;

public final class BillingModule {
    public final BillingService provideBillingManager(BillingRepository billingRepository) {
        // The checked name differs from the parameter name, so a null failure message names
        // billingClientStorage.
        Intrinsics.checkNotNullParameter(billingRepository, "billingClientStorage");
        return new BillingManager(billingRepository);
    }

    public static final BillingModule INSTANCE = new BillingModule();

    private BillingModule() {
    }

    public final BillingRepository provideBillingClientStorage(BillingFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return new BillingRepository(factory);
    }

    public final BillingFactory provideBillingClientFactory(Application application) {
        Intrinsics.checkNotNullParameter(application, "applicationContext");
        // Each call creates a new BillingFactory for the application.
        return new BillingFactory(application);
    }
}
