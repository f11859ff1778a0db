/*
 * Shows a screen with a toolbar and two buttons that start or stop the GPS XTRA helper and log
 * each action. onCreateView inflates the binding and keeps it. onViewCreated installs the toolbar
 * as the host activity's action bar with an up arrow, wires the buttons and pads the scroll view
 * for the bottom system bar. onDestroyView drops the binding.
 */
package app.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.databinding.ToolbarButtonsBinding
import util.EventLogger
import app.gps.GpsXtraHelper
import app.res.Strings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class GpsXtraFragment : HiltBaseFragment() {

    companion object {

        fun newInstance(): GpsXtraFragment = GpsXtraFragment()

    }

    @Inject
    lateinit var gpsXtraHelper: GpsXtraHelper

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws
     * IllegalArgumentException outside that span.
     */
    private var binding: ToolbarButtonsBinding? = null

    private fun requireBinding(): ToolbarButtonsBinding = requireNotNull(binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ToolbarButtonsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).apply {
            setSupportActionBar(requireBinding().toolbar)
            requireNotNull(supportActionBar).setDisplayHomeAsUpEnabled(true)
        }
        // The second button starts and the first button stops.
        requireBinding().secondButton.setOnClickListener { startGpsXtra() }
        requireBinding().firstButton.setOnClickListener { stopGpsXtra() }
        requireBinding().scrollView.applyBottomInsetPadding()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view objects so the fragment holds no views after its view is destroyed.
        binding = null
    }

    private fun startGpsXtra() {
        gpsXtraHelper.start()
        EventLogger.log(this, Strings.xtraStartMessage)
    }

    private fun stopGpsXtra() {
        gpsXtraHelper.stop()
        EventLogger.log(this, Strings.xtraStopMessage)
    }
}
