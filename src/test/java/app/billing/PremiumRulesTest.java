/*
 * Covers the premium and promotion rules without any UI. Purchases are built from Play Billing
 * JSON, product prices are compared through the comparator, and the rate prompt and promo dialogs
 * read a run counter that each test increments by hand. Both storages in a test read the one
 * SharedPreferences file from prefs(), so a run count written through one is seen by the other.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import app.rating.RatingDialogPresenter;
import app.rating.SessionCountStorage;
import app.settings.RatePrompt;
import app.ui3.RunCountChangeDetector;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under premium, buy screen, rate prompt and promo dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PremiumRulesTest {

    /**
     * Purchase parses this JSON with one product id, a token and the given purchaseState, which is
     * why the helper declares throws Exception. "s" is passed as the signature.
     */
    private static Purchase purchase(String product, int state) throws Exception {
        return new Purchase("{\"productIds\":[\"" + product + "\"],\"purchaseToken\":\"t\",\"purchaseState\":" + state + "}", "s");
    }

    /**
     * ProductDetails is built through its declared four-argument constructor (id, type, price in
     * micros, currency), made accessible by reflection. 1_990_000 micros is 1.99 EUR.
     */
    private static ProductDetails product(String id, long micros) throws Exception {
        Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class, String.class, long.class, String.class);
        c.setAccessible(true);
        return c.newInstance(id, "inapp", micros, "EUR");
    }

    /**
     * Every call returns the same "rules" file of the Robolectric application.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("rules", Context.MODE_PRIVATE);
    }

    @Test
    public void onlyACompletedPurchaseOfAPremiumProductGrantsPremium() throws Exception {
        PurchasedStateEvaluator evaluator = new PurchasedStateEvaluator();
        // Premium needs both the premium product id and the PURCHASED state. PENDING, another
        // product and an empty list each give false.
        assertTrue(evaluator.hasPremium(List.of(purchase("pro_version_three", Purchase.PurchaseState.PURCHASED))));
        assertFalse(evaluator.hasPremium(List.of(purchase("pro_version_three", Purchase.PurchaseState.PENDING))));
        assertFalse(evaluator.hasPremium(List.of(purchase("other_product", Purchase.PurchaseState.PURCHASED))));
        assertFalse(evaluator.hasPremium(List.of()));
    }

    @Test
    public void pricesSortCheapestFirst() throws Exception {
        List<ProductDetails> products = new ArrayList<>(List.of(product("c", 7_990_000L), product("a", 1_990_000L), product("b", 3_990_000L)));
        products.sort(new ProductPriceLoader.PriceComparator());
        // With prices of 7.99, 1.99 and 3.99 for c, a and b, the cheapest-first order reads "abc".
        assertEquals("abc", products.get(0).getProductId() + products.get(1).getProductId() + products.get(2).getProductId());
    }

    @Test
    public void theRatePromptComesEveryThirdRunAfterTheLastUntilHandled() {
        SessionCountStorage runs = new SessionCountStorage(prefs());
        RatePrompt prompt = new RatePrompt(prefs(), runs);
        List<Boolean> shown = new ArrayList<>();
        // Each pass counts one run and then asks for the prompt. The prompt is expected on runs 4
        // and 7, three runs apart.
        for (int run = 1; run <= 7; run++) {
            runs.incrementRunCount();
            shown.add(prompt.shouldShowPrompt());
        }
        assertEquals(List.of(false, false, false, true, false, false, true), shown);
        // Once the prompt is handled it stays hidden through run 11, including run 10 where the
        // three-run cadence would come round again.
        prompt.markHandled();
        for (int run = 8; run <= 11; run++) {
            runs.incrementRunCount();
            assertFalse(prompt.shouldShowPrompt());
        }
    }

    @Test
    public void aPromoDialogComesAtMostOncePerRunCountAndOnlyOnItsRuns() {
        SessionCountStorage runs = new SessionCountStorage(prefs());
        RunCountChangeDetector guard = new RunCountChangeDetector(runs);
        RatingDialogPresenter presenter = new RatingDialogPresenter(runs);
        runs.incrementRunCount();
        // recordCount stores the current count, so the guard reports a change only after the next
        // increment.
        assertTrue(guard.hasCountChanged());
        guard.recordCount();
        assertFalse(guard.hasCountChanged());
        runs.incrementRunCount();
        assertTrue(guard.hasCountChanged());
        // At run count 2 each of the three presenters is expected to return false.
        assertFalse(presenter.showPrimary(null, null, "d", "p"));
        assertFalse(presenter.showSecondary(null, null, "d", "p"));
        assertFalse(presenter.showForPremium(null, null, "d", "p"));
    }
}
