/*
 * Shows a hybrid Google map centred on a coordinate passed in the launching intent, with a marker
 * at that point. onCreate reads the "location" extra, sets up the toolbar with an up button,
 * requests the map asynchronously and installs a window-insets listener on the fragment container.
 * The map-ready callback and the insets listener can arrive in either order. The bottom inset is
 * therefore stored in a field, and whichever of the two runs second applies it as map padding. The
 * Launcher companion builds the intent from either a Location or a LatLng under the same
 * "location" key.
 */
package com.beldetor.gpsdata.activities

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.address.applyPaddingInsets
import app.address.systemBarsInsetTypes
import app.databinding.ContainerLayoutBinding
import app.res.Ids
import app.ui3.BaseActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import androidx.core.view.ViewGroupCompat

class MapsActivity : BaseActivity() {
    private lateinit var binding: ContainerLayoutBinding
    private var location: LatLng? = null
    private var googleMap: GoogleMap? = null
    /**
     * Last system-bar bottom inset seen, kept so setupMap can apply it when insets arrive before
     * the map is ready.
     */
    private var bottomInset: Int = 0

    private val mapReadyCallback = OnMapReadyCallback {
        setupMap(it)
    }

    private fun applyBottomInset(bottomInset: Int) {
        this.bottomInset = bottomInset
        // Before the map is ready only the stored value changes; setupMap applies it later.
        val googleMap = googleMap ?: return

        applyMapPadding(googleMap, bottomInset)
    }

    private fun setupMap(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.apply {
            setAllGesturesEnabled(true)
            setCompassEnabled(true)
            setMyLocationButtonEnabled(true)
            setMapToolbarEnabled(true)
            setZoomControlsEnabled(true)
        }
        applyMapPadding(googleMap, bottomInset)
        googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID

        // Without a location extra the map still shows, but with no camera move and no marker.
        val location = location ?: return
        val position = LatLng(location.latitude, location.longitude)
        // Animates for 1000 ms to zoom level 14 around the point; the null callback means nothing
        // runs when the animation finishes or is cancelled.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 14f), 1000, null)
        val markerOptions = MarkerOptions().apply {
            this.position(position)
        }
        googleMap.addMarker(markerOptions)
    }

    private fun applyMapPadding(map: GoogleMap, bottomInset: Int) {
        // Padding only the bottom keeps the map controls and the camera centre clear of the bottom
        // system bar.
        map.setPadding(0, 0, 0, bottomInset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContainerLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        binding.root.applyPaddingInsets()
        // The key must match the one written in createArguments; a missing extra leaves location
        // null.
        location = IntentCompat.getParcelableExtra(intent, "location", LatLng::class.java)

        val toolbar = binding.header.toolbar
        setSupportActionBar(toolbar)
        requireNotNull(supportActionBar).apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // The cast throws if the fragment under Ids.map is missing or is not a SupportMapFragment.
        val mapFragment = supportFragmentManager.findFragmentById(Ids.map) as SupportMapFragment
        mapFragment.getMapAsync(mapReadyCallback)

        ViewCompat.setOnApplyWindowInsetsListener(binding.fragmentContainer) { v, windowInsets ->
            val insets = windowInsets.getInsets(systemBarsInsetTypes())
            applyBottomInset(insets.bottom)
            // Returning CONSUMED keeps these insets from being passed on to the container's child
            // views.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the map reference so a later inset callback only stores the value and does not
        // touch this map.
        googleMap = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow simply closes this screen.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object Launcher {
        private fun createArguments(location: LatLng): Bundle = Bundle().apply {
            putParcelable("location", location)
        }

        fun newIntent(context: Context, currentLocation: Location): Intent {
            // Only latitude and longitude are carried over; the rest of the Location data is
            // dropped.
            val latLng = LatLng(currentLocation.latitude, currentLocation.longitude)
            return newIntent(context, latLng)
        }

        fun newIntent(context: Context, currentLocation: LatLng) = Intent(context, MapsActivity::class.java).apply {
            putExtras(createArguments(currentLocation))
        }
    }
}
