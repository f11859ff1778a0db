/*
 * Refreshes the premium status in the view model's scope and turns the result into one-off UI
 * events, delivered through a buffered channel exposed as a flow. A changed status sends either a
 * purchase-verified dialog event (when newly activated) or an activity-recreate event. An
 * unchanged status with a pending purchase sends a pending-payment dialog event, at most once per
 * view model instance. Exceptions from the refresh are caught, and no event is sent for them.
 */
package com.beldetor.gpsdata.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ProStatusRefresher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.receiveAsFlow

class UserPremiumViewModel(
    private val updateUserPremiumState: ProStatusRefresher,
) : ViewModel() {

    // Set once a pending purchase has been reported, so it is reported only once
    private var purchaseReported = false
    /**
     * With a buffered channel, send does not wait for a collector until the buffer fills.
     * receiveAsFlow hands each event to only one collector.
     */
    private val _statusFlow: Channel<ActivityEvent> = Channel(Channel.BUFFERED)
    val purchaseFlow: Flow<ActivityEvent> = _statusFlow.receiveAsFlow()

    fun refreshState() {
        val viewModel = this

        viewModel.viewModelScope.launch {
            try {
                val result = viewModel.updateUserPremiumState.refreshPremiumStatus()

                when {
                    result.isChanged() -> {
                        val event = when {
                            result.isNewlyActivated() -> ActivityEvent.ShowPurchaseVerifiedDialog.INSTANCE
                            else -> ActivityEvent.RecreateActivityAsync.INSTANCE
                        }
                        viewModel._statusFlow.send(event)
                    }
                    // Once the pending-payment event has been sent, unchanged results send nothing
                    // more.
                    viewModel.purchaseReported -> Unit
                    else -> {
                        // When there is no pending purchase, the coroutine ends without sending
                        // anything.
                        result.pendingPurchase() ?: return@launch
                        viewModel._statusFlow.send(ActivityEvent.ShowPendingPaymentDialog.INSTANCE)
                        viewModel.purchaseReported = true
                    }
                }
            } catch (ex: Exception) {
                // A failed refresh or send is absorbed here, so the caller gets no event for it.
                ex.toString()
            }
        }
    }
}
