/*
 * Creates a share link for the account's backup folder and stores it in backupRootId.
 */
package backup.coordinator

import com.openaccess.R

internal suspend fun BackupSyncCoordinator.`set-BackupRootId`(): Unit? {
    // Returning null tells the caller no account exists, and backupRootId is left unchanged.
    val account = accountEssentials.getAccount() ?: return null
    backupRootId = backupRepository.createShareLink(resourceProvider.getDefaultDomain(), account.subDomain, account.accountId, resourceProvider.getStringResource(R.string.mobile_backup_folder_preferred_name))
    return Unit
}
