/*
 * Shows live satellite data in a sky view and a signal-strength view, plus two numeric counts, all
 * fed from AzimuthViewModel. On view creation it passes the display rotation to the view model. It
 * then starts four view-lifecycle collectors: rotation and scale-parallel updates go to the sky
 * view, satellite lists go to both views, and counts go to the text fields. Both bindings exist
 * only between onCreateView and onDestroyView.
 */
package app.azimuth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.address.applyBottomInsetPadding
import app.databinding.CountsBinding
import app.databinding.SatelliteViewBinding
import altitude.IntSize as SatelliteCounts
import app.sensors.CoordinateSystemMapping
import app.util.DisplayUtils
import gnss.SatelliteInfo
import kotlinx.coroutines.launch

class SatelliteFragment : BaseHiltFragment() {
    private var _binding: SatelliteViewBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it is only read from
     * view-scoped code.
     */
    private val binding: SatelliteViewBinding get() = requireNotNull(_binding)
    /**
     * Bound to the same root as the main binding, so the count text views must be inside that
     * layout.
     */
    private var countsBinding: CountsBinding? = null
    private val viewModel: AzimuthViewModel by viewModels()

    /**
     * Recomputed on each read; if there is no activity or display, it falls back to rotation 0.
     */
    private val displayRotation
        get() = CoordinateSystemMapping(activity?.let { DisplayUtils.getDisplay(it) }?.rotation ?: 0)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        SatelliteViewBinding.inflate(inflater, container, false).apply {
            _binding = this
            countsBinding = CountsBinding.bind(root)
            return root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are cleared so the destroyed view tree is not held; later reads of
        // binding or countsBinding throw.
        _binding = null
        countsBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set before the collectors start, so the view model has the current display rotation
        // before rotation values are collected.
        viewModel.setCoordinateMapping(displayRotation)

        val rotation = viewModel.rotation
        val rotationOwner = viewLifecycleOwner
        rotationOwner.lifecycleScope.launch {
            // The rotation and the scale-parallel setting are applied only while RESUMED. The satellite list
            // and counts below keep updating while STARTED. Each collection stops when the view
            // drops below its state and restarts when it returns.
            rotationOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                rotation.collect {
                    binding.satellites.setRotationAndRedraw(it)
                }
            }
        }
        val scaleParallel = viewModel.scaleParallel
        val scaleParallelOwner = viewLifecycleOwner
        scaleParallelOwner.lifecycleScope.launch {
            scaleParallelOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                scaleParallel.collect {
                    binding.satellites.setScaleParalelSetting(it)
                }
            }
        }
        val satellites = viewModel.satellites
        val satellitesOwner = viewLifecycleOwner
        satellitesOwner.lifecycleScope.launch {
            satellitesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                satellites.collect {
                    setSatelliteList(it)
                }
            }
        }
        val satelliteCounts = viewModel.satelliteCounts
        val satelliteCountsOwner = viewLifecycleOwner
        satelliteCountsOwner.lifecycleScope.launch {
            satelliteCountsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                satelliteCounts.collect {
                    showCounts(it)
                }
            }
        }
        applyInsets()
    }

    private fun applyInsets() {
        binding.root.applyBottomInsetPadding()
    }

    /**
     * Width goes to widthText and height to heightText, each as its decimal integer text.
     */
    private fun showCounts(satelliteCounts: SatelliteCounts) {
        val counts = requireNotNull(countsBinding)
        counts.widthText.text = satelliteCounts.width.toString()
        counts.heightText.text = satelliteCounts.height.toString()
    }

    private fun setSatelliteList(value: List<SatelliteInfo>) {
        // One copy of the incoming list is made and the same instance goes to both views.
        val satelliteList = ArrayList(value)
        binding.satellites.setSatellites(satelliteList)
        binding.signalStrength.setSatellites(satelliteList)
    }
}
