/*
 * Fold step for counting ThreadContextElements: the first found is returned as itself, the second
 * turns it into 2, later ones add one, other elements pass through.
 */
package coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadCountFinder : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? =
        if (element is ThreadContextElement<*>) {
            val count = countOrElement as? Int ?: 1
            count.takeIf { it == 0 }?.let { element } ?: (count + 1)
        } else countOrElement
}
