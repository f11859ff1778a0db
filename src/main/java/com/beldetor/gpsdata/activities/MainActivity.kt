/*
 * Runs the main GPS screen: it hosts a tabbed fragment, shows a status view in the toolbar and
 * manages location permission, GPS update registration, ads and premium or rating prompts. On each
 * resume it checks for both location permissions. If they are held it registers the GNSS listener,
 * the NMEA register and GPS location updates; otherwise it launches a permission request, and a
 * denial finishes the activity. Between onStart and onStop it subscribes to three streams from
 * gpsRepository that drive the toolbar title, the status view and the no-GPS card, and onPause
 * removes the registrations. Premium state decides whether ad consent is requested and a banner
 * loaded, or the ad container is hidden; purchase events from the view model recreate the activity
 * or show dialogs.
 */
package com.beldetor.gpsdata.activities

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdView
import com.google.android.material.behavior.SwipeDismissBehavior
import com.beldetor.gpsdata.R
import com.beldetor.gpsdata.activities.premium.BuyPremiumActivity
// GpsDataApp's store, name and package are read through its companion instance.
import com.beldetor.gpsdata.app.GpsDataApp.companion as GpsDataApp
import app.databinding.ScreenBinding
import com.beldetor.gpsdata.preferences.PreferencesActivity
import app.rating.RatingDialogPresenter
import app.premium.PremiumInfoDialog
import app.premium.PurchaseCancelDialog
import common.AdBannerLoader
import app.ui3.AppPreferences
import app.ui3.ConsentRequestManager
import app.ui3.RunCountChangeDetector
import app.ui3.SessionTracker
import app.ui3.StartPrivilegeNeedContract
// These Java dialogs keep their factory in a static Companion field, imported here as that instance.
import app.ui.ExitDialogFragment.Companion as ExitDialogFragment
import app.ui.GpsXtraDialogFragment.Companion as GpsXtraDialogFragment
import app.ui.RateDialogFragment.Companion as RateDialogFragment
import events.GpsXtraClickEvent
import events.SettingsClickEvent
import app.gps.GnssListener
import app.address.applyMarginInsets
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.beldetor.gpsdata.logic.GpsState
import logic.LocationStatusListener
import altitude.AltitudeStreams
import altitude.IntSize as NumberOfSatellites
import nmea.NmeaStatusRegister
import app.premium.PremiumProvider
import app.settings.RatePrompt
import app.overlay.label.StatusView
import app.ui2.TabbedFragment
import event.dispatch.EventDispatcher
import units.UnitsConverters
import utils.ActivitySettings
import utils.DismissListener
import utils.GpsAvailability
import utils.LocationSettings
import views.ViewExtensions

/**
 * Implements PurchaseCancelDialog.CancelCallback so that cancelling that dialog recreates the
 * activity through onCancelled.
 */
class MainActivity : MainBaseActivity(), PurchaseCancelDialog.CancelCallback {

    /**
     * Read on every resume for debug mode, the keep-screen-on setting and the auto-start setting.
     */
    @Inject
    lateinit var preferencesController: AppPreferences

    /**
     * The same manager is used to register updates in startGpsUpdates and to remove them in
     * onPause, so both calls act on one registration.
     */
    @Inject
    lateinit var locationManager: LocationManager

    /**
     * Registered in startGpsUpdates, unregistered in onPause, and given a fresh fix time for every
     * item on the location stream.
     */
    @Inject
    lateinit var gpsStatusListener: GnssListener

    /**
     * Registered only when GPS is available, but unregistered in onPause whenever fine permission
     * is held.
     */
    @Inject
    lateinit var nmeaStatusRegister: NmeaStatusRegister

    @Inject
    lateinit var locationStatusListener: LocationStatusListener

    /**
     * Source of the satellite count, GPS state and location streams subscribed in onStart.
     */
    @Inject
    lateinit var gpsRepository: AltitudeStreams

    @Inject
    lateinit var unitsConverters: UnitsConverters

    /**
     * Consulted both after a return from settings and on back press.
     */
    @Inject
    lateinit var rateDialogLogic: RatePrompt

    @Inject
    lateinit var appTracker: EventDispatcher

    /**
     * Decides in onCreate between ads and the pro subtitle, and picks which advert dialog path
     * tryShowPremiumAdvert takes.
     */
    @Inject
    lateinit var premiumProvider: PremiumProvider

    @Inject
    lateinit var consentRequestManager: ConsentRequestManager

    @Inject
    lateinit var sessionIncrementer: SessionTracker

    @Inject
    lateinit var advertDialogBuilder: RatingDialogPresenter

    /**
     * An advert on back press needs hasCountChanged to be true; recordCount after a shown advert
     * keeps it from showing again until the count changes.
     */
    @Inject
    lateinit var dialogPerSessionGuard: RunCountChangeDetector

    private val viewModel: UserPremiumViewModel by viewModels()

    /**
     * Filled in onStart and cleared in onStop; clear disposes the subscriptions but leaves the
     * container usable for the next onStart.
     */
    private val disposables = CompositeDisposable()
    private lateinit var toolbar: Toolbar
    /**
     * Reread from debug mode on each resume; while true, every satellite count replaces the
     * toolbar title.
     */
    private var showTitleSubtitle: Boolean = false
    /**
     * Built in onCreate from the toolbar's context and before the menu provider is added, because
     * onCreateMenu places it in the toolbar.
     */
    private lateinit var statusView: StatusView
    private lateinit var binding: ScreenBinding
    /**
     * Registered during construction, before the activity starts; true restarts the location
     * check, false finishes the activity.
     */
    private val locationPermissionLauncher = registerForActivityResult(StartPrivilegeNeedContract()) { hasPermission ->
        handlePermissionResult(hasPermission)
    }
    /**
     * Results arrive before onResume, so the rate check is deferred by this flag and run once in
     * the next onResume.
     */
    private var pendingRateCheck = false

    /**
     * Any return from settings is handled the same way; the result contents are ignored.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        handleSettingsResult(it)
    }

    private fun handleSettingsResult(result: ActivityResult) {
        // Converters are reset on every return from settings, whatever the result code.
        unitsConverters.reset()
        pendingRateCheck = true
    }

    /**
     * Order matters: the content view must exist before the toolbar lookup, statusView needs the
     * toolbar, and setupAds may set the toolbar subtitle.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewGroupCompat.installCompatInsetsDispatch(requireViewById<View>(R.id.content_root))
        setupToolbar()
        // Adds the pager only on a fresh start; after recreation the fragment manager restores the
        // existing one.
        showMainFragment(bundle)
        statusView = StatusView(toolbar.context)
        setupAds()
        collectPremiumState()
        addMenuProvider(menuProvider)
        setupBuyAppDialogListener()
        setupInsets()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning from settings or a dialog activity also records a
        // session.
        sessionIncrementer.recordSession()
        // Re-registers what onPause removed.
        startLocationCheck()
        showTitleSubtitle = preferencesController.isDebugModeEnabled()
        applyPreferences()
        if (pendingRateCheck) {
            pendingRateCheck = false
            maybeShowRateDialog()
        }
        // refreshState only runs when both fine and coarse permission are held.
        if (hasLocationPermission()) {
            viewModel.refreshState()
        }
    }

    private fun handlePermissionResult(hasPermission: Boolean) {
        if (hasPermission) {
            startLocationCheck()
        } else {
            // A denial closes the screen rather than asking again.
            finish()
        }
    }

    private fun notifyLocationTimestamp() {
        // elapsedRealtime counts from boot and includes deep sleep, so fix times do not jump when
        // the wall clock is changed.
        gpsStatusListener.setLastFixTime(SystemClock.elapsedRealtime())
    }

    override fun onPause() {
        super.onPause()
        // Updates are only registered while permission is held, so they are only removed under
        // the same condition.
        val state = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        if (state == PackageManager.PERMISSION_GRANTED) {
            gpsStatusListener.unregister(locationManager)
            locationManager.removeUpdates(locationStatusListener)
            nmeaStatusRegister.unregister(locationManager)
        }
    }

    /**
     * Initialized during construction, before onCreate runs, so addMenuProvider in onCreate
     * already sees it.
     */
    private val menuProvider = object : MenuProvider {
        // Returns true only for settings and GPS info; home and unknown ids return false so other
        // handlers may take them.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            val itemId = menuItem.itemId
            if (itemId == android.R.id.home) {
                return false
            }
            if (itemId == R.id.action_settings) {
                appTracker.onEvent(SettingsClickEvent())
                // Launched through settingsLauncher so that returning runs handleSettingsResult.
                settingsLauncher.launch(PreferencesActivity.companion.createIntent(this@MainActivity))
                return true
            }
            if (itemId != R.id.action_gps_info) {
                return false
            }
            appTracker.onEvent(GpsXtraClickEvent())
            GpsXtraDialogFragment.newInstance().show(supportFragmentManager, "tag")
            return true
        }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // The title is only a label; the item displays statusView as its action view.
            val item = menu.add("status")
            item.actionView = statusView
            // The status view always sits in the toolbar instead of the overflow menu.
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

            menuInflater.inflate(R.menu.main_menu, menu)
        }
    }

    private fun hasLocationPermission(): Boolean {
        val fineLocation = ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocation = ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Both must be granted: with only coarse (approximate) location this returns false and a
        // permission request follows.
        return fineLocation == PackageManager.PERMISSION_GRANTED && coarseLocation == PackageManager.PERMISSION_GRANTED
    }

    private fun startLocationCheck() {
        checkPermissionsAndStart()
        // Runs even while a permission request is pending, so the status view reflects whether the
        // GPS provider is enabled.
        refreshGpsStatus()
    }

    private fun showMainFragment(bundle: Bundle?) {
        if (bundle == null) {
            val fragment = TabbedFragment.newInstance()
            supportFragmentManager.beginTransaction().replace(R.id.main_fragment_container, fragment).commit()
        }
    }

    /**
     * Called by TabbedFragment when the saved tab order has changed: a new pager, built in the
     * new order, takes the old one's place.
     */
    fun onTabsChanged() {
        // replace removes the current pager, so only the new one stays in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_fragment_container, TabbedFragment.newInstance())
            .commit()
    }

    private fun setupToolbar() {
        toolbar = requireViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        // setSupportActionBar with a toolbar normally yields an action bar; the null branch stops
        // setup early.
        if (supportActionBar == null) {
            throw IllegalStateException("Required value was null.")
        } else {
            // This call replaces all display options, so only the title is shown.
            supportActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
        }
    }

    private fun applyPreferences() {
        val notificationsEnabled = preferencesController.isNotificationsEnabled()
        // The notifications setting drives keepScreenOn on the status view, which holds the screen
        // on while that view is shown.
        statusView.setKeepScreenOn(notificationsEnabled)
        ActivitySettings.apply(this, preferencesController.isAutoStartEnabled())
    }

    /**
     * Runs each time the card is shown, installing a fresh behavior and listener in place of the
     * old ones.
     */
    private fun setupBottomSheet() {
        val swipeDismissBehavior = SwipeDismissBehavior<View>()
        // The card can be swiped away either way.
        swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
        val layoutParams = binding.noGpsInfoContainer.layoutParams
        (layoutParams as CoordinatorLayout.LayoutParams).behavior = swipeDismissBehavior
        swipeDismissBehavior.setListener(object : DismissListener {
            override fun onDismissed(view: View) {
                // The swipe faded the card out: it is hidden at full opacity, ready to show again.
                view.alpha = 1f
                binding.noGpsInfoContainer.visibility = View.GONE
            }
        })
    }

    /**
     * For premium users only the premium variant is tried; otherwise the primary dialog is tried,
     * then the secondary. Any exception yields false, so back press falls through to the default
     * handling.
     */
    private fun tryShowPremiumAdvert(): Boolean {
        try {
            if (premiumProvider.isPremium()) {
                return advertDialogBuilder.showForPremium(
                    supportFragmentManager,
                    GpsDataApp.store,
                    GpsDataApp.appName,
                    GpsDataApp.packageName
                )
            }
            return showAdvertDialog()
        } catch (e: Exception) {
            return false
        }
    }

    private fun showAdvertDialog(): Boolean {
        var result: Boolean
        if (advertDialogBuilder.showPrimary(supportFragmentManager, GpsDataApp.store, GpsDataApp.appName, GpsDataApp.packageName)) {
            result = true
        } else {
            // The secondary dialog is tried only when the primary one returned false.
            result = advertDialogBuilder.showSecondary(supportFragmentManager, GpsDataApp.store, GpsDataApp.appName, GpsDataApp.packageName)
        }
        return result
    }

    private fun refreshGpsStatus() {
        // An enabled provider shows the waiting state; a disabled one shows the off state and the
        // no-GPS card.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            statusView.showWaiting()
        } else {
            showGpsDisabled()
        }
    }

    private fun setupNoGpsInfo() {
        setupBottomSheet()
        binding.noGpsInfoContainer.visibility = View.VISIBLE
        // The button hides the card and opens the system location settings.
        binding.actionButton.setOnClickListener { view -> onNoGpsInfoClicked(view) }
    }

    override fun onCancelled() {
        // Cancelling the purchase dialog rebuilds the activity, so premium-dependent views are set
        // up again.
        recreateAsync()
    }

    private fun onNoGpsInfoClicked(view: View) {
        hideNoGpsInfo()
        LocationSettings.open(this)
    }

    private fun maybeShowRateDialog() {
        val shouldShowRatePrompt = this.rateDialogLogic.shouldShowPrompt()
        if (shouldShowRatePrompt) {
            // The same tag is used as on back press.
            RateDialogFragment.newInstance().show(supportFragmentManager, "rate_dialog_tag")
        }
    }

    private fun showGpsDisabled() {
        // In debug mode the next satellite count overwrites this title.
        toolbar.setTitle(R.string.gps_disabled)
        statusView.showOff()
        setupNoGpsInfo()
    }

    private fun startGpsUpdates() {
        // The GNSS listener is registered before the availability check, so it is registered even
        // when GPS is unavailable.
        gpsStatusListener.register(locationManager)
        if (GpsAvailability.isGpsAvailable(locationManager)) {
            nmeaStatusRegister.register(locationManager)
            // Asks for a GPS fix every 1000 ms with a minimum distance of 0, so updates come
            // regardless of movement.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0f, locationStatusListener)
            return
        }
        // The tag check keeps repeated resumes from stacking several exit dialogs.
        if (supportFragmentManager.findFragmentByTag("no_gps_dialog") == null) {
            ExitDialogFragment.newInstance().show(supportFragmentManager, "no_gps_dialog")
        }
    }

    private fun checkPermissionsAndStart() {
        val hasPermission = hasLocationPermission()
        if (hasPermission) {
            startGpsUpdates()
        } else {
            locationPermissionLauncher.launch(Unit)
        }
    }

    private fun requestConsent() {
        // The ad view is set up only on the first granted consent.
        var once = false
        lifecycleScope.launch {
            // Collection lasts for the lifecycleScope; false values and every value after the
            // first true are ignored.
            consentRequestManager.observeConsent(this@MainActivity).collect() {
                if (it && !once) {
                    once = true
                    setupAdView()
                }
            }
        }
    }

    /**
     * The banner load needs the layout width, so when layout has not run or is pending it waits
     * for the next layout pass.
     */
    private fun setupAdView() {
        val adView = AdView(this)
        binding.adViewContainer.addView(adView)
        val layout = binding.main
        if (!layout.isLaidOut || layout.isLayoutRequested) {
            layout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on the first call so the banner loads only once.
                    view.removeOnLayoutChangeListener(this)
                    // view is binding.main, the layout the listener was added to.
                    AdBannerLoader().load(view.width, adView, binding.adViewContainer, lifecycle)
                }
            })
        } else {
            AdBannerLoader().load(layout.width, adView, binding.adViewContainer, lifecycle)
        }
    }

    private fun setupAds() {
        val isEnabled = premiumProvider.isPremium()
        // Non-premium users go through consent before any ad is created; premium users get a
        // hidden ad container and the pro subtitle.
        if (isEnabled.not()) {
            requestConsent()
        } else {
            val frameLayout = binding.adViewContainer
            ViewExtensions.hide(frameLayout)
            toolbar.setSubtitle(R.string.pro_version)
        }
    }

    private fun collectPremiumState() {
        lifecycleScope.launch {
            val purchaseFlow = viewModel.purchaseFlow
            // flowWithLifecycle collects only while the activity is at least started, so dialogs
            // are not shown while it is stopped.
            purchaseFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect() {
                    when (it) {
                        ActivityEvent.RecreateActivityAsync.INSTANCE -> recreateAsync()
                        ActivityEvent.ShowPendingPaymentDialog.INSTANCE -> {
                            PremiumInfoDialog.FACTORY.create().show(supportFragmentManager, "payment_pending_dialog_tag")
                        }
                        ActivityEvent.ShowPurchaseVerifiedDialog.INSTANCE -> {
                            PurchaseCancelDialog.FACTORY.create().show(supportFragmentManager, "start_pro_dialog_tag")
                        }
                    }

                }
        }
    }

    private fun setupBuyAppDialogListener() {
        // Any result under this key opens the purchase screen; the result bundle is ignored.
        // Passing this as lifecycle owner ties the listener to the activity.
        supportFragmentManager.setFragmentResultListener(
            "BUY_APP_DIALOG_REQUEST_KEY",
            this
        ) { _, _ -> BuyPremiumActivity.start(this) }
    }

    private fun handleGpsStatusChange(state: GpsState) {
        // Waiting and Connected both hide the no-GPS card; TurnedOff shows it again along with the
        // off state.
        when (state) {
            GpsState.Waiting -> {
                statusView.showWaiting()
                hideNoGpsInfo()
            }
            GpsState.Connected -> {
                statusView.showConnected()
                hideNoGpsInfo()
            }
            GpsState.TurnedOff -> {
                showGpsDisabled()
            }
        }
    }

    private fun setupInsets() {
        val topAppBar = requireViewById<View>(R.id.content_root)
        ViewCompat.setOnApplyWindowInsetsListener(topAppBar) { view, windowInsets ->
            applyWindowInsets(view, windowInsets)
        }
        val adContainer = binding.adViewContainer
        // A shown or hidden ad container changes the bottom inset, so insets are requested again
        // to rerun applyWindowInsets.
        ViewExtensions.onVisibilityChanged(adContainer) {
            topAppBar.requestApplyInsets()
        }
        val cardContainer = binding.noGpsInfoContainer
        cardContainer.applyMarginInsets(
            insetTypes = WindowInsetsCompat.Type.systemBars()
        )
    }

    /**
     * Example: side insets 0, bottom 48, ad shown gives bottom padding 48 and returns insets
     * reduced by 48, so children do not pad again; with the ad hidden, padding is 0 and children
     * still get the full bottom inset. The top inset is never used here.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets =
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

        // The bottom inset is only applied while the ad container is shown.
        val bottom = if (binding.adViewContainer.isVisible) {
            systemInsets.bottom
        } else {
            0
        }

        view.setPadding(
            systemInsets.left,
            0,
            systemInsets.right,
            bottom
        )

        return windowInsets.inset(
            systemInsets.left,
            0,
            systemInsets.right,
            bottom
        )
    }


    /**
     * Checked in order: rate prompt on the main screen, then an advert if the guard allows and one
     * is shown, then the default back handling.
     */
    override fun onBackPressed() {
        val fragmentById = supportFragmentManager.findFragmentById(R.id.main_fragment_container)
        if (fragmentById is TabbedFragment && rateDialogLogic.shouldShowPrompt()) {
            // On the main screen a due rate prompt takes this back press.
            RateDialogFragment.newInstance().show(supportFragmentManager, "rate_dialog_tag")
        } else if (dialogPerSessionGuard.hasCountChanged() && tryShowPremiumAdvert()) {
            // Recorded only when an advert was actually shown.
            dialogPerSessionGuard.recordCount()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // Each subscription has an empty error handler, so a failing stream just stops delivering
        // items.
        disposables.add(gpsRepository.satelliteCountsStream().subscribeBy(
            onError = { },
            onNext = ::handleSatellitesCountChange
        ))
        disposables.add(gpsRepository.gpsStateStream().subscribeBy(
            onError = { },
            onNext = ::handleGpsStatusChange
        ))
        disposables.add(gpsRepository.locationStream().subscribeBy(
            onError = { },
            onNext = { notifyLocationTimestamp() }
        ))
    }

    override fun onStop() {
        super.onStop()
        // Ends all three stream subscriptions while the activity is not visible.
        disposables.clear()
    }

    private fun handleSatellitesCountChange(numberOfSatellites: NumberOfSatellites) {
        if (showTitleSubtitle) {
            // Example: used 5 and total 12 set the title to "5/12".
            toolbar.setTitle(numberOfSatellites.used.toString() + "/" + numberOfSatellites.total.toString())
        }
    }

    private fun hideNoGpsInfo() {
        binding.noGpsInfoContainer.visibility = View.GONE
    }

    companion object
}
