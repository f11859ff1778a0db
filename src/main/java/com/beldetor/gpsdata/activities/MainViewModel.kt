/*
 * Asks UpdateUserPremiumState for the user's premium state on each refreshPremium call inside
 * viewModelScope and reports the result as MainEvent values. A change sends PremiumEnabled or
 * PremiumDisabled; an error with no change sends PremiumCheckFailed, guarded by the premium flag.
 */
package com.beldetor.gpsdata.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import usecases.UpdateUserPremiumState

class MainViewModel(
    private val updateUserPremiumState: UpdateUserPremiumState
) : ViewModel() {

    private var premium: Boolean = false
    /**
     * Send returns without waiting for a collector until the buffer fills, and receiveAsFlow gives
     * each event to only one collector.
     */
    private val _eventFlow = Channel<MainEvent>(Channel.BUFFERED)
    val eventFlow = _eventFlow.receiveAsFlow()


    fun refreshPremium() {
        viewModelScope.launch {
            try {
                val refreshed = updateUserPremiumState.execute()
                if (refreshed.isChanged()) {
                    _eventFlow.send(
                        if (refreshed.isPremium())
                            MainEvent.PremiumEnabled
                        else MainEvent.PremiumDisabled
                    )
                } else if (!premium && refreshed.getError() != null) {
                    // the failure event is sent only once
                    _eventFlow.send(
                        MainEvent.PremiumCheckFailed
                    )
                    premium = true
                }
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
