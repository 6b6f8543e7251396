/*
 * Saves and restores thread state for the ThreadContextElements of a coroutine context.
 * updateThreadContext returns an opaque old state that must be handed back to restoreThreadContext
 * with the same context: a marker when no element exists, the single element's returned old value,
 * or a ThreadState holding each element's old value.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val NO_THREAD_ELEMENTS_MARKER: ThreadSymbol = ThreadSymbol("NO_THREAD_ELEMENTS")

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS_MARKER) return
    if (oldState is ThreadState) {
        // Restores in the reverse of update order, so elements touching the same thread state
        // unwind like a stack.
        oldState.elements.indices.reversed().forEach { i ->
            oldState.elements[i]!!.restoreThreadContext(oldState.context, oldState.values[i])
        }
    } else {
        // find the single thread context element with fold and restore it
        val threadChangeElement = context.fold(
            null,
            ELEMENT_FINDER
        ) as ThreadContextElement<Any?>
        threadChangeElement.restoreThreadContext(context, oldState)
    }
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A caller may pass a precomputed count or element in place of null to skip the counting fold.
    val countOrElement = oldState ?: context.threadContextElements()
    return when {
        countOrElement === 0 -> NO_THREAD_ELEMENTS_MARKER
        // Two or more elements: the fold updates each into a ThreadState sized by that count.
        countOrElement is Int -> {
            context.fold(
                ThreadState(context, countOrElement),
                STATE_UPDATER
            )
        }
        else -> { // a single element: update it directly
            (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
        }
    }
}

internal fun CoroutineContext.threadContextElements() =
    this.fold(0, COUNT_FINDER)

@JvmField
internal val COUNT_FINDER = ThreadCountFinder
@JvmField
internal val ELEMENT_FINDER = ThreadElementFinder
@JvmField
internal val STATE_UPDATER = ThreadStateUpdater
