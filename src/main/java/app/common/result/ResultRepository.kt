package app.common.result

import app.analytics2.FetchResultSource

/**
 * The cache cleanup action run by the cleanup worker: loads the cleanup result from the source
 * and reports Idle when it went through, or Failure with the source's error.
 */
class ResultRepository(private val cleanupFilesUsecase: FetchResultSource) : SuspendAction {

    override suspend fun execute(): SuspendAction.Result =
        when (val result = cleanupFilesUsecase.load()) {
            FetchResultSource.FetchResult.Success -> SuspendAction.Result.Idle.INSTANCE
            is FetchResultSource.FetchResult.Failure -> SuspendAction.Result.Failure(result.error)
        }
}
