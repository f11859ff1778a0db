/*
 * Shows a Google map of the device location, fed by the GPS-state and location streams of the
 * injected AltitudeStreams, with its own zoom buttons, map-type picker and my-location button.
 * onCreate restores the map type and tracking flag, onViewCreated restores the last fix and
 * requests the map asynchronously, and onMapReady wires camera listeners, a LocationSource and the
 * night style once the map exists. Stream subscriptions live from onStart to onStop; each fix is
 * stored, forwarded to the map's location layer and, while tracking is on, followed by the camera.
 * The fields lastLocation, trackMyLocation, mapType and bottomInset outlive the map, so values
 * that arrive before onMapReady are applied when it runs.
 */
package app.inject

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.address.applyMarginInsets
import app.address.systemBarsInsetTypes
import app.databinding.AutoCompleteFormBinding
import altitude.AltitudeStreams
import com.beldetor.gpsdata.logic.GpsState
import app.res.Attrs
import app.res.Dimens
import app.res.Drawables
import app.res.Ids
import app.res.Raws
import app.res.Strings
import util.EventLogger
import app.ui.ThemeColors
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.LocationSource
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlin.math.max

/**
 * Acts as its own OnMapReadyCallback; getMapAsync in onViewCreated hands the map back to
 * onMapReady.
 */
class LocationMapFragment :
    InjectableFragment(),
    OnMapReadyCallback {

    /**
     * Set in onCreateView and nulled in onDestroyView; getBinding throws outside that window, so
     * view helpers must only run while the view exists.
     */
    private var binding: AutoCompleteFormBinding? = null
    private var googleMap: GoogleMap? = null
    /**
     * Handed over by the map through LocationSource.activate and cleared by deactivate; while
     * null, fixes still update lastLocation but not the map's location dot.
     */
    private var locationListener: LocationSource.OnLocationChangedListener? = null
    /**
     * Null at first, so the first updateZoomButtons call always sets both buttons; afterwards they
     * are only touched when the zoom really changes.
     */
    private var lastZoom: Float? = null
    /**
     * Latest fix, kept across view destruction and saved in the state bundle; null means no fix is
     * known, which drives the "location off" button look.
     */
    private var lastLocation: Location? = null
    /**
     * True while the camera follows each new fix. A user gesture or the zoom-out button clears it,
     * and the my-location button sets it again.
     */
    private var trackMyLocation = true
    private var mapType = GoogleMap.MAP_TYPE_NORMAL
    /**
     * Last bottom system-bar inset, kept so it can be applied to the map padding whether insets or
     * the map arrive first.
     */
    private var bottomInset = 0

    private var themeTextColor = 0
    private var activeColor = 0
    private var inactiveColor = 0

    @Inject
    lateinit var gpsRepository: AltitudeStreams

    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        themeTextColor = ThemeColors.resolve(requireActivity(), com.google.android.material.R.attr.colorOnSurface)
        activeColor = ThemeColors.resolve(requireActivity(), androidx.appcompat.R.attr.colorPrimary)
        // Alpha 125 of 255 gives the text color at about 49% opacity, used for every inactive
        // state.
        inactiveColor = ColorUtils.setAlphaComponent(themeTextColor, 125)
        binding = AutoCompleteFormBinding.inflate(inflater, container, false)
        binding!!.mapTypeAutoComplete.setTextColor(inactiveColor)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Clears markers and overlays before the reference is dropped, so a later onMapReady
        // starts from a fresh map.
        googleMap?.clear()
        googleMap = null
    }

    /**
     * Saved from the fields, which outlive the map when the view is destroyed first.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only a known fix is written; if none is written, onViewCreated reads back null and the
        // button shows the unavailable state.
        lastLocation?.also {
            outState.putParcelable(KEY_LOCATION, it)
        }

        outState.putInt(KEY_MAP_TYPE, mapType)
        outState.putBoolean(KEY_TRACK_MY_LOCATION, trackMyLocation)
    }

    override fun onStart() {
        super.onStart()
        // An error ends that subscription through the empty handler; the stream is subscribed
        // again at the next onStart.
        this.disposables.add(
            this.gpsRepository.gpsStateStream().subscribeBy(
                onError = this::ignoreGpsError,
                onNext = this::onGpsStatusChange
            )
        )
        this.disposables.add(
            this.gpsRepository.locationStream().subscribeBy(
                onError = this::ignoreLocationError,
                onNext = this::onLocationChanged
            )
        )
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the subscriptions but keeps the composite usable, so onStart can add new
        // ones after a restart.
        this.disposables.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The fix is restored here rather than in onCreate, so refreshLocationState can style the
        // button as soon as the view exists, before the map is ready.
        if (savedInstanceState != null) {
            this.lastLocation = BundleCompat.getParcelable(
                savedInstanceState,
                KEY_LOCATION,
                Location::class.java
            )
        }
        refreshLocationState()

        // The cast requires the layout to hold a SupportMapFragment with this id as a child
        // fragment.
        val mapFragment =
            childFragmentManager.findFragmentById(Ids.mapFragment) as SupportMapFragment

        mapFragment.getMapAsync(this)

        // The overlay passes each touch to its parent and returns true, so the event counts as
        // handled and goes no further.
        getBinding().shadowOverlay.setOnTouchListener { v, event ->
            val parent = v.parent
            (parent as View).onTouchEvent(event)
            true
        }


        getBinding().zoomInButton.setOnClickListener { view1: View -> this.onZoomInClick(view1) }
        getBinding().zoomOutButton.setOnClickListener { view: View -> this.onZoomOutClick(view) }

        // The gradient runs from transparent at the top to the window background at the bottom.
        val colors = intArrayOf(Color.TRANSPARENT, ThemeColors.resolve(requireActivity(), android.R.attr.colorBackground))

        val shadow = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        getBinding().shadowOverlay.background = shadow

        setupWindowInsets()
    }

    /**
     * The adapter and text are set after state restoration; passing false to setText fills in the
     * current map type without starting the dropdown filter.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        val mapTypeNames = resources.getStringArray(Attrs.mapTypes)
        // The mapped index must fall inside the mapTypes string array, or the lookup below throws.
        val mapTypeSelectedIndex = MapTypeIndexMapper.indexOf(mapType)
        val autoCompleteTextView = getBinding().mapTypeAutoComplete
        autoCompleteTextView.setAdapter(createMapTypeAdapter(mapTypeNames))
        autoCompleteTextView.setText(mapTypeNames[mapTypeSelectedIndex], false)
        autoCompleteTextView.onItemClickListener =
            MapTypeClickListener { mapType -> applyMapType(mapType) }
    }

    /**
     * The type is stored even when no map exists yet, so onMapReady can apply it later and
     * onSaveInstanceState can save it.
     */
    private fun applyMapType(mapType: Int) {
        this.mapType = mapType
        googleMap?.mapType = mapType
    }

    private fun createMapTypeAdapter(items: Array<String>): ArrayAdapter<String> =
        ArrayAdapter(requireContext(), androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, items)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults match the field initialisers: normal map and tracking on.
        if (savedInstanceState != null) {
            mapType = savedInstanceState.getInt(KEY_MAP_TYPE, GoogleMap.MAP_TYPE_NORMAL)
            trackMyLocation = savedInstanceState.getBoolean(KEY_TRACK_MY_LOCATION, true)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The picker, location button and zoom buttons stay hidden until a map exists to act on.
        getBinding().mapTypeInputLayout.visibility = View.VISIBLE
        getBinding().showMyLocationButton.visibility = View.VISIBLE
        getBinding().mapContainer.setDisallowTouchInterceptByParent(true)

        this.googleMap = googleMap
        googleMap.mapType = mapType

        getBinding().zoomButtonsContainer.visibility = View.VISIBLE

        updateZoomButtons(googleMap)
        // Applies any inset that arrived before the map was ready.
        applyMapPadding(googleMap, bottomInset)

        googleMap.setOnCameraIdleListener { onCameraIdle(googleMap) }

        googleMap.setOnCameraMoveStartedListener { reason: Int -> onCameraMoveStarted(reason) }

        // activate replays the stored fix at once, so the location dot appears without waiting for
        // the next stream update.
        googleMap.setLocationSource(object : LocationSource {
            override fun activate(listener: LocationSource.OnLocationChangedListener) {
                locationListener = listener
                lastLocation?.also { listener.onLocationChanged(it) }
            }

            override fun deactivate() {
                locationListener = null
            }
        })

        getBinding().showMyLocationButton.setOnClickListener { view: View ->
            this.onMyLocationButtonClick(googleMap, view)
        }

        // The location layer is only turned on if fine location is already granted; no permission
        // is requested here.
        val checkSelfPermissionResult = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        )
        if (checkSelfPermissionResult == PackageManager.PERMISSION_GRANTED) {
            googleMap.isMyLocationEnabled = true
        }

        // The built-in button is hidden in favour of showMyLocationButton, which also switches
        // tracking back on.
        googleMap.uiSettings.isMyLocationButtonEnabled = false

        updateLocationState()

        // In night mode a raw style resource is applied; if it is missing, the catch leaves the
        // default style.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            try {
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        Raws.nightMapStyle
                    )
                )
            } catch (e: Resources.NotFoundException) {
                // Left intentionally blank
            }
        }
    }

    /**
     * Zoom buttons get a bottom margin from insets, while the map container's insets become map
     * padding instead.
     */
    private fun setupWindowInsets() {
        getBinding().zoomButtonsContainer.applyMarginInsets(
            applyBottom = true
        )

        ViewCompat.setOnApplyWindowInsetsListener(getBinding().mapContainer) { view: View, windowInsets: WindowInsetsCompat ->
            this.applyInsets(view, windowInsets)
        }
    }

    private fun applyInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets
            .getInsets(systemBarsInsetTypes())

        updateBottomInset(systemBars.bottom)
        // Returning CONSUMED stops the insets from reaching the container's children.
        return WindowInsetsCompat.CONSUMED
    }

    private fun updateBottomInset(inset: Int) {
        bottomInset = inset
        // Before the map is ready the inset is only stored.
        val map = googleMap ?: return

        applyMapPadding(map, bottomInset)
    }

    private fun onCameraIdle(googleMap: GoogleMap) {
        updateZoomButtons(googleMap)
    }

    private fun onCameraMoveStarted(reason: Int) {
        // Only user gestures end tracking; camera moves started by animateCamera in this class do
        // not.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            trackMyLocation = false

            updateLocationState()
        }
    }

    private fun onMyLocationButtonClick(googleMap: GoogleMap, view: View) {
        // The return inside also leaves the method, so the message is only shown when no fix is
        // known.
        lastLocation?.also {
            trackMyLocation = true

            moveCameraToLocation(googleMap, it)

            updateLocationState()

            return
        }

        EventLogger.showMessage(
            this,
            Strings.locationUnknown
        )
    }

    private fun onLocationChanged(location: Location) {
        // A copy is stored, so later changes to the emitted object do not alter the saved fix; the
        // listener gets the original.
        lastLocation = Location(location)

        locationListener?.onLocationChanged(location)

        val map = googleMap

        if (map != null && trackMyLocation) {
            moveCameraToLocation(map, location)
        }

        // No null check is needed here because lastLocation was just set.
        refreshLocationButton()
    }

    private fun onGpsStatusChange(state: GpsState) {
        when (state) {
            // Only Waiting and TurnedOff restyle the button, and the restyle still depends only on
            // lastLocation and trackMyLocation.
            GpsState.Waiting, GpsState.TurnedOff -> refreshLocationState()
            else -> {
                // Do nothing
            }
        }
    }

    private fun refreshLocationState() {
        updateLocationState()
    }

    /**
     * Chooses one of three looks: no fix gives inactive colors with the location-off icon,
     * otherwise the tracking flag picks the active or inactive look.
     */
    private fun updateLocationState() {
        val location = lastLocation
        if (location == null) {
            showLocationUnavailable()
            return
        }

        updateLocationIcon()
    }

    private fun showLocationUnavailable() {
        getBinding().showMyLocationButton.apply {
            setTextColor(inactiveColor)
            iconTint = ColorStateList.valueOf(inactiveColor)
            setIconResource(Drawables.locationOff)
        }
    }

    private fun refreshLocationButton() {
        updateLocationIcon()
    }

    private fun updateLocationIcon() {
        if (trackMyLocation) {
            showTrackingActive()
            return
        }

        showTrackingInactive()
    }

    private fun showTrackingActive() {
        getBinding().showMyLocationButton.apply {
            setTextColor(activeColor)
            iconTint = ColorStateList.valueOf(activeColor)
            setIconResource(Drawables.myLocation)
        }
    }

    private fun showTrackingInactive() {
        getBinding().showMyLocationButton.apply {
            setTextColor(inactiveColor)
            iconTint = ColorStateList.valueOf(inactiveColor)
            setIconResource(Drawables.myLocation)
        }
    }

    /**
     * The current zoom is read before animating, so a zoom the user has chosen above 14 is kept.
     */
    private fun moveCameraToLocation(
        googleMap: GoogleMap,
        location: Location
    ) {
        val lat = location.latitude
        val lng = location.longitude
        // The camera never goes below zoom 14 when moving to a fix. At zoom 10 it goes to 14;
        // if it is 17 it stays at 17.
        val zoom = max(googleMap.cameraPosition.zoom, 14f)
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(lat, lng), zoom
            )
        )
    }

    /**
     * The same padding goes on every side, and bottomInset is added to the fourth (bottom) argument.
     * A padding of 16 and an inset of 48 give (16, 16, 16, 64).
     */
    private fun applyMapPadding(googleMap: GoogleMap, bottomInset: Int) {
        val padding = resources.getDimensionPixelSize(Dimens.mapPadding)
        googleMap.setPadding(padding, padding, padding, padding + bottomInset)
    }

    /**
     * Buttons are disabled at the limits: at the map's maximum zoom, zoom-in turns off; at the
     * minimum, zoom-out turns off.
     */
    private fun updateZoomButtons(googleMap: GoogleMap) {
        val currentZoom = googleMap.cameraPosition.zoom

        if (lastZoom != currentZoom) {
            getBinding().zoomInButton.isEnabled = currentZoom < googleMap.maxZoomLevel
            getBinding().zoomOutButton.isEnabled = currentZoom > googleMap.minZoomLevel

            lastZoom = currentZoom
        }
    }

    /**
     * Zooming in leaves tracking as it is, while zoom-out below turns it off.
     */
    private fun onZoomInClick(view: View?) {
        googleMap?.apply {
            animateCamera(CameraUpdateFactory.zoomIn())
        }
    }

    private fun onZoomOutClick(view: View?) {
        trackMyLocation = false

        googleMap?.apply {
            animateCamera(CameraUpdateFactory.zoomOut())
        }
    }

    private fun getBinding(): AutoCompleteFormBinding =
        requireNotNull(binding)

    private fun ignoreGpsError(error: Throwable) {

    }

    private fun ignoreLocationError(error: Throwable) {

    }

    /**
     * Bundle keys shared by onSaveInstanceState and the restore code in onCreate and
     * onViewCreated.
     */
    companion object {
        private const val KEY_MAP_TYPE = "mapType"
        private const val KEY_LOCATION = "location"
        private const val KEY_TRACK_MY_LOCATION = "trackMyLocation"
    }
}
