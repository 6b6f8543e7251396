/*
 * Permission states for mobile backup, each carrying the string resource id of the message that
 * describes it.
 */
package backup;

import com.openaccess.R;

public enum BackupPermissionState {
    FILES(R.string.mobile_backup_permission_state_files),
    MEDIA(R.string.mobile_backup_permission_state_media),
    PHOTOS(R.string.mobile_backup_permission_state_photos),
    VIDEOS(R.string.mobile_backup_permission_state_videos),
    AUDIOS(R.string.mobile_backup_permission_state_audios),
    ALL_FILES_MEDIA(R.string.mobile_backup_permission_state_all_files_and_media),
    ALL_MEDIA(R.string.mobile_backup_permission_state_all_media);

    /**
     * An R.string id to be resolved through a Context, not the text itself.
     */
    public final int messageResId;


    private BackupPermissionState(int messageResId) {
        this.messageResId = messageResId;
    }
}
