/*
 * Asks the user to confirm clearing the playlist and, once confirmed, deletes it through
 * MusicPlayer. onCreate schedules the confirm dialog for when the fragment is resumed and stores
 * the work in the inherited deletion property. The Result collected from deletePlaylist decides
 * whether the dialog finishes with RESULT_OK or -2.
 */
package playlist

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.backupfolder.CancelActionListener2
import app.backupfolder.ClickActionListener
import app.devices.dialog.DialogHelper
import app.dialogs.ButtonClickListener
import resources.ColorResolver
import app.result.Result
import actions.DeleteConfirmDialog
import com.calrizo.music.domain.entity.MusicFileEntity
import com.openaccess.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import music.usecase.MusicPlayer
import org.koin.android.ext.android.inject

class ClearPlaylistDialogFragment : DeleteConfirmDialog() {

    private var files: List<MusicFileEntity> = emptyList();
    private val playlistUseCase: MusicPlayer by inject()
    private val resourceHelper: ColorResolver by inject()

    /**
     * Built with DialogHelper's alert builder. The negative button only dismisses, through
     * ButtonClickListener.DISMISS_DIALOG, and a cancel by back or outside touch goes to
     * CancelActionListener2 with this fragment.
     */
    override fun createDefaultDialog(): Dialog =
        DialogHelper.createAlertBuilder(activity)
            .setTitle(resourceHelper.getStringResource(R.string.clear_playlist))
            .setMessage(resourceHelper.getStringResource(R.string.clear_playlist_message))
            .setCancelable(true)
            .setPositiveButton(
                resourceHelper.getStringResource(R.string.clear),
                ClickActionListener(
                    this,
                    8
                )
            )
            .setNegativeButton(resourceHelper.cancelText, ButtonClickListener.DISMISS_DIALOG)
            .setOnCancelListener(CancelActionListener2(this, 4))
            .create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The confirm dialog shows once the fragment is resumed; its positive button runs the
        // deletion (ClickActionListener kind 8).
        runWhenResumed { showDialog(DIALOG_DEFAULT) }
        // Because collect suspends, the lambda stored in deletion must be invoked from a
        // coroutine; it collects every emission of deletePlaylist's flow.
        deletion = {
            run {
                playlistUseCase.deletePlaylist().collect {
                    // Only a Success whose data is true finishes with RESULT_OK. A Success with
                    // false or null data, and any other non-Loading result, finishes with -2.
                    when (it) {
                        is Result.Loading -> return@collect
                        is Result.Success -> {
                            if (it.data == true) {
                                finishWithResult(Activity.RESULT_OK);
                            } else {
                                finishWithResult(-2);
                            }
                        }
                        else -> {
                            finishWithResult(-2);
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object
}
