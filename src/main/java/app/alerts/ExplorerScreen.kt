package app.alerts

import android.os.Bundle
import android.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.explorer3.ExplorerContract
import app.files.FileOpenDelegate
import app.files.SingleUseEvent
import fileexplorer.FileExplorerViewModel

/**
 * Base of the file explorer screens: each screen gives its view model, its child fragment manager,
 * the arguments it was opened with and the delegate that opens files.
 */
abstract class ExplorerScreen : Fragment() {

    /** Opens or downloads the files chosen on this screen. */
    abstract var fileOpenDelegate: FileOpenDelegate

    /** Action mode shown while files are selected; null when none is shown. */
    var actionMode: ActionMode? = null

    abstract fun getChildManager(): FragmentManager

    /** The arguments this screen was opened with, as a bundle. */
    abstract fun buildArgs(): Bundle

    abstract fun getFileViewModel(): FileExplorerViewModel

    /** Screens that list files return true; the file list is then bound to the view model. */
    open fun isFileListEnabled(): Boolean = true

    /**
     * Acts once on a navigation event of the view model: Back closes the selection action mode,
     * so an open selection state is dismissed.
     */
    fun onObserved(event: SingleUseEvent<ExplorerContract.Navigation>?) {
        when (event?.consume()) {
            is ExplorerContract.Navigation.Back -> {
                actionMode?.finish()
                actionMode = null
            }
            else -> Unit
        }
    }
}
