/*
 * Joins each job in iteration order, suspending until every job has completed.
 */
package xi

import kotlinx.coroutines.Job

public suspend fun Collection<Job>.joinAll() {
    for (job in this) job.join()
}
