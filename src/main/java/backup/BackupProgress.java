package backup;

import androidx.work.b_2;

/**
 * Snapshot of backup progress rebuilt from work data. Volatile counters are read across threads.
 */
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
     * Defaults to 3 until work data supplies a state.
     */
    public int completionState = 3;
    public volatile int totalFileCount;
    public long uploadTotalFileSize;
    public int protectedFileCount = 0;
    public volatile int uploadedFileCount;
    public long uploadedFileSize;
    public volatile int calculatedUploadProgress = 0;

    /**
     * Absent keys fall back to the work data's defaults, so every field is overwritten on each
     * read.
     */
    public final void readFromWorkData(b_2 data) {
        this.completionState = data.b("key_backup_state_completion");
        this.protectedFileCount = data.b("key_backup_protected_file_count");
        this.rowId = data.c("key_backup_row_id");
        this.errorMessage = data.d("key_backup_error_msg");
        this.errorCode = data.b("key_backup_error_code");

        this.errorMessageResId = data.b("key_error_message_res_id");
        this.originalErrorType = data.d("key_backup_original_error_type");
        // Reads the same key as errorMessage, so both fields always hold the same text.
        this.lastErrorMessage = data.d("key_backup_error_msg");

        this.totalFileCount = data.b("key_backup_total_file_count");
        this.uploadTotalFileSize = data.c("key_backup_upload_total_file_size");
        this.uploadedFileCount = data.b("key_backup_uploaded_file_count");
        this.uploadedFileSize = data.c("key_backup_uploaded_file_size");
        this.remainingFiles = data.b("key_backup_remaining_files");
        this.remainingFileCount = data.c("key_backup_remaining_file_count");
        this.skippedFileCount = data.b("key_backup_skipped_file_count");
        this.uploadFileName = data.d("key_backup_upload_file_name");
        this.uploadFileSize = data.c("key_upload_file_size");
        // The upload progress of the file is read as an int and widened to long.
        this.uploadFileProgress = data.b("key_backup_upload_file_progress");
        this.calculatedUploadProgress = data.b("key_calculated_upload_progress");
    }

    @Override
    public final Object clone() {
        try {
            // This is a shallow copy, and the String fields are shared, which is fine because
            // Strings are immutable.
            return (BackupProgress) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
