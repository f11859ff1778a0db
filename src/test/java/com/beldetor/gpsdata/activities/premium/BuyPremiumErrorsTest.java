/*
 * Checks which BuyPremiumState the buy screen's view model reaches when loading prices fails or
 * finds nothing. Failing stands in for the billing service and throws the given BillingException
 * from the product query, or returns an empty list when the error is null. stateAfterLoading wires
 * Failing into a fresh view model, reloads, drains the main looper and reads the resulting state.
 * Each call builds a new model, so no state carries over between the three checks.
 */
package com.beldetor.gpsdata.activities.premium;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.fenlano.makebillingeasy.exception.BillingException;

import app.billing.ProductPriceLoader;
import app.billing2.BillingRepository;
import app.billing2.BillingService;
import app.billingclient.BillingFactory;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the buy screen is told when its prices can't be had: the state behind its error card. */
@RunWith(RobolectricTestRunner.class)
public class BuyPremiumErrorsTest {

    /** A billing service whose price query fails with the given error, or answers with no products. */
    private static final class Failing implements BillingService {
        /**
         * Null means the product query succeeds with no products.
         */
        private final BillingException error;

        Failing(BillingException error) {
            this.error = error;
        }

        /**
         * The purchase calls are never reached while prices are loading, so they return null or
         * empty results.
         */
        @Override public Object launchBillingFlow(Activity a, BillingFlowParams p, Continuation c) { return null; }
        @Override public Object acknowledgePurchase(AcknowledgePurchaseParams p, Continuation c) { return null; }
        @Override public Object queryPurchases(QueryPurchasesParams p, Continuation c) { return List.of(); }
        /**
         * The Continuation parameters come from suspend functions as Java sees them; throwing here
         * ends the suspended query with the error.
         */
        @Override public Object queryProductDetails(QueryProductDetailsParams p, Continuation c) throws BillingException {
            if (error != null) {
                throw error;
            }
            return List.of();
        }
        /**
         * Empty flows mean no purchase or connection events ever reach the model during the test.
         */
        @Override public Flow getPurchaseFlow() { return FlowKt.emptyFlow(); }
        @Override public Flow getConnectionFlow() { return FlowKt.emptyFlow(); }
    }

    private static BuyPremiumState stateAfterLoading(BillingException error) {
        // Only the price loader fails; the repository is built from the real factory on the
        // Robolectric application.
        BuyPremiumViewModel model = new BuyPremiumViewModel(new ProductPriceLoader(new Failing(error)),
                new BillingRepository(new BillingFactory(RuntimeEnvironment.getApplication())));
        model.reload();
        // The reload completes its work on the main looper, so draining it lets the state settle
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return model.getState().getValue();
    }

    @Test
    public void aLostConnectionOffersReloadOtherErrorsDismissAndNoProductsRetry() {
        // The response code only fills the exceptions; the checks depend on the exception type.
        BillingResult result = BillingResult.newBuilder().setResponseCode(-1).build();
        // assertSame holds because each state is a single shared instance: a lost connection gives
        // NoConnection, which offers a reload.
        assertSame(BuyPremiumState.Failed.NoConnection.instance, stateAfterLoading(new BillingException.ServiceDisconnectedException(result)));
        // Any other billing error gives UnknownError.
        assertSame(BuyPremiumState.Failed.UnknownError.instance, stateAfterLoading(new BillingException.BillingUnavailableException(result)));
        // An empty product list leaves the model Idle, so the screen can retry.
        assertSame(BuyPremiumState.Idle.instance, stateAfterLoading(null));
    }
}
