/*
 * Handles a share into the app: it stores the incoming action, MIME type, text and URIs, checks
 * the account and login, screens the shared items, and emits one-shot events on three buffered
 * channels for navigation, dialog actions and messages. Callers store the intent data first
 * through showMessageDialog, uploadFile and uploadFiles, then trigger refreshItems or
 * onLoginBeforeUploadComplete, which read those fields. proceedWithUpload picks the single or
 * multiple handler by action. Both handlers feed a ClipData into startSharing, which rejects
 * app-private file URIs and oversized data before sending BeginUpload with a briefcase root.
 */
package app.filetransfer.viewmodel

import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.sync.AccountEssentials
import app.files.FileUploadLauncher
import app.files.SingleUseEvent
import resources.ResourceProvider
import app.service.isUploadServiceRunning
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import fileexplorer.BaseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext
import app.files.FileSizeLimitCheck
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import upload.UploadContract
import java.io.File

class ExternalUploadHandlerViewModel(
    private val resourceProvider: ResourceProvider,
    private val application: Application,
) : ViewModel(), UploadContract {

    /**
     * Buffered channels hold events sent before a collector attaches. receiveAsFlow hands each
     * event to a single collector, and a screen made anew collects again.
     */
    private val navigationChannel = Channel<SingleUseEvent<UploadContract.ViewEvent>>(Channel.BUFFERED)
    private val navigationEvents = navigationChannel.receiveAsFlow()
    override fun getNavigationEvents() = navigationEvents

    private val dialogChannel = Channel<SingleUseEvent<UploadContract.ViewAction>>(Channel.BUFFERED)
    private val actionEvents = dialogChannel.receiveAsFlow()
    override fun getActionEvents() = actionEvents

    private val toastChannel = Channel<SingleUseEvent<BaseView.UiMessage>>(Channel.BUFFERED)
    private val toastEvents = toastChannel.receiveAsFlow()
    /**
     * Returns the message flow of toasts and alerts; dialog actions travel through getActionEvents
     * instead.
     */
    override fun getDialogFlow() = toastEvents

    /**
     * Set only by showMessageDialog and read later by proceedWithUpload and handleSingleUpload, so
     * they must be stored before the upload path runs; a null action ends in the failure alert.
     */
    private var action: String? = null
    private var mimeType: String? = null
    private var text: String? = null

    /**
     * Resolved lazily from Koin on first access, which happens inside the coroutines below.
     */
    private val accountRepository: AccountEssentials by inject(AccountEssentials::class.java)

    /**
     * Only records the values; no event is sent here.
     */
    override fun showMessageDialog(action: String?, mimeType: String?, text: String?) {
        this.action = action
        this.mimeType = mimeType
        this.text = text
    }

    /**
     * Sends from a new coroutine so non-suspending callers can use it; suspending callers do not
     * wait for the send to finish.
     */
    override fun clearSelection() {
        viewModelScope.launch {
            dialogChannel.send(SingleUseEvent(UploadContract.ViewAction.DismissAction.instance))
        }
    }

    /**
     * A missing account entity or an unauthenticated user both route to LoginBeforeUpload(2); only
     * an authenticated account proceeds.
     */
    override fun refreshItems() {
        viewModelScope.launch {
            val account = accountRepository.getAccountEntity()
            if (account == null) {
                openLoginView()
                return@launch
            }

            val isLinked = accountRepository.isUserAuthenticated()
            if (isLinked) {
                proceedWithUpload()
            } else {
                openLoginView()
            }
        }
    }

    /**
     * There are three outcomes: an unauthenticated user gets ResetAction, an authenticated user
     * with no upload service running gets AddUploadAction, and a running service produces a toast
     * followed by DismissAction.
     */
    override fun showUploadPicker() {
        viewModelScope.launch {
            val isLinked = accountRepository.isUserAuthenticated()
            if (!isLinked) {
                dialogChannel.send(SingleUseEvent(UploadContract.ViewAction.ResetAction.instance))
            } else {
                val isServiceRunning = isUploadServiceRunning(application)
                if (!isServiceRunning) {
                    initializeAccountCheck()
                } else {
                    toastChannel.send(
                        SingleUseEvent(
                            BaseView.UiMessage.Toast(
                                R.string.active_upload_service_running_alert_message
                            )
                        )
                    )
                    clearSelection()
                }
            }
        }
    }

    /**
     * Only emits AddUploadAction targeting the container view id; no account is read here.
     */
    private suspend fun initializeAccountCheck() {
        dialogChannel.send(
            SingleUseEvent(
                UploadContract.ViewAction.AddUploadAction(
                    R.id.external_upload_container_view
                )
            )
        )
    }

    private suspend fun openLoginView() {
        navigationChannel.send(
            SingleUseEvent(
                UploadContract.ViewEvent.LoginBeforeUpload(2)
            )
        )
    }

    /**
     * The briefcase flag counts as false when the account or its whiteLabelFeatures is null, and
     * that case opens the generic file picker. Otherwise ACTION_SEND goes to the single handler,
     * ACTION_SEND_MULTIPLE to the multiple handler, and any other action, such as ACTION_VIEW,
     * shows the failure alert.
     */
    private suspend fun proceedWithUpload() {
        val account = accountRepository.getAccountEntity()
        val isBriefcaseUnlocked = account?.whiteLabelFeatures?.isBriefcaseEnabled ?: false
        if (isBriefcaseUnlocked) {
            when {
                action == null -> showFailedToGetIntentData()
                action == Intent.ACTION_SEND -> handleSingleUpload()
                action == Intent.ACTION_SEND_MULTIPLE -> handleMultipleUpload()
                else -> showFailedToGetIntentData()
            }
        } else {
            navigationChannel.send(SingleUseEvent(UploadContract.ViewEvent.OpenFilePicker.instance))
        }
    }

    /**
     * Re-emits AddUploadAction for the container view.
     */
    override fun dismissProgress() {
        viewModelScope.launch { initializeAccountCheck() }
    }

    /**
     * Runs on the IO dispatcher; a declined login just dismisses the selection.
     */
    override fun onLoginBeforeUploadComplete(isLoggedIn: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            if (isLoggedIn) {
                proceedWithUpload()
            } else {
                clearSelection()
            }
        }
    }

    /**
     * Stored by uploadFiles and read only when the multiple handler runs; a null list sends no
     * event at all.
     */
    private var uris: List<Uri>? = null
    override fun uploadFiles(uris: List<Uri>?) {
        this@ExternalUploadHandlerViewModel.uris = uris
    }

    private var uri: Uri? = null
    override fun uploadFile(uri: Uri?) {
        this@ExternalUploadHandlerViewModel.uri = uri
    }

    private suspend fun handleMultipleUpload() {
        // The first URI seeds the ClipData and the rest are appended in order. A non-null but
        // empty list shows the failure alert.
        uris?.let { uriList ->
            if (uriList.isEmpty()) {
                showFailedToGetIntentData()
                return@let
            }
            // The ClipData has no label and a wildcard MIME type. For three URIs, item 0 goes into
            // the constructor and the loop adds items 1 and 2, giving itemCount 3.
            val clipData = ClipData(
                null,
                arrayOf("*/*"),
                ClipData.Item(uriList[0])
            )
            for (i in 1 until uriList.size) {
                clipData.addItem(ClipData.Item(uriList[i]))
            }
            startSharing(clipData)
        }
    }

    private suspend fun handleSingleUpload() {
        // For text MIME types the text itself is parsed as a URI. Only file or content schemes
        // that point outside the app's data directory are uploaded; an http scheme, for example,
        // gets the saved-only alert. Because each branch of the let returns Unit, the fallback to
        // uri runs only when text is null.
        if (mimeType?.startsWith("text/", ignoreCase = true) == true) {
            text?.let {
                val textUri = Uri.parse(it)
                if (textUri == null) {
                    showDataSavedOnly()
                    return@let
                }
                val scheme = textUri.scheme
                if (scheme == null || (scheme != "file" && scheme != "content")) {
                    showDataSavedOnly()
                    return@let
                }
                if (isAppPrivateFile(textUri)) {
                    showDataSavedOnly()
                    return@let
                }
                startSharing(FileUploadLauncher.INSTANCE.buildClipData(textUri))
                return@let
            } ?: uri?.let {
                startSharing(FileUploadLauncher.INSTANCE.buildClipData(it))
            }
        } else {
            // A null uri for a non-text type sends nothing.
            uri?.let {
                startSharing(FileUploadLauncher.INSTANCE.buildClipData(it))
            }
        }
    }

    private suspend fun showDataSavedOnly() {
        toastChannel.send(
            SingleUseEvent(
                BaseView.UiMessage.Alert(
                    R.string.upload_failed,
                    R.string.upload_only_data_saved
                )
            )
        )
    }

    /**
     * Returns false for every non-file scheme, including content. A missing path or a
     * canonicalization error counts as private. With a data dir of /data/user/0/pkg, the path
     * /data/user/0/pkg/../pkg/x canonicalizes inside it and returns true, while
     * /data/user/0/pkgother/x does not match the dataDir-plus-separator prefix and returns false.
     */
    private fun isAppPrivateFile(uri: Uri): Boolean {
        if (!"file".equals(uri.scheme, ignoreCase = true)) return false
        val path = uri.path ?: return true
        return runCatching {
            val target = File(path).canonicalFile.path
            val dataDir = File(application.applicationInfo.dataDir).canonicalFile.path
            target == dataDir || target.startsWith(dataDir + File.separator)
        }.getOrDefault(true)
    }

    /**
     * Every item is screened, and the first app-private file aborts with the failure alert and a
     * dismiss. After that comes the size check, and last the BeginUpload event. If no account
     * exists, getBriefcaseRoot yields null and nothing is sent.
     */
    private suspend fun startSharing(data: ClipData) {
        for (i in 0 until data.itemCount) {
            val itemUri = data.getItemAt(i).uri
            if (itemUri != null && isAppPrivateFile(itemUri)) {
                showFailedToGetIntentData()
                clearSelection()
                return
            }
        }
        // The limit check runs on the IO dispatcher, off the caller's thread.
        val isWithinFileSizeLimit = withContext(Dispatchers.IO) { FileSizeLimitCheck(data).isWithinLimits() }
        if (!isWithinFileSizeLimit) {
            toastChannel.send(
                SingleUseEvent(BaseView.UiMessage.Toast(R.string.single_upload_file_size_alert_message))
            )
            clearSelection()
            return
        }
        getBriefcaseRoot()?.let {
            navigationChannel.send(
                SingleUseEvent(
                    UploadContract.ViewEvent.BeginUpload(
                        it,
                        data
                    )
                )
            )
        }
    }

    /**
     * Builds the briefcase root from the legacy account's accountId and briefcaseRootId, named
     * with the localized product string, and copies it into a FileEntity; it returns null without
     * an account entity.
     */
    private suspend fun getBriefcaseRoot(): FileEntity? {
        val account = accountRepository.getAccountEntity()
        if (account != null) {
            val legacyAccount = account.toLegacyAccount()
            val file = com.calrizo.objects.File.newRootFile(
                legacyAccount.accountId,
                legacyAccount.briefcaseRootId,
                com.calrizo.objects.File.ROOT_TYPE_BRIEFCASE,
                application.getString(R.string.briefcase_product)
            )
            return FileEntity().apply {
                fromFile(file)
            }
        }
        return null
    }

    /**
     * Shared alert for a missing or unknown action, an empty URI list and a rejected private file.
     */
    private suspend fun showFailedToGetIntentData() {
        toastChannel.send(
            SingleUseEvent(
                BaseView.UiMessage.Alert(
                    R.string.upload_failed,
                    R.string.upload_unable_to_acquire
                )
            )
        )
    }
}
