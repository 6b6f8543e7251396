/*
 * Builds request parts for files: a Glide thumbnail URL that carries the session cookie, and flat
 * name/value query-parameter arrays. buildThumbnailUrl chooses one of three URL templates and then
 * attaches the header built by buildSessionCookie. buildQueryParamsFromFile converts a File into a
 * FileEntity and delegates to buildQueryParams, so both entry points produce the same parameter
 * layout.
 */
package app.files

import account.sync.AccountEssentials
import app.branding.BrandManager
import com.calrizo.authentication.domain.entity.AccountEntity
import com.calrizo.briefcase.domain.entity.FileEntity
import com.calrizo.core.utils.RootType
import com.calrizo.objects.File
import com.openaccess.R
import resources.ContextualResourceProvider
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

class FileRequestBuilder(
    private val brandManager: BrandManager,
    private val resourceProvider: ContextualResourceProvider
) {

    fun buildThumbnailUrl(
        entity: FileEntity,
        accountEssentials: AccountEssentials,
        sharerSubdomain: String
    ): GlideUrl {

        val url: String
        val currentAccountId = accountEssentials.account?.accountId
        // A file counts as shared whenever the ids differ, which includes a missing account,
        // because null never equals entity.accountId. For account 7 viewing a file owned by 9, the
        // shared template gets 7, the sharer subdomain, the file id and "default".
        val isSharedFile = currentAccountId != entity.accountId

        if (isSharedFile) {
            url = resourceProvider.getFormattedString(
                R.string.thumbnail_download_url_shared_with_me,
                currentAccountId ?: 0,
                sharerSubdomain,
                entity.id,
                "default"
            )
        } else if (entity.rootType == RootType.MUSIC) {
            // The current account's own music files use the thumbnail signature in place of the
            // backup flag.
            url = resourceProvider.getFormattedString(
                R.string.thumbnail_url_without_backup,
                entity.id,
                entity.thumbnailSignature.toString()
            )
        } else {
            url = resourceProvider.getFormattedString(
                R.string.thumbnail_download_url,
                entity.id,
                entity.isBackup.toString()
            )
        }

        val cookie = buildSessionCookie(accountEssentials.token?.sessionToken)
        return GlideUrl(url, cookie)
    }

    /**
     * A null token still produces a Cookie header, with an empty session value.
     */
    fun buildSessionCookie(sessionToken: String?): LazyHeaders {
        val sessionCookie =
            resourceProvider.getFormattedString(
                R.string.download_request_cookie_header_template,
                "ASP.NET_SessionId",
                sessionToken ?: ""
            )
        return LazyHeaders.Builder()
            .addHeader("Cookie", sessionCookie)
            .build()
    }

    fun buildQueryParams(
        account: AccountEntity,
        file: FileEntity,
        method: String,
        additionalParams: Array<String>
    ): Array<String> {
        // Entries alternate name then value in a fixed order: method, then id, then linked id only
        // for another account's file, then backup and account id only for directories. For
        // example, account 1, method m and directory abc owned by 2 that is not a backup give:
        // method name, m, id name, abc, linked-id name, 2, backup name, false, account-id name, 1.
        val base = ArrayList<String>().apply {
            add(resourceProvider.getStringResource(R.string.query_param_method))
            add(method)

            add(resourceProvider.getStringResource(R.string.query_param_id))
            add(file.id)

            if (account.accountId != file.accountId) {
                add(resourceProvider.getStringResource(R.string.query_param_linked_id))
                add(file.accountId.toString())
            }

            if (file.isDirectory) {
                add(resourceProvider.getStringResource(R.string.query_param_backup))
                add(file.isBackup.toString())

                add(resourceProvider.getStringResource(R.string.query_param_account_id))
                add(account.accountId.toString())
            }
        }
        // Extra entries are appended exactly as given, after the computed ones.
        base.addAll(additionalParams)
        return base.toTypedArray()
    }

    fun buildQueryParamsFromFile(
        account: AccountEntity,
        file: File,
        method: String,
        args: Array<String>
    ): Array<String> {
        val entity =
            FileEntity().apply {
                fromFile(file)
            }

        return buildQueryParams(account, entity, method, args)
    }
}
