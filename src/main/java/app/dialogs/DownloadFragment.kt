package app.dialogs

import account.sync.AccountEssentials
import android.app.DownloadManager
import android.content.Context
import android.os.Bundle
import android.view.View
import app.share.ActionDialogFragment
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import app.download.PostDownloadAction
import app.download.enqueueDownload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import app.files.SnackbarUtils
import app.files.randomInt

/**
 * A Dialog Fragment which enqueues the selected files in the system [DownloadManager]
 *  and finishes right after.
 * */
class DownloadFragment : ActionDialogFragment() {

    /** Cached view reference. */
    private val viewCache = mutableMapOf<Int, View>()

    /** Account data used for the downloads. */
    private val accountEssentials: AccountEssentials by inject()

    /** Files which are going to be downloaded. */
    private val files: MutableList<FileEntity> = mutableListOf()

    /** The folder id for the downloads, -1 unless several files are downloaded. */
    private var folderId: Int = -1

    /**
     * Post action that should run when the file is downloaded.
     *  By default does nothing.
     * */
    private var postAction = PostDownloadAction.NONE

    /**
     * Retrieves the download manager and enqueues the download of the selected [files]
     *  on the IO dispatcher, then closes the fragment.
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve download manager from context.
        val context = context ?: return
        // Get download manager to perform all the enqueues.
        val downloadManager =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Only announce the download when no post action follows.
        if (PostDownloadAction.NONE == postAction) {
            // Display heads up download.
            targetFragment?.let {
                // The heads-up is shown before the enqueue starts, not after it succeeds.
                SnackbarUtils.showSnackbarRes(it, R.string.download_start_heads_up, 0)
            }
        }
        // Launch on the main thread and enqueue on the IO dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            // Runs only when a context was available; otherwise onCreate returns early, enqueues
            // nothing and never calls finishWithData.
            withContext(Dispatchers.IO) {
                // The fields are read on the IO thread. filesRecord refers to the same list as
                // files.
                val accountEssentialsRecord: AccountEssentials = accountEssentials
                val filesRecord: MutableList<FileEntity> = files
                val postActionRecord: PostDownloadAction = postAction
                val folderIdRecord: Int = folderId
                // Enqueue in background.
                enqueueDownload(
                    fileEntities = filesRecord,
                    downloadManager = downloadManager,
                    context = context,
                    accountEssentials = accountEssentialsRecord,
                    priority = folderIdRecord,
                    callback = postActionRecord,
                )
            }
            // Close and dismiss DownloadFragment.
            finishWithData(null)
        }
    }

    /** Clears the view cache when the current Fragment view is destroyed. */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clear cache.
        viewCache.clear()
    }

    /** Companion object with all the constructors. */
    companion object {

        /** Method to create a DownloadFragment which can be used for any file. */
        fun createForFile(file: FileEntity, postAction: PostDownloadAction): DownloadFragment {
            val downloadFragment = DownloadFragment()
            // These are set as fields rather than arguments, so a fragment recreated by the system
            // starts with an empty list and NONE.
            downloadFragment.files.add(file)
            downloadFragment.postAction = postAction
            return downloadFragment
        }

        /** Method to create a DownloadFragment for multiple files. */
        fun createForFiles(
            files: Array<FileEntity>,
            postAction: PostDownloadAction
        ): DownloadFragment {
            val downloadFragment = DownloadFragment()
            downloadFragment.files.addAll(files)
            downloadFragment.postAction = postAction
            // All files of this batch share one random folder id, while a single-file fragment
            // keeps -1.
            downloadFragment.folderId = randomInt()
            return downloadFragment
        }
    }
}
