/*
 * Waits 100 ms, then sends the Start event on the command channel.
 */
package app.filetransfer.upload

import kotlinx.coroutines.delay

private class StopForegroundCoroutine(private val source: FileUploadContentSource) {

    suspend fun run() {
        delay(100L)

        source.commandChannel.send(UploadEvent.Start)
    }
}
