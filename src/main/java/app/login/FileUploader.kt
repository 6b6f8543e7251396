/*
 * Declares a suspending upload of one File whose outcome is either Success or a Failure holding an
 * optional Throwable.
 */
package app.login

import java.io.File

interface FileUploader {
  sealed class UploadResult {
    object Success : UploadResult()
    data class Failure(val throwable: Throwable?) : UploadResult()
  }

  suspend fun uploadFile(file: File): UploadResult
}
