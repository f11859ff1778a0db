/*
 * Shows a live GPS reading screen with coordinates, altitude, accuracy, speed, bearing, time since
 * first fix, UTC and local time, sunrise and sunset, and satellite counts. Satellite counts and
 * GPS state come from RxJava streams that are subscribed in onStart and cleared in onStop.
 * Readings, first-fix time, the menu button's enabled state and one-shot events come from
 * view-model flows, collected while the view lifecycle is STARTED. View-bound fields are created
 * in onCreateView, the coordinates renderer is built in onStart, and all of them are nulled in
 * onDestroyView, so every updater works only between those points. Menu choices go to the view
 * model, which answers with events that dispatchEvent turns into clipboard, share, map,
 * address-dialog or log actions.
 */
package app.gpsinfo.ui

import app.ui.AddressDialogFragment.Companion as AddressDialogFragment
import app.location.menu.OpenMenuLocationItem
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.model.LatLng
import com.beldetor.gpsdata.activities.MapsActivity
import com.beldetor.gpsdata.logic.GpsState
import altitude.AltitudeStreams
import altitude.IntSize as NumberOfSatellites
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SunMapScreenBinding
import speed.DetailFragment
import app.address.applyBottomInsetPadding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import popup.PopupMenuHelper
import app.res.Ids
import app.res.Mipmaps as Menus
import app.res.Strings
import ui.rows.RowView
import ui.rows.RowsSet
import ui.rows.RowsSetFactory
import ui.rows.ValueRenderer
import schedulerprovider.SchedulerProvider
import app.settings.ShareHelper.INSTANCE as ShareHelper
import app.solar.Coordinates
import app.solar.SunTimes
import com.beldetor.gpsdata.R.attr as Attrs
import event.dispatch.EventDispatcher
import units.UnitsConverters
import util.EventLogger
import app.ui.ThemeColors

@AndroidEntryPoint
class GpsFragment : GpsHiltFragment() {

    @Inject
    lateinit var unitsConverters: UnitsConverters

    @Inject
    lateinit var appTracker: EventDispatcher

    @Inject
    lateinit var gpsRepository: AltitudeStreams

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Reading this property throws IllegalArgumentException while the backing field is null,
     * before onCreateView or after onDestroyView. For that reason the `!!` uses below can never
     * see null.
     */
    private var binding: SunMapScreenBinding? = null
        get() {
            return field ?: throw IllegalArgumentException("Required value was null.")
        }
    /**
     * altitudeRow, coordinatesRenderer and coordinateRows hold views of the current view hierarchy
     * and are set back to null in onDestroyView.
     */
    private var altitudeRow: RowView? = null
    private val viewModel: LocationViewModel by viewModels()

    private var coordinatesRenderer: ValueRenderer? = null

    private var coordinateRows: RowsSet? = null
    /**
     * One listener instance is created per fragment and reused by every popup that showPopupMenu
     * opens.
     */
    private val menuListener = PopupMenu.OnMenuItemClickListener { onMenuItemSelected(it) }

    /**
     * Both formatters are shared, and updateTimeAndZone switches their timeZone to UTC and back,
     * so they hold the default zone between calls.
     */
    private val dateFormat: DateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    // Theme colour used for the readings while a fix is available
    private var textColor = 0

    /**
     * Needs coordinateRows, altitudeRow and binding, so it may only run while the view exists.
     */
    private fun applyTextColor(color: Int) {
        // Each requireNotNull throws IllegalArgumentException when the view is gone, before any
        // colour is changed.
        val picker = requireNotNull(coordinateRows)
        picker.setTextColor(color)
        val row = requireNotNull(altitudeRow)
        row.valueView.setTextColor(color)
        binding!!.header.subtitle.setTextColor(color)
        binding!!.locationInfo.label.setTextColor(color)
        binding!!.locationInfo.text.setTextColor(color)
        binding!!.header.title.setTextColor(color)
        val bottomPanel = binding!!.elevationBar
        bottomPanel.label4.setTextColor(color)
        bottomPanel.label3.setTextColor(color)
        bottomPanel.label1.setTextColor(color)
        bottomPanel.label2.setTextColor(color)
    }

    /**
     * Used after each non-null reading, so the readings show the theme highlight colour resolved
     * in onCreateView.
     */
    private fun setActiveColor() {
        applyTextColor(textColor)
    }

    /**
     * Gray is a fixed colour, not a theme value. It is used on view creation and when GPS is
     * waiting or turned off.
     */
    private fun setInactiveColor() {
        applyTextColor(Color.GRAY)
    }

    /**
     * Driven by hasReadingState, so the popup menu can only be opened while the view model reports
     * a reading.
     */
    private fun setButtonEnabled(enabled: Boolean) {
        binding!!.button.isEnabled = enabled
    }

    /**
     * clear(), not dispose(), is used in onStop because a cleared CompositeDisposable still
     * accepts new subscriptions. This lets each onStart add the two streams again.
     */
    private val disposables = CompositeDisposable()
    override fun onStart() {
        super.onStart()
        // The onError handlers are empty, so an error ends that subscription with no UI change
        // until the next onStart subscribes again.
        disposables.add(
            gpsRepository.satelliteCountsStream().subscribeBy(
                onError = { },
                onNext = ::onGpsSatellitesCountChange
            )
        )
        disposables.add(
            gpsRepository.gpsStateStream().subscribeBy(
                onError = { },
                onNext = ::onGpsStatusChange
            )
        )
        // The renderer is rebuilt on every start, so unit settings changed while stopped take
        // effect. This needs coordinateRows, which is set in onCreateView and so already exists
        // here.
        unitsConverters.reset()
        updateCoordinatesRenderer(requireNotNull(coordinateRows))
    }

    private fun onGpsSatellitesCountChange(satellites: NumberOfSatellites) {
        // The format arguments are the used count first and the visible count second.
        binding!!.header.value.text =
            getString(Strings.satellitesCount, satellites.used, satellites.visible)
    }

    private fun onGpsStatusChange(state: GpsState) {
        // Only Waiting and TurnedOff reset the screen. Any other state returns here and leaves the
        // last reading shown until uiState emits again.
        if (state != GpsState.Waiting && state != GpsState.TurnedOff) {
            return
        }
        // Altitude and coordinate values are only greyed out here, not replaced with the no-value
        // text.
        setInactiveColor()
        val noValue = getString(Strings.noValue)
        binding!!.let {
            it.header.title.text = noValue
            it.locationInfo.label.text = noValue
            it.locationInfo.text.text = noValue
        }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SunMapScreenBinding.inflate(inflater, container, false)
        val view = binding!!.root
        // RowView is given the root view and three ids, with the label taken from
        // Strings.sheetLabel.
        altitudeRow = RowView(view, Ids.rowContainer, Ids.rowLabel, Ids.rowValue).apply { setLabel(Strings.sheetLabel) }

        coordinateRows = RowsSetFactory().create(binding!!.root)

        textColor = ThemeColors.resolve(requireContext(), Attrs.highlightColor)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.scrollView.applyBottomInsetPadding()

        // The screen starts grey and stays grey until updateGpsData receives a non-null reading.
        setInactiveColor()
        binding!!.button.setOnClickListener { showPopupMenu() }

        setupListeners()

        // Each of the four flows is collected in its own coroutine. The coroutine is tied to the
        // view lifecycle, cancelled when the view drops below STARTED and restarted when it
        // returns. Collection ends with the view's scope, so updates stop once the view is
        // destroyed.
        val firstFixTimeFlow = viewModel.firstFixTime
        val firstFixTimeOwner = viewLifecycleOwner
        firstFixTimeOwner.lifecycleScope.launch {
            firstFixTimeOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                firstFixTimeFlow.collect {
                    updateElapsedTime(it)
                }
            }
        }
        val readingFlow = viewModel.uiState
        val readingOwner = viewLifecycleOwner
        readingOwner.lifecycleScope.launch {
            readingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                readingFlow.collect {
                    updateGpsData(it)
                }
            }
        }
        val enabledFlow = viewModel.hasReadingState
        val enabledOwner = viewLifecycleOwner
        enabledOwner.lifecycleScope.launch {
            enabledOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                enabledFlow.collect {
                    setButtonEnabled(it)
                }
            }
        }
        // The view lifecycle reaches STARTED only after onStart has run, so coordinatesRenderer
        // already exists when Copy or Share events format coordinates.
        val eventsFlow = viewModel.events
        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch {
            eventsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventsFlow.collect {
                    dispatchEvent(it)
                }
            }
        }
    }

    private fun setupListeners() {
        binding!!.locationInfo.button.setOnClickListener {
            navigateToFragment()
        }
    }

    private fun navigateToFragment() {
        // This replaces the whole main container with DetailFragment and adds the change to the
        // back stack, so Back returns here. The four animations are for enter, exit, pop enter and
        // pop exit.
        val transition = requireActivity().supportFragmentManager.beginTransaction()
        transition.addToBackStack(null)
        transition.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )

        transition.replace(Ids.main_fragment_container, DetailFragment.newInstance()).commit()
    }

    private fun showCoordinatesAndAltitude(event: Reading) {
        val location = event.location
        // coordinatesRenderer is first assigned in onStart, so a reading rendered before any start
        // throws here.
        coordinatesRenderer ?: throw IllegalArgumentException("Required value was null.")
        coordinatesRenderer!!.render(LatLng(location.latitude, location.longitude))
        altitudeRow ?: throw IllegalArgumentException("Required value was null.")
        altitudeRow!!.setValue(unitsConverters.formatDistance(event.altitude))
    }

    private fun showPopupMenu() {
        // Icons are made visible before the menu is inflated. The OpenMenuLocationItem event is
        // sent on every opening, whether or not an item is then chosen.
        val popup = PopupMenu(requireContext(), binding!!.button, Gravity.CENTER)
        PopupMenuHelper.setIconsVisible(popup)
        popup.menuInflater.inflate(Menus.gpsMenu, popup.menu)
        popup.setOnMenuItemClickListener(menuListener)
        popup.show()
        appTracker.onEvent(OpenMenuLocationItem())
    }

    private fun formatCoordinates(location: Location): String {
        // This throws the same way if coordinatesRenderer has not been created yet or the view has
        // been destroyed.
        coordinatesRenderer ?: throw IllegalArgumentException("Required value was null.")
        return coordinatesRenderer!!.format(LatLng(location.latitude, location.longitude))
    }

    private fun formatAccuracy(location: Location) =
        if (location.hasAccuracy()) {
            // Accuracy is truncated, not rounded, before formatting: 4.9 m becomes 4. Bearing
            // below is treated the same way, so 359.7 becomes 359.
            unitsConverters.formatDistance(location.accuracy.toInt())
        } else {
            getString(Strings.noValue)
        }

    private fun formatBearing(location: Location) =
        if (location.hasBearing()) {
            unitsConverters.formatBearing(location.bearing.toInt())
        } else {
            getString(Strings.noValue)
        }

    private fun formatSpeed(location: Location) =
        if (location.hasSpeed()) {
            // Speed is passed on as the raw float from Location, which reports metres per second,
            // and unitsConverters converts it.
            unitsConverters.formatSpeed(location.speed)
        } else {
            getString(Strings.noValue)
        }

    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Ids with no match fall through. The method still returns true, so every click counts as
        // handled.
        when (menuItem.itemId) {
            Ids.menuSave -> viewModel.onSaveClicked()
            Ids.menuShare -> viewModel.onShareClicked()
            Ids.menuDetails -> viewModel.onDetailsClicked()
            Ids.menuLookup -> viewModel.onLookupClicked()
        }
        return true
    }

    private fun dispatchEvent(event: LocationEvent) {
        // Copy and Share text comes from the same renderer as the on-screen coordinates, so it
        // uses the current unit settings.
        when (event) {
            is LocationEvent.Copy ->
                ShareHelper.copyToClipboard(requireContext(), formatCoordinates(event.location))
            is LocationEvent.Share -> ShareHelper.shareText(
                requireActivity(),
                formatCoordinates(event.location)
            )
            is LocationEvent.ShowMap -> startActivity(
                MapsActivity.Launcher.newIntent(
                    requireContext(),
                    event.location
                )
            )
            is LocationEvent.Items -> AddressDialogFragment.newInstance(event.address)
                .show(childFragmentManager, "rev_geo_dialog")
            is LocationEvent.Message -> EventLogger.log(requireActivity(), event.value)
        }
    }

    // Builds the coordinates renderer for the current unit settings
    private fun updateCoordinatesRenderer(rows: RowsSet) {
        // The renderer is reset before it is published to coordinatesRenderer.
        val renderer = unitsConverters.createRenderer(requireActivity(), rows)
        renderer.reset()
        coordinatesRenderer = renderer
    }

    private fun updateMapPosition(location: Location?) {
        // A null location leaves the map where it was.
        if (location != null) {
            binding!!.map.setLocation(location.latitude, location.longitude)
        }
    }

    private fun updateElapsedTime(elapsedTime: Long?) {
        // Milliseconds are truncated to whole seconds, so 12,900 ms shows as "12s". A null value
        // shows the no-value text.
        binding!!.header.subtitle.text =
            if (elapsedTime != null) "${TimeUnit.MILLISECONDS.toSeconds(elapsedTime)}s" else getString(
                Strings.noValue
            )
    }

    private fun updateGpsData(reading: Reading?) {
        // A null reading changes nothing. Only onGpsStatusChange clears or greys the values.
        if (reading != null) {
            val location = reading.location
            showCoordinatesAndAltitude(reading)
            // The header title shows accuracy, the info label shows speed and the info text shows
            // bearing.
            binding!!.header.title.text = formatAccuracy(location)
            binding!!.let {
                it.locationInfo.label.text = formatSpeed(location)
                it.locationInfo.text.text = formatBearing(location)
            }
            setActiveColor()
            updateTimeAndZone(location)
        }
    }

    private fun updateTimeAndZone(location: Location) {
        updateMapPosition(location)
        // Location.time is milliseconds since the epoch in UTC. The same instant is formatted
        // twice, once in UTC and once in the device zone, after which the formatters are left in
        // the default zone.
        val date = Date(location.time)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        timeFormat.timeZone = TimeZone.getTimeZone("UTC")
        val utcString = "${dateFormat.format(date)}  ${timeFormat.format(date)}"
        dateFormat.timeZone = TimeZone.getDefault()
        timeFormat.timeZone = TimeZone.getDefault()
        val localString = "${dateFormat.format(date)}  ${timeFormat.format(date)}"
        // Sunrise and sunset are computed for the fix position but for today's date in the device
        // time zone, not the fix's own date.
        val sunTimes = SunTimes(
            Coordinates(
                location.latitude,
                location.longitude
            ), TimeZone.getDefault().id
        )
        val today = Calendar.getInstance()
        val sunset = sunTimes.sunset(today)
        val sunrise = sunTimes.sunrise(today)

        binding!!.let {
            it.elevationBar.label1.text = sunrise
            it.elevationBar.label2.text = sunset
            it.elevationBar.label4.text = utcString
            it.elevationBar.label3.text = localString
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these references lets the destroyed views be collected. Because the renderer is
        // cleared too, a recreated view needs the next onStart to build it again.
        binding = null
        coordinateRows = null
        altitudeRow = null
        coordinatesRenderer = null
    }

    companion object
}
