package playlist

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.backupfolder.CancelActionListener2
import app.backupfolder.ClickActionListener
import app.devices.dialog.DialogHelper
import app.dialogs.ButtonClickListener
import app.resources.ColorResolver
import app.result.Result
import app.share.ActionDialogFragment
import com.calrizo.music.domain.entity.MusicFileEntity
import com.openaccess.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import music.usecase.MusicPlayer
import org.koin.android.ext.android.inject

class ClearPlaylistDialogFragment : ActionDialogFragment() {

    private var files: List<MusicFileEntity> = emptyList();
    private val playlistUseCase: MusicPlayer by inject()
    private val resourceHelper: ColorResolver by inject()

    /**
     * Cancelling reports action code 4, and the negative button only dismisses.
     */
    override fun createDefaultDialog(): Dialog =
        DialogHelper.createAlertBuilder(activity)
            .setTitle(resourceHelper.stringResource(R.string.clear_playlist))
            .setMessage(resourceHelper.stringResource(R.string.clear_playlist_message))
            .setCancelable(true)
            .setPositiveButton(
                resourceHelper.stringResource(R.string.clear),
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
        // Deletion is scheduled from onCreate and runs once the fragment is resumed, not in direct
        // response to the positive button. It uses its own main-thread scope.
        runWhenResumed {
            CoroutineScope(Dispatchers.Main).launch {
                playlistUseCase.deletePlaylist().collect {
                    // Loading emissions are skipped, so only a final result finishes the dialog.
                    when (it) {
                        is Result.Loading -> return@collect
                        is Result.Success -> {
                            // Only a Success carrying true counts as cleared. A false or null
                            // value, like any error result, finishes with -2.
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
