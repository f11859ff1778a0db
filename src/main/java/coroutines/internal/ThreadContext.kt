package coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement

@JvmField val noThreadElements = Symbol("NO_THREAD_ELEMENTS")

/**
 * Updates the thread context from the [ThreadContextElement]s of this context and returns
 * the state to be passed later to [restoreThreadContext].
 */
fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // Passing a count computed earlier skips another fold over the context.
    val state = oldState ?: countAll()
    if (state === 0) return noThreadElements // fast path when there are no thread context elements
    // An Int here is at least 2; any other value is the single element countAll found.
    @Suppress("UNCHECKED_CAST")
    return when (state) {
        is Int -> fold(ThreadContextStack(this, state), updateState)
        else -> (state as ThreadContextElement<Any?>).updateThreadContext(this)
    }
}

/**
 * Returns 0 when this context has no [ThreadContextElement], the element itself when it has
 * exactly one, otherwise their number.
 */
fun CoroutineContext.countAll(): Any = fold(0, countAll)!!

/**
 * Restores state returned from [updateThreadContext].
 */
fun CoroutineContext.restoreThreadContext(oldState: Any) {
    // For a single element it is found again with findOne, so this context must hold the element
    // that was updated.
    @Suppress("UNCHECKED_CAST")
    when {
        oldState === noThreadElements -> return
        oldState is ThreadContextStack -> oldState.restoreElements(this)
        else -> (fold(null, findOne) as ThreadContextElement<Any?>).restoreThreadContext(this, oldState)
    }
}

private val countAll: (Any?, Element) -> Any? = { countOrElement, element ->
    when (element) {
        is ThreadContextElement<*> -> {
            // Folds 0 → element → 2 → 3, so one element stays as itself instead of a count.
            when (val count = countOrElement as? Int ?: 1) {
                0 -> element
                else -> count + 1
            }
        }
        else -> countOrElement
    }
}

/**
 * Keeps the first ThreadContextElement in fold order.
 */
private val findOne: (ThreadContextElement<*>?, Element) -> ThreadContextElement<*>? = { found, element ->
    when (found) {
        null -> when (element) {
            is ThreadContextElement<*> -> element
            else -> null
        }
        else -> found
    }
}

/**
 * Pushes in fold order so restoreElements can undo in reverse.
 */
private val updateState: (ThreadContextStack, Element) -> ThreadContextStack = { stack, element ->
    when (element) {
        is ThreadContextElement<*> -> {
            @Suppress("UNCHECKED_CAST")
            val value = (element as ThreadContextElement<Any?>).updateThreadContext(stack.context)
            stack.push(element, value)
        }
    }
    stack
}
