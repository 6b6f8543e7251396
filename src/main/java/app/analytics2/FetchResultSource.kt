/*
 * Contract for a suspending load that reports success, or failure with an optional cause.
 */
package app.analytics2

interface FetchResultSource {
    suspend fun load(): FetchResult

    sealed class FetchResult {
        class Failure(val error: Throwable?) : FetchResult()

        object Success : FetchResult()
    }
}
