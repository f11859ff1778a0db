/*
 * Drives the premium purchase screen. The offers state starts as Loading, and only reload changes
 * it: Idle for no offers, OffersState for offers, or a Failed state on an exception. From init,
 * purchase updates from BillingRepository are collected for the ViewModel's lifetime, and each
 * Success or Canceled is sent as a one-shot PremiumState through a buffered Channel.
 */
package com.beldetor.gpsdata.activities.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing2.PurchaseUpdate
import app.billing2.BillingRepository
import com.fenlano.makebillingeasy.exception.BillingException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.billing.ProductPriceLoader

class BuyPremiumViewModel(
    private val getPremiumOffers: ProductPriceLoader,
    private val billingRepository: BillingRepository
) : ViewModel() {

    private val _offersStateFlow = MutableStateFlow<BuyPremiumState>(BuyPremiumState.Loading.instance)
    val state: StateFlow<BuyPremiumState> = _offersStateFlow.asStateFlow()

    private val _eventFlow = Channel<PremiumState>(Channel.BUFFERED)
    val purchaseState = _eventFlow.receiveAsFlow()

    init {
        viewModelScope.launch {

            try {
                // The collect runs until viewModelScope is cancelled or the flow ends or throws;
                // after a throw, no further purchase updates are handled.
                billingRepository.getPurchaseUpdates()
                    .collect {
                        onPurchaseUpdate(it)
                    }
            } catch (e: Exception) {
                // failures of the purchase updates stream are ignored
            }
        }
    }

    /**
     * Lost or unavailable service gives NoConnection, which the screen offers to reload.
     */
    private fun mapToErrorState(e: Throwable): BuyPremiumState.Failed {
        // Besides the three cases below, every other exception becomes UnknownError.
        return when (e) {
            is BillingException.BillingUnavailableException,
            is BillingException.FeatureNotSupportedException,
            is BillingException.DeveloperErrorException -> BuyPremiumState.Failed.UnknownError.instance

            is BillingException.ServiceDisconnectedException,
            is BillingException.ServiceUnavailableException,
            is BillingException.FatalErrorException -> BuyPremiumState.Failed.NoConnection.instance

            else -> BuyPremiumState.Failed.UnknownError.instance
        }
    }

    /**
     * Any other value, including null, sends nothing. Sending from a new coroutine keeps collect
     * from waiting when the channel buffer is full.
     */
    private fun onPurchaseUpdate(billingEvent: Any?) {
        viewModelScope.launch {
            if (billingEvent is PurchaseUpdate.Success)
                _eventFlow.send(PremiumState.Purchased.instance)
            else if (billingEvent is PurchaseUpdate.Canceled) {
                _eventFlow.send(PremiumState.NotPurchased.instance)
            }
        }
    }

    fun reload() {
        // Loading is set before the launch, so the screen shows it at once, including on a retry
        // after a Failed state.
        _offersStateFlow.value = BuyPremiumState.Loading.instance
        viewModelScope.launch {
            try {
                val offers = getPremiumOffers.loadSortedProducts()
                _offersStateFlow.value = if (offers.isEmpty()) {
                    BuyPremiumState.Idle.instance
                } else {
                    BuyPremiumState.OffersState(offers)
                }
            } catch (e: Exception) {
                _offersStateFlow.value = mapToErrorState(e)
            }
        }
    }
}
