package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's Purchase. The stand-in store never creates one: a purchase exists
 * only when a test builds it from JSON and hands it to BillingClient.addPurchaseForTest. The JSON
 * this stand-in reads is {"productIds": [..], "purchaseToken": "..", "purchaseState": n,
 * "acknowledged": bool}, where purchaseState is one of the PurchaseState values.
 */
public final class Purchase {
    private final String originalJson;
    private final String signature;
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private volatile boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONArray ids = json.getJSONArray("productIds");
        List<String> productIds = new ArrayList<>(ids.length());
        for (int i = 0; i < ids.length(); i++) {
            productIds.add(ids.getString(i));
        }
        this.products = Collections.unmodifiableList(productIds);
        this.purchaseToken = json.getString("purchaseToken");
        this.purchaseState = json.optInt("purchaseState", PurchaseState.PURCHASED);
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    void markAcknowledged() {
        acknowledged = true;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
