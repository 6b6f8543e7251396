/*
 * Adds audio files to the playlist in a coroutine started from onCreate, while a cancellable
 * spinner dialog is shown. The files come from list when it is non-empty; otherwise they come from
 * file itself or, for a non-audio file, from the repository's recent files in its navigation
 * folder. The chosen ids go to MusicPlayer.addToPlaylist together with account and provider
 * values. Each emitted Result leads to a snackbar on the target fragment, an error display or a
 * finishWithResult call. Returned tracks are checked against the shared PlaylistSelectionState,
 * and only the new ones are appended to it.
 */
package playlist

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import app.alerts2.ErrorAlertDisplayer
import app.backupfolder.CancelActionListener2
import app.devices.dialog.DialogHelper
import app.files.SnackbarUtils
import app.briefcase.files.FileRepository
import resources.ColorResolver
import app.result.Result
import actions.AddToPlaylistDialog
import account.sync.AccountEssentials
import com.google.android.material.snackbar.Snackbar
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.music.domain.entity.MusicFileEntity
import com.calrizo.objects.MusicMetadata
import com.openaccess.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playlist.PlaylistSelectionState
import music.usecase.MusicPlayer
import org.koin.android.ext.android.inject

class AddToPlaylistDialogFragment : AddToPlaylistDialog() {

    /**
     * The single file the dialog acts on; it is used when list is empty, and it also supplies the
     * provider name and the single-file snackbar text.
     */
    @JvmField var file: FileEntity? = null;
    /**
     * A batch of files that takes priority over file when non-empty; only its audio entries are
     * sent.
     */
    @JvmField var list: MutableList<FileEntity> = java.util.ArrayList();

    private val accountManager by inject<AccountEssentials>()
    private val resourceHelper: ColorResolver by inject()
    private val playlistUseCase: MusicPlayer by inject()
    private val fileRepository: FileRepository by inject()
    private val selectionState: PlaylistSelectionState by inject()
    private val resultHandler: ErrorAlertDisplayer by inject()

    /**
     * A spinner showing the adding-to-playlist message; cancelling it is handed to
     * CancelActionListener2 for this fragment.
     */
    override fun createProgressDialog(): Dialog =
        DialogHelper.createProgressDialog(activity, mBrandManager.brandInfo).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage(resourceHelper.getStringResource(R.string.adding_to_playlist))
            setCancelable(true)
            setOnCancelListener(CancelActionListener2(this@AddToPlaylistDialogFragment, 3));
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The job runs on Main so that dialog and snackbar calls can be made directly, and it
        // switches to IO for the file lookup and the playlist call.
        addToPlaylistJob = CoroutineScope(Dispatchers.Main).launch {
            showDialog(-2);

            withContext(Dispatchers.IO) {
                val name = resourceHelper.defaultDomain
                // Example: a list of three entries with one audio file sends one id. With an empty
                // list and a non-audio file, the recent files of its navigationFolderId are sent
                // without being filtered by isAudioFile.
                val files: List<FileEntity> = if (list.isNotEmpty()) {
                    list.filter { it.isAudioFile }
                } else {
                    when (val current = file) {
                        null -> emptyList()
                        else -> {
                            if (current.isAudioFile) listOf(current)
                            else fileRepository.getRecentFiles(current.navigationFolderId)
                        }
                    }
                }
                // When there is nothing to add, the nothing-added snackbar is shown if a target
                // fragment exists and the dialog finishes with -2, without calling the use case.
                if (files.isEmpty()) {
                    withContext(Dispatchers.Main) {
                        targetFragment?.let {
                            SnackbarUtils.showSnackbar(
                                it, resourceHelper.getStringResource(R.string.added_nothing_to_playlist),
                                Snackbar.LENGTH_SHORT
                            )
                        }
                        finishWithResult(-2);
                    }
                    return@withContext
                }
                val ids = files.map { it.id }.toList()
                // The provider name is taken from file only, so a batch given through list without
                // file sends an empty provider id.
                val cloudProviderId = file?.rootType?.name ?: ""
                var cloudId = 0
                // With no account entity this falls back to cloudId, which is still 0 at this
                // point.
                val currentAccountId = accountManager.accountEntity?.accountId ?: cloudId
                var ownerAccountId: Int? = null
                // Ownership is decided from the first file only. Example: signed-in account 5 and
                // first file account 9 give cloudId 9 and ownerAccountId 5, while first file
                // account 5 gives cloudId 5 and a null owner. A first file with no accountId
                // leaves cloudId at 0.
                files.firstOrNull()?.accountId?.let {
                    if (accountManager.accountEntity?.accountId != it) {
                        ownerAccountId = currentAccountId
                        cloudId = it
                    } else {
                        cloudId = currentAccountId
                    }
                }
                playlistUseCase.addToPlaylist(
                    name, cloudId,
                    ownerAccountId,
                    cloudProviderId,
                    ids
                ).collect {
                    // Loading emissions are skipped, and any result other than Success or
                    // NotAuthenticated finishes with -2.
                    when (it) {
                        is Result.Loading -> return@collect
                        is Result.Success -> {
                            // Keep only tracks that are not in the playlist yet
                            val result: List<MusicMetadata>? = it.data?.filter { m ->
                                val filesList = selectionState.files;
                                // A returned track is kept only when no entity in
                                // selectionState.files has an id equal to its fileId.
                                return@filter filesList.find { entity ->
                                    m.fileId == entity.id
                                }?.let { false } ?: true;
                            };
                            // Example: three new tracks pick the quantity form for 3 and fill in
                            // 3. A single audio file is named instead, and null or empty data
                            // gives the nothing-added text.
                            val toShow =
                                if (null != result && result.isNotEmpty()) {
                                    if (file?.isAudioFile == true) {
                                        resourceHelper.getFormattedString(
                                            R.string.added_file_to_playlist,
                                            file?.name ?: ""
                                        )
                                    } else {
                                        val size = result.size
                                        val plurals =
                                            resourceHelper.context.resources.getQuantityString(
                                                R.plurals.added_files_to_playlist,
                                                size
                                            )
                                        String.format(plurals, size)
                                    }
                                }
                                else resourceHelper.getStringResource(R.string.added_nothing_to_playlist)

                            // The new tracks are converted to MusicFileEntity and appended to the
                            // shared selection state, so they are filtered out on later additions.
                            result?.let {
                                if (it.isNotEmpty()) {
                                    selectionState.files.addAll(
                                        it.map { info ->
                                            MusicFileEntity()
                                                .fromMusicInformation(info)
                                        }.toList()
                                    )
                                }
                            }
                            // The dialog finishes with RESULT_OK even when no new tracks were
                            // added.
                            withContext(Dispatchers.Main) {
                                targetFragment?.let {
                                    SnackbarUtils.showSnackbar(
                                        it, toShow,
                                        Snackbar.LENGTH_SHORT
                                    )
                                }

                                finishWithResult(Activity.RESULT_OK);
                            }
                        }
                        is Result.AuthError.NotAuthenticated -> {
                            // An unauthenticated result goes to the error displayer, and this
                            // branch does not call finishWithResult.
                            withContext(Dispatchers.Main) {
                                resultHandler.showErrorForFragment(this@AddToPlaylistDialogFragment, it)
                            }
                        }
                        else -> withContext(Dispatchers.Main) { finishWithResult(-2); }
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
