package com.beldetor.gpsdata.activities.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingEvent
import billing.BillingRepository
import com.fenlano.makebillingeasy.exception.BillingException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import usecases.GetPremiumOffers

class BuyPremiumViewModel(
    private val getPremiumOffers: GetPremiumOffers,
    private val billingRepository: BillingRepository
) : ViewModel() {

    private val _offersStateFlow = MutableStateFlow<OffersState>(OffersState.Loading)
    val offersStateFlow: StateFlow<OffersState> = _offersStateFlow.asStateFlow()

    private val _eventFlow = Channel<BuyPremiumEvent>(Channel.BUFFERED)
    val eventFlow = _eventFlow.receiveAsFlow()

    /**
     * Subscribed at creation, so purchase results are caught even before the screen collects
     * eventFlow; they wait in the buffer.
     */
    init {
        viewModelScope.launch {

            try {
                // A failure ends this collection; no further purchase updates arrive for this view
                // model.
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
     * Every branch yields Error.Generic, so the cause never reaches the UI state.
     */
    private fun mapToErrorState(e: Throwable): OffersState.Error {
        return when (e) {
            is BillingException.BillingUnavailableException,
            is BillingException.FeatureNotSupportedException,
            is BillingException.DeveloperErrorException -> OffersState.Error.Generic

            is BillingException.ServiceDisconnectedException,
            is BillingException.ServiceUnavailableException,
            is BillingException.FatalErrorException -> OffersState.Error.Generic

            else -> OffersState.Error.Generic
        }
    }

    private fun onPurchaseUpdate(billingEvent: BillingEvent) {
        // Sending in its own coroutine keeps a full event buffer from stalling the update stream.
        viewModelScope.launch {
            if (billingEvent is BillingEvent.PurchaseSuccess)
                _eventFlow.send(BuyPremiumEvent.PurchaseCompleted)
            else if (billingEvent is BillingEvent.PurchaseCanceled) {
                _eventFlow.send(BuyPremiumEvent.PurchaseCanceled)
            }
        }
    }

    fun loadOffers() {
        // Set before launching so a retry shows Loading at once; overlapping calls each write, and
        // the last to finish wins.
        _offersStateFlow.value = OffersState.Loading
        viewModelScope.launch {
            try {
                val offers = getPremiumOffers.execute()
                _offersStateFlow.value = if (offers.isEmpty()) {
                    OffersState.Empty
                } else {
                    OffersState.Loaded(offers)
                }
            } catch (e: Exception) {
                _offersStateFlow.value = mapToErrorState(e)
            }
        }
    }
}
