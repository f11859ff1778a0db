/*
 * Exposes two shared flows: purchase updates, and a connection state shared from a flow built by
 * the billing factory. The constructor creates one mutable shared flow. It exposes that flow
 * read-only as purchase updates. It also hands the same flow to a PurchaseUpdateHandler, which the
 * factory receives together with the connection flow it builds. Purchase updates therefore reach
 * subscribers only through whatever the factory does with that handler.
 */
package app.billing2;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.billingclient.BillingFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;

public final class BillingRepository {
    private final MutableSharedFlow updateSubject;
    private final SharedFlow purchaseUpdates;
    private final SharedFlow connectionState;

    public BillingRepository(BillingFactory billingFactory, CoroutineScope connectionShareScope) {
        // No replay and one extra buffer slot, so an update emitted while nobody collects is not
        // kept for later collectors.
        updateSubject = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
        purchaseUpdates = FlowKt.asSharedFlow(updateSubject);
        // WhileSubscribed(0, 0) starts the factory flow with the first subscriber and stops it,
        // clearing the one replayed state, as soon as the last subscriber leaves.
        connectionState = FlowKt.shareIn(billingFactory.createConnectionFlow(new PurchaseUpdateHandler(updateSubject)), connectionShareScope, SharingStarted.Companion.WhileSubscribed(0L, 0L), 1);
    }

    public final SharedFlow getConnectionState() {
        return connectionState;
    }

    public final SharedFlow getPurchaseUpdates() {
        return purchaseUpdates;
    }

    // Without a scope the process lifecycle scope is used.
    public BillingRepository(BillingFactory billingFactory) {
        this(billingFactory, null, 2, null);
    }

    // Default-argument form: without a scope the process lifecycle scope is used.
    public BillingRepository(BillingFactory billingFactory, CoroutineScope connectionShareScope, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask marks the scope as omitted, and then the passed scope is ignored.
        this(billingFactory, (defaultsMask & 2) != 0 ? LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.Companion.get()) : connectionShareScope);
    }
}
