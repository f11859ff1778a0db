/*
 * A CoroutineExceptionHandler that drops every uncaught exception, used in
 * BillingConnectionLifecycleManager's context so a failed connection collect goes no further.
 */
package com.fenlano.makebillingeasy.lifecycle

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LifecycleExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    // exceptions of the connection coroutine are ignored
    override fun handleException(context: CoroutineContext, exception: Throwable) {
    }
}
