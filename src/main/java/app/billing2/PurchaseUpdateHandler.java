/*
 * Listens for billing purchase callbacks, turns each into a PurchaseUpdate and pushes it into the
 * shared flow it was constructed with. BillingRepository builds that flow and reads it as its
 * purchase-update stream.
 */
package app.billing2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class PurchaseUpdateHandler implements PurchasesUpdatedListener {
    private final MutableSharedFlow updateSubject;

    public PurchaseUpdateHandler(MutableSharedFlow updateSubject) {
        this.updateSubject = updateSubject;
    }

    // Maps the billing response code to a purchase update.
    private final PurchaseUpdate toPurchaseUpdate(BillingResult result, List purchases) {
        int responseCode = result.getResponseCode();
        // Codes 0, 1, 4 and 7 get their own outcomes; any other code, e.g. 3, becomes
        // UnknownResponse(3, purchases).
        if (responseCode != 0) {
            if (responseCode != 1) {
                if (responseCode != 4) {
                    if (responseCode != 7) {
                        return new PurchaseUpdate.UnknownResponse(responseCode, purchases);
                    }
                    return new PurchaseUpdate.ItemAlreadyOwned(purchases);
                }
                return new PurchaseUpdate.ItemUnavailable(purchases);
            }
            return new PurchaseUpdate.Canceled(purchases);
        }
        return new PurchaseUpdate.Success(purchases);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        // A null list becomes an empty list so every update holds a list. tryEmit is used because
        // this callback cannot suspend; it emits nothing and returns false when the buffer slot is
        // full.
        updateSubject.tryEmit(toPurchaseUpdate(result, list == null ? CollectionsKt.emptyList() : list));
    }
}
