package com.fenlano.makebillingeasy.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import billing.BillingConnectable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Keeps billing connected while the observed owner is started.
 */
class BillingConnectionLifecycleManager(
    private val connectable: BillingConnectable
) : DefaultLifecycleObserver, CoroutineScope {

    private val supervisorJob = SupervisorJob()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // keeps the billing connection alive while started; emitted values are ignored
        launch { connectable.connect().collect { } }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Cancels supervisorJob and with it the collect launched in onStart.
        coroutineContext.cancel()
    }

    /**
     * Each access rebuilds the context around the same supervisorJob; errors go to
     * LifecycleExceptionHandler.
     */
    override val coroutineContext: CoroutineContext
        get() = supervisorJob + Dispatchers.Main + LifecycleExceptionHandler()
}
