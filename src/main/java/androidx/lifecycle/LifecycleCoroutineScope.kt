package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [CoroutineScope] tied to a [Lifecycle].
 */
abstract class LifecycleCoroutineScope internal constructor() : CoroutineScope {
    /**
     * Scope is the Lifecycle whose STARTED and CREATED states gate the launch helpers below.
     */
    internal abstract val lifecycle: Lifecycle

    /**
     * Launches the given block and runs it when the [Lifecycle] controlling this
     * [LifecycleCoroutineScope] is at least in [Lifecycle.State.STARTED] state.
     *
     * @param block a coroutine block that will be executed as soon as [Lifecycle] reaches
     * [Lifecycle.State.STARTED].
     */
    public fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job {
        // The Job is returned at once; cancelling it also drops a block still waiting for STARTED.
        return launch {
            lifecycle.whenStarted(block)
        }
    }
}
