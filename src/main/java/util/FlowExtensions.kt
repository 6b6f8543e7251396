package util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the upstream of this flow on the default dispatcher.
 */
fun <T> Flow<T>.flowOnDefault(): Flow<T> = flowOn(Dispatchers.Default)
