/*
 * Contract for anything that can hand out a purchase flow.
 */
package app.billing2;

import kotlinx.coroutines.flow.Flow;

public interface PurchaseFlowProvider {
    Flow getPurchaseFlow();
}
