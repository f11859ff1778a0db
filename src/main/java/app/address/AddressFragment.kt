/*
 * Lets the user type address parts into three fields, geocodes the joined text off the main
 * thread, and shows the found position in rows drawn by a renderer. The single `location` field is
 * the shared state: a successful lookup sets it, a failed one clears it, it is saved and restored
 * under "position", and it decides whether the action button shows. The popup menu behind that
 * button copies, shares or maps the current position. The renderer is rebuilt in `onResume` from
 * the row set made in `onViewCreated`, so rows and menu actions depend on that lifecycle order.
 */
package app.address

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.BundleCompat
import com.google.android.gms.maps.model.LatLng
import com.beldetor.gpsdata.activities.MapsActivity
import com.beldetor.gpsdata.tasks.AddressNotFoundException
import com.beldetor.other.MyGeocoder
import app.databinding.TextInputFormBinding
import app.location.AddressGeocoder
import app.res.Ids
import app.res.Mipmaps
import app.res.Strings
import app.settings.ShareHelper.INSTANCE as ShareHelper
import util.EventLogger
import utils.ProgressDisplay
import popup.PopupMenuHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import units.UnitsConverters
import schedulerprovider.SchedulerProvider
import ui.rows.RowView
import ui.rows.RowsSet
import ui.rows.RowsSetFactory
import ui.rows.ValueRenderer

class AddressFragment : HiltBaseFragmentAlt() {
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var geoCoderRepository: AddressGeocoder

    @Inject
    lateinit var unitsConverters: UnitsConverters

    /**
     * Holds the pending geocode subscription; clearing it in `onDestroyView` disposes it, so a
     * late result never reaches `requiredBinding` after the view is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * Assigned on every `onResume`; `showLocation` and the menu handler read it, so they only work
     * after the first resume.
     */
    private lateinit var mRenderer: ValueRenderer
    /**
     * Null means no usable lookup result yet, or the last lookup failed.
     */
    private var location: LatLng? = null
    private var binding: TextInputFormBinding? = null
    private lateinit var mRowSet: RowsSet

    // region Fragment Lifecycle Methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TextInputFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds and resets the renderer against the row set, then redraws any restored or
        // earlier location so the rows match `location` again.
        setupRenderer(mRowSet)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Key must match the one read back in `onViewCreated`.
        outState.putParcelable("position", location)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(requiredBinding.toolbar)
        requireNotNull(activity.supportActionBar).setDisplayHomeAsUpEnabled(true)
        // Restored before `updateActionButton` below so the button reappears after recreation; the
        // rows themselves are filled later in `onResume`.
        savedInstanceState?.let {
            this@AddressFragment.location =
                BundleCompat.getParcelable(it, "position", LatLng::class.java)
        }
        val rootView = requireView()
        mRowSet = RowsSetFactory().create(rootView)
        RowView(rootView, Ids.hiddenRow, Ids.hiddenRowLabel, Ids.hiddenRowValue).hide()
        updateActionButton()
        requiredBinding.appBar.visibility = View.VISIBLE
        requiredBinding.searchBar.searchButton.setOnClickListener { lookupAddress() }
        requiredBinding.useAddressActionButton.setOnClickListener { onActionButtonClick() }
        requiredBinding.scrollView.applyBottomInsetPadding()
    }

    // endregion
    // region Address Lookup Functions
    private fun lookupAddress() {
        // Disabling the search button keeps a single lookup pending at a time; `hideProgress`
        // re-enables it on both success and error.
        ProgressDisplay.show(requiredBinding.searchBar.progressBar)
        requiredBinding.searchBar.searchButton.isEnabled = false
        // Geocoding runs on the io scheduler and results arrive on the main thread, because both
        // handlers touch views.
        disposables.add(
            geoCoderRepository.geocodeSingle(addressQuery())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribeBy(onError = { handleLookupError(error = it) },
                    onSuccess = { handleLocationFound(location = it) })
        )
    }

    private fun addressQuery(): String {
        // Joins fields in reverse order with single spaces, e.g. one "A", two "B", three "C" gives
        // "C B A"; empty fields leave extra spaces.
        return "${requiredBinding.inputThree.text} ${requiredBinding.inputTwo.text} ${requiredBinding.inputOne.text}"
    }

    private fun handleLocationFound(location: LatLng) {
        hideProgress()
        setLocation(location = location)
        updateActionButton()
    }

    private fun handleLookupError(error: Throwable) {
        hideProgress()
        onLookupError(lookupError = error)
        updateActionButton()
    }

    private fun hideProgress() {
        requiredBinding.searchBar.progressBar.visibility = View.INVISIBLE
        requiredBinding.searchBar.searchButton.isEnabled = true
    }

    private fun onLookupError(lookupError: Throwable) {
        // Clearing the old result makes the following `updateActionButton` hide the button, so
        // menu actions cannot act on a stale position.
        location = null
        EventLogger.show(requireContext(), getErrorMessage(lookupError))
    }

    /**
     * Returns a string resource id; any throwable other than the two known types gets the generic
     * failure message.
     */
    private fun getErrorMessage(lookupError: Throwable): Int {
        return when (lookupError) {
            is MyGeocoder.LimitExceededException -> Strings.geocoderLimitExceeded
            is AddressNotFoundException -> Strings.addressNotFound
            else -> Strings.geocodingFailed
        }
    }

    /**
     * Stores before rendering so the menu later formats exactly the value shown.
     */
    private fun setLocation(location: LatLng) {
        this.location = location
        showLocation(location)
    }

    /**
     * Throws if the binding has not been created yet.
     */
    private val requiredBinding: TextInputFormBinding
        get() = requireNotNull(binding)
    // endregion

    // region Popup Menu Action Methods
    private fun onActionButtonClick() {
        showPopupMenu()
    }

    private fun showPopupMenu() {
        val popup =
            PopupMenu(requireActivity(), requiredBinding.useAddressActionButton, Gravity.END)
        PopupMenuHelper.setIconsVisible(popup)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(Mipmaps.addressActions, popup.menu)
        popup.setOnMenuItemClickListener(menuListener)
        popup.show()
    }

    private val menuListener = PopupMenu.OnMenuItemClickListener { item: MenuItem ->
        onMenuItemSelected(
            item
        )
    }

    /**
     * Formats the position once for copy and share; returns true in every branch, so the click is
     * always consumed, even for unknown ids or with no location.
     */
    private fun onMenuItemSelected(item: MenuItem): Boolean {
        val currentLocation = location
        if (currentLocation != null) {
            val formattedLocation = mRenderer.format(currentLocation)
            when (item.itemId) {
                Ids.menuOpenAppPage ->  ShareHelper.copyToClipboard(
                    requireContext(),
                    formattedLocation
                )

                Ids.menuShare ->  ShareHelper.shareText(
                    requireActivity(),
                    formattedLocation
                )

                Ids.menuShowOnMap -> startActivity(
                    MapsActivity.newIntent(
                        requireContext(),
                        currentLocation
                    )
                )

                else -> {}
            }
        } else {
            EventLogger.show(context, Strings.noLocationSelected)
        }
        return true
    }

    private fun updateActionButton() {
        // GONE also removes the button from layout, not just from sight.
        requiredBinding.useAddressActionButton.visibility = if (location != null) View.VISIBLE else View.GONE
    }

    // endregion
    // region Renderer
    private fun setupRenderer(rowSet: RowsSet) {
        mRenderer = unitsConverters.createRenderer(requireActivity(), rowSet)
        mRenderer.reset()
        if (location != null) showLocation(location!!)
    }

    private fun showLocation(location: LatLng) {
        mRenderer.render(location)
    }

    companion object {
        fun newInstance(): AddressFragment {
            return AddressFragment()
        }
    }
}
