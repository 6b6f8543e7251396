/*
 * Mutable snapshot of a backup run's progress, counts, current upload and last error.
 * readFromWorkData fills it from a WorkManager Data map, and clone copies it. Counters that may be
 * read from another thread are volatile, which gives visibility but not atomic updates.
 */
package backup;

import androidx.work.Data;

public final class BackupProgress implements Cloneable {
    public volatile int remainingFiles;
    public long remainingFileCount;
    public volatile int skippedFileCount;
    public String uploadFileName;
    public long uploadFileSize;
    public long uploadFileProgress;

    public long rowId;
    public String errorMessage;
    public int errorMessageResId;
    public int errorCode;
    public String originalErrorType;
    public String lastErrorMessage;

    /**
     * Starts at 3, but readFromWorkData replaces it with 0 when the key is missing.
     */
    public int completionState = 3;
    public volatile int totalFileCount;
    public long uploadTotalFileSize;
    public int protectedFileCount = 0;
    public volatile int uploadedFileCount;
    public long uploadedFileSize;
    public volatile int calculatedUploadProgress = 0;

    public final void readFromWorkData(Data data) {
        // Every absent key falls back to 0 or null, so reading an empty Data resets all fields
        // rather than keeping earlier values.
        this.completionState = data.getInt("key_backup_state_completion", 0);
        this.protectedFileCount = data.getInt("key_backup_protected_file_count", 0);
        this.rowId = data.getLong("key_backup_row_id", 0L);
        this.errorMessage = data.getString("key_backup_error_msg");
        this.errorCode = data.getInt("key_backup_error_code", 0);

        this.errorMessageResId = data.getInt("key_error_message_res_id", 0);
        this.originalErrorType = data.getString("key_backup_original_error_type");
        // Both errorMessage and lastErrorMessage come from key_backup_error_msg, so they hold the
        // same text after a read.
        this.lastErrorMessage = data.getString("key_backup_error_msg");

        this.totalFileCount = data.getInt("key_backup_total_file_count", 0);
        this.uploadTotalFileSize = data.getLong("key_backup_upload_total_file_size", 0L);
        this.uploadedFileCount = data.getInt("key_backup_uploaded_file_count", 0);
        this.uploadedFileSize = data.getLong("key_backup_uploaded_file_size", 0L);
        this.remainingFiles = data.getInt("key_backup_remaining_files", 0);
        this.remainingFileCount = data.getLong("key_backup_remaining_file_count", 0L);
        this.skippedFileCount = data.getInt("key_backup_skipped_file_count", 0);
        this.uploadFileName = data.getString("key_backup_upload_file_name");
        this.uploadFileSize = data.getLong("key_upload_file_size", 0L);
        // An int stored in the Data, widened into this long field.
        this.uploadFileProgress = data.getInt("key_backup_upload_file_progress", 0);
        this.calculatedUploadProgress = data.getInt("key_calculated_upload_progress", 0);
    }

    /**
     * A progress fraction (0.4 for 40 percent) as a percentage text in the device's locale.
     */
    public final String getProgressAsReadableString(float progress) {
        // The percent format multiplies by 100 and shows no decimals, so 0.456 becomes 46 percent,
        // with the symbol placed by locale.
        return java.text.NumberFormat.getPercentInstance().format(progress);
    }

    @Override
    public final Object clone() {
        try {
            // Shallow copy: every field is a primitive or an immutable String, so the copy shares
            // no mutable state. Cloneable is implemented, so the AssertionError path is not
            // expected.
            return (BackupProgress) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
