/*
 * Wraps the given adapter's full refresh in a suspend callable, so a coroutine can redraw every
 * row on the main thread.
 */
package app.music.explorer

class NotifyFilesRemovedCoroutine(
    private val adapter: MusicPlayerListAdapter
) {

    suspend operator fun invoke() {
        adapter.notifyDataChanged()
    }
}
