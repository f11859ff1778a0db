package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Play Billing's BillingClient (the library and the Play store it talks to are not
 * available here). It answers as a store account that has bought nothing:
 * <ul>
 * <li>product details come from the stand-in store's catalogue below, each with its price;</li>
 * <li>a purchase flow always ends with USER_CANCELED, so it never adds a purchase;</li>
 * <li>the account owns only what a test adds through {@link #addPurchaseForTest}; the app has no
 * way to add one.</li>
 * </ul>
 * Every answer is posted to the main thread, after the call returns, as the library does.
 */
public final class BillingClient {
    private static final String TAG = "BillingClientStandIn";

    /** The stand-in store's catalogue: product id, type, price in micros and currency. */
    private static final Map<String, Object[]> CATALOGUE = new LinkedHashMap<>();

    static {
        CATALOGUE.put("pro_version_one", new Object[]{ProductType.INAPP, 1_990_000L, "EUR"});
        CATALOGUE.put("pro_version_two", new Object[]{ProductType.INAPP, 3_990_000L, "EUR"});
        CATALOGUE.put("pro_version_three", new Object[]{ProductType.INAPP, 7_990_000L, "EUR"});
    }

    private static final List<Purchase> OWNED_PURCHASES = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Test hook: the stand-in account now owns this purchase. Nothing in the app calls it. */
    public static void addPurchaseForTest(Purchase purchase) {
        synchronized (OWNED_PURCHASES) {
            OWNED_PURCHASES.add(purchase);
        }
    }

    /** Test hook: the stand-in account owns nothing again. */
    public static void clearPurchasesForTest() {
        synchronized (OWNED_PURCHASES) {
            OWNED_PURCHASES.clear();
        }
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not connected; call startConnection first.");
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Opens no purchase screen: the flow is reported as started and then ends as canceled by the
     * user through the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        Log.i(TAG, "purchase flow for " + params.getProductDetailsParamsList().get(0).getProductDetails().getProductId()
                + " ends canceled: the stand-in store sells nothing");
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "The stand-in store does not sell."), null));
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<Purchase> owned = new ArrayList<>();
        synchronized (OWNED_PURCHASES) {
            for (Purchase purchase : OWNED_PURCHASES) {
                if (params.getProductType().equals(productTypeOf(purchase))) {
                    owned.add(purchase);
                }
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        Purchase found = null;
        synchronized (OWNED_PURCHASES) {
            for (Purchase purchase : OWNED_PURCHASES) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    found = purchase;
                }
            }
        }
        BillingResult answer;
        if (found == null) {
            answer = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token.");
        } else if (found.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            answer = result(BillingResponseCode.DEVELOPER_ERROR, "Only a completed purchase can be acknowledged.");
        } else {
            found.markAcknowledged();
            answer = result(BillingResponseCode.OK, "");
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    /** Answers with the catalogue entries whose id and type match; unknown products are left out. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onProductDetailsResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            Object[] entry = CATALOGUE.get(product.getProductId());
            if (entry != null && entry[0].equals(product.getProductType())) {
                details.add(new ProductDetails(product.getProductId(), (String) entry[0], (Long) entry[1], (String) entry[2]));
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    private static String productTypeOf(Purchase purchase) {
        Object[] entry = purchase.getProducts().isEmpty() ? null : CATALOGUE.get(purchase.getProducts().get(0));
        return entry == null ? ProductType.INAPP : (String) entry[0];
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private PendingPurchasesParams pendingPurchasesParams;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchasesParams = params;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (pendingPurchasesParams == null || !pendingPurchasesParams.isOneTimeProductsEnabled()) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }
}
