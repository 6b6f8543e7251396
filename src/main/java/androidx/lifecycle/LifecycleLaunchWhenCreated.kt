/*
 * Launches block in this scope so it runs once the lifecycle is at least CREATED.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun LifecycleCoroutineScope.launchWhenCreated(
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launch {
        lifecycle.whenCreated(block)
    }
}
