/*
 * Emits a single Result.Loading value, with no data, to this collector.
 */
package app.briefcase.files

import app.result.Result
import com.calrizo.briefcase.domain.entity.FileEntity
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Result<List<FileEntity>>>.swipeLoading() {
    emit(Result.Loading())
}
