/*
 * Kotlin suspend-style callback that takes one value and the caller's Continuation.
 */
package coroutines;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object execute(Object value, Continuation $completion);
}
