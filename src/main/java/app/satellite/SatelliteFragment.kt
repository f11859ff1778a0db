/*
 * Shows the satellites in view as a list under two spinner filters, one for use in the fix and one
 * for constellation. Each spinner choice goes to SatelliteViewModel, and the view model's
 * selection and counts flows are collected back into the list title, the list rows and the status
 * panel. The view references are set in onCreateView and onViewCreated and cleared in
 * onDestroyView, so they are only valid between those calls. A tap on a row reports an analytics
 * event and then opens the details dialog.
 */
package app.satellite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.SatelliteTypeMapper
import app.address.applyBottomInsetPadding
import app.databinding.ListPanelBinding
import app.databinding.SpinnerRowBinding
import app.listitems.IconRowItem
import app.listitems.TitleItem
import app.satellites.IconRowDelegate
import app.satellites.SatelliteAdapter
import app.satellites.TitleRowDelegate
import com.beldetor.gpsdata.R
import event.dispatch.EventDispatcher
import analytics.OpenSatelliteDetailsAction
import gnss.ConstellationType
import gnss.SatelliteInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import listeners.SimpleOnItemSelectedListener
import satellite.details.SatelliteInfoDialogFragment

/**
 * Satellites tab: the satellites in view, filtered by use in the fix and by constellation. A tap
 * on a row opens the satellite's details.
 */
class SatelliteFragment : InjectableFragment() {

    /**
     * Set through FragmentFields when the fragment is injected.
     */
    @Inject
    lateinit var tracker: EventDispatcher

    /**
     * Non-null only while the view exists; each requireNotNull on it throws if it is reached
     * outside that window.
     */
    private var binding: ListPanelBinding? = null
    /**
     * Bound to the row with id typeFilter inside the panel's layout, not inflated separately.
     */
    private var typeFilter: SpinnerRowBinding? = null
    private var adapter: SatelliteAdapter? = null
    private val viewModel: SatelliteViewModel by viewModels()

    /**
     * Spinner positions of the two filters; the rows are built in the same order.
     */
    private val fixes = listOf(
        SatelliteFix.All.instance,
        SatelliteFix.Fixed.instance,
        SatelliteFix.NotFixed.instance
    )
    /**
     * Null comes first and stands for all constellations, so the view model's initial null selects
     * position 0.
     */
    private val constellations = listOf(
        null,
        ConstellationType.CONSTELLATION_GPS,
        ConstellationType.CONSTELLATION_SBAS,
        ConstellationType.CONSTELLATION_GLONASS,
        ConstellationType.CONSTELLATION_QZSS,
        ConstellationType.CONSTELLATION_BEIDOU,
        ConstellationType.CONSTELLATION_GALILEO,
        ConstellationType.CONSTELLATION_IRNSS
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached here (false), because the fragment manager adds the returned root to the
        // container.
        val panel = ListPanelBinding.inflate(inflater, container, false)
        binding = panel
        typeFilter = SpinnerRowBinding.bind(panel.root.findViewById(R.id.typeFilter))
        return panel.root
    }

    /**
     * The fragment can outlive its view, so the bindings and adapter are dropped to stop them
     * holding the old view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        typeFilter = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val panel = requireNotNull(binding)
        // Rows hand back the clicked item untyped, so it is cast to SatelliteInfo before the
        // details open.
        val satelliteAdapter = SatelliteAdapter(requireContext()) { satellite ->
            openDetails(satellite as SatelliteInfo)
        }
        adapter = satelliteAdapter
        panel.list.layoutManager = LinearLayoutManager(requireContext())
        panel.list.adapter = satelliteAdapter
        panel.list.applyBottomInsetPadding()

        setupFixFilter(panel.statusPanel.counters)
        setupTypeFilter(requireNotNull(typeFilter))

        collectWhileStarted(viewModel.selection) { showSelection(it) }
        // The pair is (used, visible), and that order matches the two arguments of
        // satellitesCount.
        collectWhileStarted(viewModel.counts) { (used, visible) ->
            requireNotNull(binding).statusPanel.title.text =
                getString(R.string.satellitesCount, used, visible)
        }
    }

    /**
     * Runs in the view's lifecycle scope, so collection stops for good when the view is destroyed
     * and never touches a cleared binding. Below STARTED it pauses, and it resumes with the flow's
     * current state on the next start.
     */
    private fun <T> collectWhileStarted(flow: Flow<T>, action: (T) -> Unit) {
        // Captured once, so launch and repeatOnLifecycle use the same view lifecycle.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { action(it) }
            }
        }
    }

    private fun setupFixFilter(row: SpinnerRowBinding) {
        row.titleView.setText(R.string.fixFilterLabel)
        val delegate = TitleRowDelegate(requireContext())
        delegate.items = listOf(
            TitleItem(title = getString(R.string.all), key = SatelliteFix.All.instance),
            TitleItem(title = getString(R.string.status_used_in_fix), key = SatelliteFix.Fixed.instance),
            TitleItem(title = getString(R.string.status_not_used), key = SatelliteFix.NotFixed.instance)
        )
        row.spinner.adapter = delegate
        // Set before the listener, so a recreated view shows the filter the view model kept.
        row.spinner.setSelection(fixes.indexOf(viewModel.fix.value))
        // The spinner can report its initial selection once laid out. This only sets the fix that
        // is already stored, which the view model's StateFlow ignores.
        row.spinner.onItemSelectedListener = object : SimpleOnItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes fixes directly, because the rows above are built in the
                // same order.
                viewModel.setFix(fixes[position])
            }
        }
    }

    private fun setupTypeFilter(row: SpinnerRowBinding) {
        row.titleView.setText(R.string.type)
        val mapper = SatelliteTypeMapper.INSTANCE
        val delegate = IconRowDelegate(requireContext())
        delegate.items = constellations.map { type ->
            if (type == null) {
                // No icon, and a null constellation, so this row's stable id is -1.
                IconRowItem(text = getString(R.string.all), iconRes = 0, constellation = null)
            } else {
                IconRowItem(
                    text = mapper.constellationName(type),
                    iconRes = mapper.constellationIcon(type),
                    constellation = type
                )
            }
        }
        row.spinner.adapter = delegate
        // Restores the kept constellation. For example, a stored CONSTELLATION_GLONASS gives
        // position 3.
        row.spinner.setSelection(constellations.indexOf(viewModel.constellation.value))
        row.spinner.onItemSelectedListener = object : SimpleOnItemSelectedListener() {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.setConstellation(constellations[position])
            }
        }
    }

    /**
     * The list title tells when nothing is left to show, and which constellation filter left
     * nothing.
     */
    private fun showSelection(selection: SatelliteSelection) {
        val panel = requireNotNull(binding)
        val satelliteAdapter = requireNotNull(adapter)
        // Any selection other than the two handled here, such as NoSatellites, gets the generic
        // title and an empty list.
        when (selection) {
            is SatelliteSelection.ShowList -> {
                panel.title.setText(R.string.layout_satellites)
                satelliteAdapter.setSatellites(selection.satellites)
            }
            is SatelliteSelection.NoSatellitesWithFilter -> {
                panel.title.text = getString(
                    R.string.noSatellitesWithFilter,
                    SatelliteTypeMapper.INSTANCE.constellationName(selection.type)
                )
                // An empty list clears the previous rows while the title explains why nothing is
                // shown.
                satelliteAdapter.setSatellites(ArrayList<SatelliteInfo>())
            }
            else -> {
                panel.title.setText(R.string.layout_no_satellites)
                satelliteAdapter.setSatellites(ArrayList<SatelliteInfo>())
            }
        }
    }

    private fun openDetails(satellite: SatelliteInfo) {
        // The event is sent before the dialog is shown.
        tracker.onEvent(OpenSatelliteDetailsAction())
        // Shown through the child fragment manager, so the dialog belongs to this fragment and is
        // found again by its tag.
        SatelliteInfoDialogFragment.FACTORY.newInstance(satellite)
            .show(childFragmentManager, DETAILS_DIALOG_TAG)
    }

    private companion object {
        const val DETAILS_DIALOG_TAG = "satellite_details"
    }
}
