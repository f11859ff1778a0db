package speed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.address.applyBottomInsetPadding
import app.speed.SpeedViewModel
import com.beldetor.gpsdata.R
import kotlinx.coroutines.launch

/**
 * The detail screen, opened from the tools page and from the GPS page: the current speed on a
 * gauge scaled for the chosen unit.
 */
class DetailFragment : SpeedHiltFragment() {

    private var gauge: SpeedGaugeView? = null
    private val viewModel: SpeedViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.speed_gauge, container, false)
        gauge = root.findViewById(R.id.speedGauge)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        gauge = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applyBottomInsetPadding(view.paddingBottom)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.speed.collect { showReading(it) }
            }
        }
    }

    private fun showReading(reading: SpeedReading) {
        val view = requireNotNull(gauge)
        view.setRange(reading.unitRange)
        view.setSpeed(reading.value, reading.unitLabel)
    }

    companion object {
        fun newInstance(): DetailFragment = DetailFragment()
    }
}
