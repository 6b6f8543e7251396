@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package xi

import kotlin.collections.ArrayDeque as ArrayQueue
import kotlinx.coroutines.CoroutineDispatcher as a0_2
import kotlinx.coroutines.DispatchedTask as l0_2

public abstract class r0_2 : a0_2() {
    /**
     * Number of users of this event loop; an unconfined user counts as `1L shl 32`.
     */
    private var useCount = 0L

    private var r = false // set once a confined user has been registered
    private var s: ArrayQueue<l0_2<*>>? = null // pending tasks

    /**
     * An unconfined user weighs 2^32, so both counts share one Long. For example, 2 confined and 1
     * unconfined give 4294967298.
     */
    public fun e0(unconfined: Boolean): Long = if (unconfined) 1L shl 32 else 1L

    public fun incrementUseCount(unconfined: Boolean = false) {
        useCount += e0(unconfined)
        if (!unconfined) r = true
    }

    public fun decrementUseCount(unconfined: Boolean = false) {
        useCount -= e0(unconfined)
        // Shuts down only when no users remain and a confined user was registered at some point.
        if (useCount > 0) return
        if (r) shutdown()
    }

    /**
     * Runs the next queued task, if any.
     *
     * @returns `0` when a task was run and [Long.MAX_VALUE] when the queue was empty.
     */
    public open fun processNextEvent(): Long {
        if (!j0()) return Long.MAX_VALUE
        return 0
    }

    /** Returns `true` while at least one unconfined user is registered. */
    public val isUnconfinedLoopActive: Boolean get() = useCount >= e0(unconfined = true)

    public open fun shutdown() {
        // nothing to do by default
    }

    public fun j0(): Boolean {
        // process one task from the queue
        val queue = s ?: return false
        return (queue.removeFirstOrNull() as l0_2<*>?)?.let { it.run(); true } ?: false
    }

    public fun f0(task: l0_2<*>) {
        // The queue is created on the first task. j0 then runs tasks oldest first.
        s = (s ?: ArrayQueue<l0_2<*>>().also { s = it }).apply { addLast(task) }
    }
}
