/*
 * Routes one of five single-use event streams from the explorer view model to the screen, the
 * stream chosen by kind: 0 prepares file deletion, 1 registers a completion listener, 2 opens a
 * file's details, 3 checks permission before a folder download, and any other value handles
 * renaming. Each branch casts its input to the event type it expects, so kind must match the
 * stream this observer is attached to. Every branch consumes the event first and does nothing when
 * consume() yields null. Each branch also acts only on one action subtype and ignores the others.
 */
package app.alerts

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.h0_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.DeleteFilesDialog
import app.dialogs.UndefinedValue
import app.dialogs2.FolderDownloadDialog
import app.files.SingleUseEvent
import com.calrizo.briefcase.ui.activity.FileDetailsContainer
import fileexplorer.FileExplorerViewModel.ListenerAction
import fileexplorer.FileExplorerViewModel.ListenerAction.AddCompleteListener
import fileexplorer.FileExplorerViewModel.OpenAction
import fileexplorer.FileExplorerViewModel.PermissionAction
import fileexplorer.FileExplorerViewModel.PermissionAction.CheckPermission
import fileexplorer.FileExplorerViewModel.PrepareFiles
import fileexplorer.FileExplorerViewModel.PrepareFiles.PrepareFilesAction
import fileexplorer.FileExplorerViewModel.RenameAction
import fileexplorer.FileExplorerViewModel.RenameAction.PrepareRename

/**
 * Handles one event stream of the explorer view model, selected by [kind].
 */
class ExplorerStateObserver(
    private val fragment: ExplorerScreen,
    private val kind: Int
) : h0_2<Any?> {

    /**
     * Receives each emitted value. The unchecked cast inside the chosen branch is what ties o to
     * kind.
     */
    override fun h(o: Any?) {
        when (kind) {
            0 -> {
                val consumable = o as SingleUseEvent<PrepareFiles?>
                consumable.consume()?.let { prepareFiles ->
                    if (prepareFiles is PrepareFilesAction) {
                        // The cast also holds in grid mode, because GridLayoutManager is a
                        // subclass of LinearLayoutManager.
                        val layoutManager =
                            fragment.binding.fileList.layoutManager as LinearLayoutManager
                        val first = layoutManager.W0()
                        // The position read from the layout manager is handed to the view model
                        // before the delete dialog is created.
                        fragment.viewModel.scrollToPosition(first)
                        DeleteFilesDialog().apply {
                            files = prepareFiles.files
                            // The delete result comes back tagged 8, which keeps it apart from the
                            // 4 used for renaming below.
                            attachForResult(fragment, 8)
                        }
                    }
                }
            }
            1 -> {
                val consumable = o as SingleUseEvent<ListenerAction?>
                consumable.consume()?.let { action ->
                    if (action is AddCompleteListener) {
                        // Every link after g() is a null-safe call, so any null along the chain
                        // skips registration. The continuation is built with this fragment and 5.
                        aa.b_2.T(fragment)
                            .g()
                            ?.c()
                            ?.c<Pair<Int, Boolean?>?>("target_result_map_from_action_class")
                            ?.f(fragment.requireActivity(), EntityLookupContinuation(fragment, 5))
                    }
                }
            }
            2 -> {
                val consumable = o as SingleUseEvent<OpenAction?>
                consumable.consume()?.let { v ->
                    when (v) {
                        is OpenAction.Open -> {
                            val bd = Intent(fragment.activity, FileDetailsContainer::class.java)
                            // The root file and the current file travel together in one Bundle
                            // under these two exact keys.
                            val b = Bundle()
                            b.putParcelable("com.calrizo.CalrizoIntent.EXTRA_FILE", v.rootFile)
                            b.putParcelable("com.calrizo.CalrizoIntent.EXTRA_META", v.currentFile)
                            bd.putExtras(b)
                            // The intent is passed to the fragment's detailsScreenResultIntent
                            // rather than started here.
                            fragment.detailsScreenResultIntent.a(bd, null)
                        }
                    }
                }
            }
            3 -> {
                val consumable = o as SingleUseEvent<PermissionAction?>
                consumable.consume()?.let { action ->
                    if (action is CheckPermission) {
                        // The listener is registered under its key before the dialog is shown.
                        // When that key answers, it opens the same file dialog as the branch
                        // without confirmation.
                        if (action.showConfirmationDialog) {
                            fragment.o().d0(
                                "request_code_folder_download_confirmation",
                                fragment.requireActivity()
                            ) { _, _ ->
                                fragment.fileActionHandler()?.showFileDialog(action.requestCode,
                                    action.files)
                            }

                            FolderDownloadDialog()
                                .n(fragment.o(), "folder_download_confirmation_dialog")
                        } else {
                            // With no confirmation needed, the file dialog opens at once. A null
                            // fileActionHandler() skips it in both branches.
                            fragment.fileActionHandler()?.showFileDialog(action.requestCode,
                                action.files)
                        }
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 3 falls here, so this stream must carry rename actions.
                val consumable = o as SingleUseEvent<RenameAction?>
                consumable.consume()?.let {
                    if (it is PrepareRename) {
                        UndefinedValue.newInstance(it.fileToRename)
                            .attachForResult(
                                fragment,
                                4
                            )
                    }
                }
            }
        }
    }
}
