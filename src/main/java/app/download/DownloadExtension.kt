/*
 * Queues file and folder downloads with the system DownloadManager for a signed-in account, and
 * removes them again. enqueueDownload builds a web request URL from the account's query parameters
 * and hands it to DownloadManager with the session cookie. It then builds a DownloadRecord for the
 * id that DownloadManager returns, and the list overload repeats this for each file.
 * abortDownloads removes from DownloadManager each id that the transfer repository returns. The
 * repository and helpers are shared top-level values injected lazily.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.URLUtil
import account.sync.AccountEssentials
import app.branding.BrandManager
import app.files.FileRequestBuilder
import app.transfer.FileTransferRepository
import app.transfer.model.DownloadRecord
import com.calrizo.briefcase.domain.entity.FileEntity
import com.openaccess.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import resources.ContextualResourceProvider

/**
 * These are resolved from Koin on first access, so Koin must be started before any function here
 * is called.
 */
private val downloadRepository by inject<FileTransferRepository>(FileTransferRepository::class.java)
private val apiClient by inject<FileRequestBuilder>(FileRequestBuilder::class.java)
private val brandManager by inject<BrandManager>(BrandManager::class.java)
private val resourceProvider by inject<ContextualResourceProvider>(ContextualResourceProvider::class.java)

/**
 * Removes the download transfers known to the repository from the download manager
 */
fun abortDownloads(context: Context) {
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // The work runs in a new IO scope that no caller holds, so the function returns before any
    // removal happens and the work can't be cancelled from outside.
    CoroutineScope(Dispatchers.IO).launch {
        val transferIds = downloadRepository.getTransferSizes()
        if (transferIds.isEmpty()) return@launch
        for (id in transferIds) {
            downloadManager.remove(id)
        }
    }
}

suspend fun enqueueDownload(
        downloadManager: DownloadManager,
        context: Context,
        accountEssentials: AccountEssentials,
        fileEntity: FileEntity,
        priority: Int,
        callback: PostDownloadAction){
    // A missing account or token ends the call silently with nothing queued.
    val accountEntity = accountEssentials.accountEntity ?: return
    val tokenEntity = accountEssentials.tokenEntity ?: return
    val commandName = if (fileEntity.isDirectory) "DownloadFolder" else "GetInlineData"
    val queryParams = apiClient.buildQueryParams(accountEntity, fileEntity, commandName, emptyArray())
    val domain = brandManager.stringConfig.defaultDomain
    val builder = StringBuilder()
    // queryParams holds alternating keys and values
    var i = 0
    // An odd-length array would make queryParams[i+1] throw on its last key, so the params must
    // come in pairs; for example [a, 1, b, 2] yields two formatted pairs in that order.
    while (i < queryParams.size) {
        builder.append(resourceProvider.getFormattedString(R.string.query_param_template, queryParams[i], queryParams[i+1]))
        i += 2
    }
    val url = resourceProvider.getFormattedString(R.string.web_request_template, domain, "AjaxHandler.ashx", builder.toString())
    // An empty or malformed URL returns without queueing a download or building a record.
    if (url.isEmpty() || !URLUtil.isValidUrl(url)) return

    val req = DownloadManager.Request(Uri.parse(url)).apply {
        setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        // The account's session token is sent as a cookie, so the request carries that account's
        // session.
        addRequestHeader("Cookie", context.getString(R.string.download_request_cookie_header_template, "ASP.NET_SessionId", tokenEntity.sessionToken))
    }
    var requestName = fileEntity.displayName()
    // A folder named "Photos" is saved and titled "Photos.zip" in public Downloads, while the
    // record below keeps the bare name "Photos".
    if (fileEntity.isDirectory) {
        req.setMimeType("application/zip")
        requestName += ".zip"
    }
    req.setDescription(context.getString(R.string.app_name))
    req.setTitle(requestName)
    req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, requestName)
    val downloadId = downloadManager.enqueue(req)
    DownloadRecord(downloadId).apply {
        name = fileEntity.displayName()
        size = fileEntity.size
        this.priority = priority
        postDownloadAction = callback
        isDirectory = fileEntity.isDirectory
    }.also {
        downloadRepository.deleteTransfer(it)
    }
}

/**
 * Files are queued one after another, each awaited in turn; a file skipped by an early return
 * doesn't stop the rest.
 */
suspend fun enqueueDownload(
        fileEntities: List<FileEntity>,
        downloadManager: DownloadManager,
        context: Context,
        accountEssentials: AccountEssentials,
        priority: Int,
        callback: PostDownloadAction){
    for (entity in fileEntities) {
        enqueueDownload(
            downloadManager = downloadManager,
            context = context,
            accountEssentials = accountEssentials,
            fileEntity = entity,
            priority = priority,
            callback = callback
        )
    }
}
