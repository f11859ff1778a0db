/*
 * Shows a premium purchase screen: offers from the view model fill up to three price radio
 * buttons, and the buy button starts a billing flow for the checked one. onCreate binds the views
 * and sets up click listeners that dispatch tracking events. It also registers a lifecycle
 * observer for the billing connection and collects two flows: view state while started and
 * purchase state while resumed. onStart reloads the view model each time the screen becomes
 * visible. handleViewState stores the offers in productDetails, which startPurchase later reads,
 * so buying depends on an offers state having arrived first.
 */
package com.beldetor.gpsdata.activities.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.billing2.BillingService
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import app.databinding.MainLayoutBinding
import androidx.core.view.ViewGroupCompat
import app.premium.FeatureCardBinder
import events.BuyClickedEvent
import events.FirstPriceSelectedEvent
import events.SecondPriceSelectedEvent
import events.ThirdPriceSelectedEvent
import app.address.applyBottomInsetPadding
import app.address.applyHorizontalPadding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.fenlano.makebillingeasy.lifecycle.BillingConnectionLifecycleManager
import app.res.Ids
import app.res.Strings
import event.dispatch.EventDispatcher
import views.refresh
import views.setVisible
import javax.inject.Inject

class BuyPremiumActivity : InjectablePremiumActivity() {

    private val viewModel: BuyPremiumViewModel by viewModels()
    private lateinit var binding: MainLayoutBinding

    private lateinit var priceButtons: List<RadioButton>
    private lateinit var errorViewHolder: FeatureCardBinder
    /**
     * Null until the first OffersState is handled; startPurchase requires it to be set and indexes
     * it with the checked button's position.
     */
    private var productDetails: List<ProductDetails>? = null

    @Inject
    lateinit var rxBilling: BillingService

    @Inject
    lateinit var appTracker: EventDispatcher

    /**
     * Offers beyond the number of buttons are ignored; with fewer offers, the remaining buttons
     * keep their previous text.
     */
    private fun updatePriceButtons(details: List<ProductDetails>) {
        details.take(priceButtons.size).forEachIndexed { i, detail ->
            priceButtons[i].apply {
                text = detail.oneTimePurchaseOfferDetails?.formattedPrice
                refresh()
            }
        }
        // Checks the second button when there are two or more offers and the first when there is
        // one: 3 offers gives lastIndex 2, capped to 1; 1 offer gives index 0. The top-pick label
        // shows only with more than two offers.
        priceButtons[details.lastIndex.coerceAtMost(1)].isChecked = true
        binding.section2.priceOptions.topPickText.setVisible(details.size > 2)

    }

    /**
     * Returns -1 when no button is checked or the checked id is not one of priceButtons, which
     * startPurchase turns into an early return through getOrNull.
     */
    private fun getSelectedPriceIndex(): Int =
        binding.section2.priceOptions.priceGroup.let {
            priceButtons.indexOfFirst { button ->
                button.id == it.checkedRadioButtonId
            }
        }

    /**
     * Content is visible only for offers, and the progress wheel only while loading; the failure
     * and idle states only attach a callback to the error card.
     */
    private fun handleViewState(state: BuyPremiumState) {
        binding.contentLayout.isVisible = state is BuyPremiumState.OffersState
        binding.section3.progressWheel.isVisible = state is BuyPremiumState.Loading
        when (state) {
            BuyPremiumState.Idle.instance -> errorViewHolder.setOnRetry { finishOnError() }
            BuyPremiumState.Failed.NoConnection.instance -> errorViewHolder.setOnReload { reloadPurchases() }
            BuyPremiumState.Failed.UnknownError.instance -> errorViewHolder.setOnDismiss { finishOnDismiss() }
            is BuyPremiumState.Loading -> Unit
            is BuyPremiumState.OffersState -> {
                productDetails = state.offers as List<ProductDetails>
                updatePriceButtons(state.offers as List<ProductDetails>)
            }
        }

    }

    private fun finishOnError() {
        finish()
    }

    private fun reloadPurchases() {
        viewModel.reload()
    }

    private fun finishOnDismiss() {
        finish()
    }

    /**
     * Throws if called before any offers were received; the launched coroutine runs on the
     * lifecycle scope, so it is cancelled with the activity.
     */
    private fun startPurchase() {
        val productDetails = requireNotNull(productDetails)
        val product = productDetails.getOrNull(getSelectedPriceIndex()) ?: return
        val activity = this@BuyPremiumActivity
        lifecycle.coroutineScope.launch {
            // Wait until the activity is at least started before opening the billing flow
            lifecycle.withStarted { }
            // Any exception from launching the billing flow is reported as a short toast instead
            // of propagating.
            try {
                rxBilling.launchBillingFlow(
                    activity = activity,
                    params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(product).build()
                        )
                    ).build()
                )
            } catch (e: Exception) {
                Toast.makeText(activity, Strings.billingError, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * The view parameter is unused but lets the method be passed as a click listener reference.
     */
    private fun trackFirstPriceSelected(view: View) {
        appTracker.onEvent(FirstPriceSelectedEvent())
    }

    private fun trackSecondPriceSelected(view: View) {
        appTracker.onEvent(SecondPriceSelectedEvent())
    }

    private fun trackThirdPriceSelected(view: View) {
        appTracker.onEvent(ThirdPriceSelectedEvent())
    }

    /**
     * Tracks the click before attempting the purchase, so the event is logged even when
     * startPurchase returns early.
     */
    private fun onBuyClicked(view: View) {
        appTracker.onEvent(BuyClickedEvent())
        startPurchase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewGroupCompat.installCompatInsetsDispatch(binding.root)
        binding.root.applyHorizontalPadding()
        requireViewById<View>(Ids.bottomContent).applyBottomInsetPadding()
        val toolbar = binding.header.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.displayOptions =
            ActionBar.DISPLAY_USE_LOGO or ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_SHOW_TITLE

        // Ties the billing service connection to this activity's lifecycle events.
        lifecycle.addObserver(BillingConnectionLifecycleManager(rxBilling))

        // List order must match the order of the offers, because a button's index selects the
        // product at the same index.
        priceButtons = binding.section2.priceOptions.run {
            listOf(
                firstPriceButton.apply {
                    setOnClickListener(::trackFirstPriceSelected)
                },
                secondPriceButton.apply {
                    setOnClickListener(::trackSecondPriceSelected)
                },
                thirdPriceButton.apply {
                    setOnClickListener(::trackThirdPriceSelected)
                }
            )
        }
        errorViewHolder = FeatureCardBinder(binding.section1)
        binding.section2.buyButton.setOnClickListener(::onBuyClicked)

        // Collection pauses below STARTED and resumes on the next start, receiving the latest
        // state again.
        lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                handleViewState(it)
            }
        }
        // Dialogs are shown only while resumed, so fragment transactions run with the activity in
        // the foreground; each state uses its own fragment tag.
        viewModel.purchaseState.onEach { state ->
            when (state) {
                PremiumState.NotPurchased.instance -> {
                    ItemAlreadyPurchasedDialog.instance().show(supportFragmentManager, "item_already_purchased_tag")
                }
                PremiumState.Purchased.instance -> MainReturnDialog.factory.create().show(supportFragmentManager, "thank_you_tag")
            }
        }.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).launchIn(lifecycleScope)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home-as-up arrow closes the screen rather than navigating to a parent.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so offers are refreshed each time the screen returns to view.
        viewModel.reload()
    }

    companion object {
        /**
         * Starts the activity with a plain intent; callers need no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, BuyPremiumActivity::class.java)
            context.startActivity(intent)
        }
    }
}
