package app.speed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import speed.SpeedFlows
import speed.SpeedReading

/**
 * The speed shown on the detail screen's gauge, in the unit chosen in settings.
 */
class SpeedViewModel(
    speedFlows: SpeedFlows
) : ViewModel() {

    /**
     * GPS and the unit preference are followed only while the screen collects; no reading is
     * replayed, and a new collector starts again from zero speed.
     */
    val speed: SharedFlow<SpeedReading> = speedFlows.speeds()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), 0)
}
