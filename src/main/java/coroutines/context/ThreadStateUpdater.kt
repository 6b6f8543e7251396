/*
 * Fold step that updates each ThreadContextElement's thread state and stores that element with its
 * returned old value in the next ThreadState slot.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadStateUpdater : (ThreadState, CoroutineContext.Element) -> ThreadState {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            val threadContextElement = element as ThreadContextElement<Any?>
            val oldValue = threadContextElement.updateThreadContext(state.context)
            state.values[state.index] = oldValue
            // The index advances only here, so slots fill in fold order.
            state.elements[state.index++] = threadContextElement
        }
        return state
    }
}
