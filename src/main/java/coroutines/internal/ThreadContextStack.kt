/*
 * Keeps each thread context element with the value its update returned, stored in push order up to
 * the size given at construction.
 */
package coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ThreadContextStack(val context: CoroutineContext, size: Int) {
    private var index = 0 // current element to set
    private val values = arrayOfNulls<Any>(size)
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)

    @Suppress("UNCHECKED_CAST")
    fun push(element: ThreadContextElement<*>, value: Any?) {
        values[index] = value
        elements[index++] = element as ThreadContextElement<Any?>
    }

    fun restoreElements(context: CoroutineContext) {
        // Goes backwards, so the element updated last is restored first and the updates are undone
        // in reverse order.
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}
