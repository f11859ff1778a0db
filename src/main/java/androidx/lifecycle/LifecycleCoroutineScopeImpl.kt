/*
 * Ties a coroutine scope to a Lifecycle so that its context is cancelled once the lifecycle is
 * destroyed. Construction cancels at once if the lifecycle is already destroyed. register() must
 * be called afterwards: it subscribes the scope as an observer, and onStateChanged then removes it
 * and cancels when DESTROYED is reached.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class LifecycleCoroutineScopeImpl(override val lifecycle: Lifecycle, override val coroutineContext: CoroutineContext) :
    LifecycleCoroutineScope(), LifecycleEventObserver {

    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            coroutineContext.cancel()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (lifecycle.currentState <= Lifecycle.State.DESTROYED) {
            lifecycle.removeObserver(this)
            coroutineContext.cancel()
        }
    }

    fun register() {
        // Main.immediate runs the body at once when already on the main thread, which is where
        // lifecycle observers are added.
        launch(Dispatchers.Main.immediate) {
            if (lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                lifecycle.addObserver(this@LifecycleCoroutineScopeImpl)
            } else {
                coroutineContext.cancel()
            }
        }
    }

}
