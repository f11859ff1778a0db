package com.fenlano.makebillingeasy.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing2.ConnectionFlowProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Keeps billing connected while the observed owner is started.
 */
class BillingConnectionLifecycleManager(
    private val connectable: ConnectionFlowProvider
) : DefaultLifecycleObserver, CoroutineScope {

    private val supervisorJob = SupervisorJob()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // keeps the billing connection alive while started; emitted values are ignored
        launch { connectable.connectionFlow.collect { } }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Cancels the collect launched in onStart; supervisorJob stays active for the next start.
        coroutineContext.cancelChildren()
    }

    /**
     * Each access rebuilds the context around the same supervisorJob; errors go to
     * LifecycleExceptionHandler.
     */
    override val coroutineContext: CoroutineContext
        get() = supervisorJob + Dispatchers.Main + LifecycleExceptionHandler()
}
