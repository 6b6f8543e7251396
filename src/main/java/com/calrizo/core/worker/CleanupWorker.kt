/*
 * Runs an injected cleanup action as a WorkManager job on the IO dispatcher. It reports success
 * when the action returns Idle, and logs the error and reports failure when it returns Failure.
 */
package com.calrizo.core.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.common.result.SuspendAction
import app.common.result.SuspendAction.Result.Failure
import app.common.result.SuspendAction.Result.Idle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class CleanupWorker(context: Context, workerParams: androidx.work.WorkerParameters): androidx.work.CoroutineWorker(context, workerParams), KoinComponent {

    /**
     * Resolved lazily from Koin on the first doWork call, so Koin must hold a SuspendAction
     * definition by then.
     */
    private val cleanupUseCase: SuspendAction by inject()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            when (val result = cleanupUseCase.execute()) {
                is Idle -> return@withContext Result.success()
                is Failure -> {
                    Timber.e(result.throwable)
                    // Failure ends this run and WorkManager does not retry it, unlike
                    // Result.retry().
                    return@withContext Result.failure()
                }
            }
        }
    }

    companion object
}
