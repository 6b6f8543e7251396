package backup

import androidx.annotation.StringRes
import com.openaccess.R

/**
 * What the granted permissions let mobile backup protect; each names its part of the device status
 * message.
 */
enum class BackupPermissionState(@StringRes val messageResId: Int) {
    PHOTOS(R.string.mobile_backup_permission_state_photos),
    VIDEOS(R.string.mobile_backup_permission_state_videos),
    AUDIOS(R.string.mobile_backup_permission_state_audios),
    FILES(R.string.mobile_backup_permission_state_files),
    ALL_MEDIA(R.string.mobile_backup_permission_state_all_media),
    ALL_FILES_MEDIA(R.string.mobile_backup_permission_state_all_files_and_media)
}
