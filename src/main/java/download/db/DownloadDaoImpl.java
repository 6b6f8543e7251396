/*
 * Implements download and upload data access over two Room tables, tbl_download_file_info and
 * tbl_file_uploads, both reached through one RoomDatabase. A few reads run on the caller's thread
 * after a transaction check. The other reads, and every write, are wrapped in a Callable and
 * handed to CoroutinesRoom.execute, which returns through the continuation. Each write runs inside
 * its own beginTransaction, setTransactionSuccessful and endTransaction block. Fixed-SQL updates
 * and deletes borrow a prepared statement from a shared-statement field, bind it, execute it and
 * release it in finally, while the IN-list update compiles a fresh statement on each call.
 * SyncStatus is stored as text through syncStatusToString and read back with toSyncStatus, and
 * DownloadStatus and PostDownloadAction are stored by name() and read back with valueOf.
 */
package download.db;

import a9.c0_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.download.DownloadStatus;
import app.download.PostDownloadAction;
import app.download.SyncStatus;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import model.DownloadFileInfo;
import model.FileUpload;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import xi.e0_2;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Column names appear both in SQL text and in the getColumnIndexOrThrow lookups below, so renaming
 * a column in either table means changing both, plus the matching shared-statement class.
 */
public final class DownloadDaoImpl implements DeviceDao {
    /**
     * Binds a DownloadFileInfo into an INSERT OR REPLACE on the download table; only
     * insertDownload uses it.
     */
    public final InsertDownloadInfoAdapter insertDownloadInfoAdapter;
    /**
     * The single database that every adapter, shared statement and query here is built on, and
     * whose transactions each write opens and closes.
     */
    public final RoomDatabase database;
    /**
     * Insertion adapter for FileUpload rows, defined inline in the constructor; its bind calls
     * this instance's syncStatusToString.
     */
    public final EntityInsertionAdapter insertUploadAdapter;
    /**
     * Each shared statement below holds one fixed SQL text. A method acquires it, binds it,
     * executes it and releases it in finally, so the next caller can reuse the compiled statement.
     */
    public final UpdateDownloadStatus updateDownloadStatusStatement;
    public final IncrementRetryCountByUniqueId incrementRetryByUniqueIdStatement;
    public final IncrementRetryCountByGroup incrementRetryByGroupStatement;
    public final DeleteFinishedDownloads deleteFinishedDownloadsStatement;
    public final DeleteAllDownloads deleteAllDownloadsStatement;
    public final UpdateUploadSyncStatus updateUploadSyncStatusStatement;
    public final DeleteUploadsByGroup deleteUploadsByGroupStatement;

    /**
     * Builds every adapter and shared statement from the given database, so all of them work
     * against the same instance that the DAO's transactions run on.
     */
    public DownloadDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertDownloadInfoAdapter = new InsertDownloadInfoAdapter(database);
        this.insertUploadAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final void bind(SupportSQLiteStatement statement, Object obj) {
                FileUpload fileUpload = (FileUpload) obj;
                String fileUri = fileUpload.fileUri;
                if (fileUri == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, fileUri);
                }
                String fileName = fileUpload.fileName;
                if (fileName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, fileName);
                }
                // fileSize, groupId and retryCount are primitives, so they are bound directly with
                // no null branch.
                statement.bindLong(3, fileUpload.fileSize);
                String targetFolderId = fileUpload.targetFolderId;
                if (targetFolderId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, targetFolderId);
                }
                statement.bindLong(5, fileUpload.groupId);
                statement.bindLong(6, fileUpload.retryCount);
                SyncStatus syncStatus = fileUpload.syncStatus;
                if (syncStatus == null) {
                    statement.bindNull(7);
                } else {
                    // Stored as the same status text that toSyncStatus accepts, so rows written
                    // here read back as the same enum value.
                    statement.bindString(7, DownloadDaoImpl.this.syncStatusToString(syncStatus));
                }
            }

            @Override
            public final String createQuery() {
                // With INSERT OR REPLACE, a row that collides with an existing one on a unique key
                // replaces it instead of failing the insert.
                return "INSERT OR REPLACE INTO `tbl_file_uploads` (`file_uri`,`file_name`,`file_size`,`target_folder_id`,`group_id`,`retry_count`,`sync_status`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        this.updateDownloadStatusStatement = new UpdateDownloadStatus(database);
        this.incrementRetryByUniqueIdStatement = new IncrementRetryCountByUniqueId(database);
        this.incrementRetryByGroupStatement = new IncrementRetryCountByGroup(database);
        this.deleteFinishedDownloadsStatement = new DeleteFinishedDownloads(database);
        this.deleteAllDownloadsStatement = new DeleteAllDownloads(database);
        this.updateUploadSyncStatusStatement = new UpdateUploadSyncStatus(database);
        new IncrementUploadRetryCount(database);
        new DeleteUploadsByGroupAndStatus(database);
        this.deleteUploadsByGroupStatement = new DeleteUploadsByGroup(database);
    }

    /**
     * Converts stored sync_status text back to SyncStatus; the dao argument is only checked for
     * null. Null text gives null, and any text other than the four names throws
     * IllegalArgumentException, which aborts the whole read. For example, 'paused' in lower case
     * fails, while 'PAUSED' maps to SyncStatus.PAUSED.
     */
    public static SyncStatus toSyncStatus(DownloadDaoImpl dao, String value) {
        Objects.requireNonNull(dao);
        if (value == null) {
            return null;
        }

        switch (value) {
            case "COMPLETE":
                return SyncStatus.COMPLETE;
            case "PAUSED":
                return SyncStatus.PAUSED;
            case "NONE":
                return SyncStatus.NONE;
            case "FAILED":
                return SyncStatus.FAILED;
            default:
                throw new IllegalArgumentException(
                        android.support.v4.media.a_2.l("Can't convert value to enum, unknown value: ", value));
        }
    }

    /**
     * Suspending read of the uploads in one group with one sync status. The list arrives through
     * the continuation and is empty when no row matches.
     */
    @Override
    public final Object getUploadsByGroupAndStatus(int groupId, SyncStatus syncStatus, Continuation<? super List<FileUpload>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_uploads WHERE group_id = ? AND sync_status = ?", 2);
        query.bindLong(1, groupId);
        // A null status binds NULL, and because sync_status = NULL is never true in SQL, the
        // result is then an empty list.
        if (syncStatus == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, syncStatusToString(syncStatus));
        }
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<FileUpload>>() {
            @Override
            public final List<FileUpload> call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop. A missing
                    // column throws IllegalArgumentException instead of reading the wrong field.
                    int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_uri");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
                    int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "target_folder_id");
                    int groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int retryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retry_count");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_status");
                    // Sized from the row count, so adding rows never grows the list.
                    ArrayList<FileUpload> uploads = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String fileUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                        String fileName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        long fileSize = cursor.getLong(sizeIndex);
                        String targetFolderId = cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex);
                        int rowGroupId = cursor.getInt(groupIndex);
                        int retryCount = cursor.getInt(retryIndex);
                        // The status text goes straight to toSyncStatus, which throws on any text
                        // it does not know and fails the whole list.
                        String status = cursor.getString(statusIndex);
                        uploads.add(new FileUpload(fileUri, fileName, fileSize, targetFolderId, rowGroupId, retryCount, DownloadDaoImpl.toSyncStatus(DownloadDaoImpl.this, status)));
                    }
                    return uploads;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Blocking lookup of one download by unique_id. It returns null when no row matches; otherwise
     * only the first row is mapped.
     */
    @Override
    public final DownloadFileInfo getDownloadInfo(long uniqueId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_download_file_info WHERE unique_id = ?", 1);
        query.bindLong(1, uniqueId);
        // Room's check that this blocking read is not issued from inside a suspending transaction
        // on the calling thread.
        this.database.assertNotSuspendingTransaction();
        DownloadFileInfo result = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unique_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_file_name");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
            int groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
            int actionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "post_download_action");
            int retryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retry_count");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_folder");
            // moveToFirst is false on an empty cursor, which leaves result null.
            if (cursor.moveToFirst()) {
                long rowId = cursor.getLong(idIndex);
                String fileName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                long fileSize = cursor.getLong(sizeIndex);
                int groupId = cursor.getInt(groupIndex);
                String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                // The status text is then converted with DownloadStatus.valueOf, which throws
                // IllegalArgumentException for any text that is not an exact constant name. A
                // status written through updateDownloadStatus in the wrong case would do this.
                e0_2.j(status, "downloadStatus");
                DownloadStatus downloadStatus = DownloadStatus.valueOf(status);
                String action = cursor.isNull(actionIndex) ? null : cursor.getString(actionIndex);
                e0_2.j(action, "postDownloadAction");
                // is_folder is stored as an integer, and any nonzero value reads as true, matching
                // the 1 or 0 that InsertDownloadInfoAdapter writes.
                result = new DownloadFileInfo(rowId, fileName, fileSize, groupId, downloadStatus,
                        PostDownloadAction.valueOf(action),
                        cursor.getInt(retryIndex), cursor.getInt(folderIndex) != 0);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Blocking count of the download rows in a group. count(*) always yields one row, so the 0
     * fallback is reached only if the cursor is empty.
     */
    @Override
    public final int countDownloadsByGroup(int groupId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM tbl_download_file_info WHERE group_id = ?", 1);
        query.bindLong(1, groupId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Suspending check of whether a download is a folder. The WHERE keeps only rows that pass
     * is_folder = true, so a matching row gives true, while a non-folder row or an unknown id
     * gives no row and the caller gets null rather than false.
     */
    @Override
    public final Object isFolder(long uniqueId, Continuation<? super Boolean> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT is_folder FROM tbl_download_file_info where unique_id = ? AND is_folder = true", 1);
        query.bindLong(1, uniqueId);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Boolean>() {
            @Override
            public final Boolean call() {
                Boolean result;
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);
                try {
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    Integer value = cursor.isNull(0) ? null : cursor.getInt(0);
                    if (value == null) {
                        result = null;
                    } else {
                        result = value.intValue() != 0;
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspending total of file_size over the COMPLETE downloads in a group. For example, completed
     * sizes of 100 and 250 return 350. When no row matches, sum() yields NULL, which comes back as
     * null rather than 0.
     */
    @Override
    public final Object getCompletedSizeByGroup(int groupId, Continuation<? super Long> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT sum(file_size) FROM tbl_download_file_info WHERE group_id = ? AND download_status = 'COMPLETE'", 1);
        query.bindLong(1, groupId);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Long>() {
            @Override
            public final Long call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);
                try {
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    Long total = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
                    return total;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Counts the groups that still have at least one upload in NONE or PAUSED. A group with three
     * such uploads counts once, and with none anywhere the aggregate returns 0, not null.
     */
    @Override
    public final Object countDistinctGroupsPending(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT group_id) FROM tbl_file_uploads WHERE sync_status = 'NONE' OR sync_status = 'PAUSED'", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public final Integer call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);
                try {
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    Integer count = cursor.isNull(0) ? null : cursor.getInt(0);
                    return count;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Blocking list of downloads in one group whose download_status equals the given text exactly.
     * The text must be a DownloadStatus name to match what InsertDownloadInfoAdapter stores.
     */
    @Override
    public final List<DownloadFileInfo> getDownloadsByGroupAndStatus(int groupId, String downloadStatus) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_download_file_info WHERE group_id = ? AND download_status = ?", 2);
        query.bindLong(1, groupId);
        query.bindString(2, downloadStatus);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unique_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_file_name");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
            int groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "download_status");
            int actionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "post_download_action");
            int retryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retry_count");
            int folderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_folder");
            ArrayList<DownloadFileInfo> downloads = new ArrayList<>(cursor.getCount());
            // Each row is mapped exactly as in getDownloadInfo, so one row with unknown status or
            // action text throws and no list is returned.
            while (cursor.moveToNext()) {
                long rowId = cursor.getLong(idIndex);
                String fileName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                long fileSize = cursor.getLong(sizeIndex);
                int rowGroupId = cursor.getInt(groupIndex);
                String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                e0_2.j(status, "downloadStatus");
                DownloadStatus rowStatus = DownloadStatus.valueOf(status);
                String action = cursor.isNull(actionIndex) ? null : cursor.getString(actionIndex);
                e0_2.j(action, "postDownloadAction");
                downloads.add(new DownloadFileInfo(rowId, fileName, fileSize, rowGroupId, rowStatus,
                        PostDownloadAction.valueOf(action),
                        cursor.getInt(retryIndex), cursor.getInt(folderIndex) != 0));
            }
            return downloads;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Works like getUploadsByGroupAndStatus without the status filter. DISTINCT * drops only rows
     * that are identical in every column, so two uploads that differ only in retry_count both come
     * back.
     */
    @Override
    public final Object getDistinctUploadsByGroup(int groupId, Continuation<? super List<FileUpload>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT * FROM tbl_file_uploads WHERE group_id = ?", 1);
        query.bindLong(1, groupId);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<FileUpload>>() {
            @Override
            public final List<FileUpload> call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);
                try {
                    int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_uri");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
                    int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
                    int folderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "target_folder_id");
                    int groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "group_id");
                    int retryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retry_count");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_status");
                    ArrayList<FileUpload> uploads = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String fileUri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                        String fileName = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        long fileSize = cursor.getLong(sizeIndex);
                        String targetFolderId = cursor.isNull(folderIdIndex) ? null : cursor.getString(folderIdIndex);
                        int rowGroupId = cursor.getInt(groupIndex);
                        int retryCount = cursor.getInt(retryIndex);
                        String status = cursor.getString(statusIndex);
                        uploads.add(new FileUpload(fileUri, fileName, fileSize, targetFolderId, rowGroupId, retryCount, DownloadDaoImpl.toSyncStatus(DownloadDaoImpl.this, status)));
                    }
                    return uploads;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    // Maps by declaration order of SyncStatus: COMPLETE, FAILED, PAUSED, NONE.
    public final String syncStatusToString(SyncStatus syncStatus) {
        // Null gives null. The strings returned must stay in step with the cases in toSyncStatus,
        // or stored rows stop reading back.
        if (syncStatus == null) {
            return null;
        }
        int ordinal = syncStatus.ordinal();
        if (ordinal == 0) {
            return "COMPLETE";
        }
        if (ordinal == 1) {
            return "FAILED";
        }
        if (ordinal == 2) {
            return "PAUSED";
        }
        if (ordinal == 3) {
            return "NONE";
        }
        // Reached only by an ordinal above 3, that is, by a SyncStatus constant beyond the four
        // mapped here.
        throw new IllegalArgumentException(
                "Can't convert enum to string, unknown enum value: " + syncStatus);
    }

    /**
     * Suspending fetch of the same rows deleteFinishedDownloads removes, except COMPLETE ones.
     * That is every CANCELLED row, every FAILED row with a post action other than NONE, and FAILED
     * rows with action NONE once retry_count exceeds maxRetries. With maxRetries 3, a FAILED NONE
     * row with retry_count 3 is left out and one with 4 is included.
     */
    @Override
    public final Object getFailedIdsToRetry(int maxRetries, Continuation<? super long[]> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT unique_id FROM tbl_download_file_info WHERE download_status = 'CANCELLED' OR ((download_status = 'FAILED' AND post_download_action = 'NONE' AND retry_count > ?) OR (download_status = 'FAILED' AND post_download_action != 'NONE'))", 1);
        query.bindLong(1, maxRetries);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<long[]>() {
            @Override
            public final long[] call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);
                try {
                    // The array is sized from the row count and filled in cursor order by the loop
                    // index.
                    long[] ids = new long[cursor.getCount()];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        ids[i] = cursor.getLong(0);
                        i++;
                    }
                    return ids;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns every unique_id in the download table in cursor order, or an empty array when the
     * table is empty.
     */
    @Override
    public final Object getAllDownloadIds(Continuation<? super long[]> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT unique_id FROM tbl_download_file_info", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<long[]>() {
            @Override
            public final long[] call() {
                Cursor cursor = DBUtil.query(DownloadDaoImpl.this.database, query, false, null);
                try {
                    long[] ids = new long[cursor.getCount()];
                    int i = 0;
                    while (cursor.moveToNext()) {
                        ids[i] = cursor.getLong(0);
                        i++;
                    }
                    return ids;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces all the given uploads in one transaction, so if binding or inserting any
     * row throws, none of them is kept.
     */
    @Override
    public final Object insertUploads(final List<FileUpload> uploads, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                RoomDatabase db = DownloadDaoImpl.this.database;
                db.beginTransaction();
                try {
                    DownloadDaoImpl.this.insertUploadAdapter.insert(uploads);
                    // This must come before endTransaction or the inserts are rolled back. An
                    // exception skips it, so the endTransaction in finally then rolls back.
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                }
            }
        };
        // true makes Room run the Callable on its transaction dispatcher rather than the query
        // dispatcher, so this write is not interleaved with other suspending transactions.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Adds one to the retry_count of one download. The id is bound to both placeholders: the
     * subquery reads the current count by id and the WHERE picks the same row, so a count of 2
     * becomes 3. An unknown id updates nothing.
     */
    @Override
    public final Object incrementRetryCount(final long uniqueId, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = DownloadDaoImpl.this.incrementRetryByUniqueIdStatement.acquire();
                statement.bindLong(1, uniqueId);
                statement.bindLong(2, uniqueId);
                DownloadDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                    // Released in finally, after the transaction ends, so the shared statement is
                    // free for the next call even when the update throws.
                    DownloadDaoImpl.this.incrementRetryByUniqueIdStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Inserts or replaces one download row through InsertDownloadInfoAdapter inside its own
     * transaction.
     */
    @Override
    public final Object insertDownload(final DownloadFileInfo downloadFileInfo, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                RoomDatabase db = DownloadDaoImpl.this.database;
                db.beginTransaction();
                try {
                    DownloadDaoImpl.this.insertDownloadInfoAdapter.insert(downloadFileInfo);
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Empties tbl_download_file_info; upload rows are in the other table and stay untouched.
     */
    @Override
    public final Object deleteAllDownloads(Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = DownloadDaoImpl.this.deleteAllDownloadsStatement.acquire();
                DownloadDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                    DownloadDaoImpl.this.deleteAllDownloadsStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Raises retry_count by one on each FAILED download in the group and leaves other statuses
     * unchanged.
     */
    @Override
    public final Object incrementRetryCountByGroup(final int groupId, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = DownloadDaoImpl.this.incrementRetryByGroupStatement.acquire();
                statement.bindLong(1, groupId);
                // Both placeholders take the group id (the query repeats the group condition).
                statement.bindLong(2, groupId);
                DownloadDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                    DownloadDaoImpl.this.incrementRetryByGroupStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Removes CANCELLED and COMPLETE downloads, FAILED ones with a post action, and FAILED ones
     * without a post action whose retry_count exceeds maxRetries. maxRetries fills the statement's
     * only placeholder.
     */
    @Override
    public final Object deleteFinishedDownloads(final int maxRetries, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = DownloadDaoImpl.this.deleteFinishedDownloadsStatement.acquire();
                statement.bindLong(1, maxRetries);
                DownloadDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                    DownloadDaoImpl.this.deleteFinishedDownloadsStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Sets sync_status on the upload with this file_uri in this group. The bind order follows the
     * SQL: status, then uri, then group. A null uri binds NULL, which file_uri = NULL never
     * matches, so nothing changes.
     */
    @Override
    public final Object updateUploadStatus(final int groupId, final String fileUri, final SyncStatus syncStatus, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = DownloadDaoImpl.this.updateUploadSyncStatusStatement.acquire();
                SyncStatus status = syncStatus;
                if (status == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, DownloadDaoImpl.this.syncStatusToString(status));
                }
                String uri = fileUri;
                if (uri == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, uri);
                }
                statement.bindLong(3, groupId);
                DownloadDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                    DownloadDaoImpl.this.updateUploadSyncStatusStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Writes raw status text for one download without checking it. getDownloadInfo and
     * getDownloadsByGroupAndStatus read it back with DownloadStatus.valueOf, so the text must be
     * an exact constant name.
     */
    @Override
    public final Object updateDownloadStatus(final long uniqueId, final String downloadStatus, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = DownloadDaoImpl.this.updateDownloadStatusStatement.acquire();
                String status = downloadStatus;
                if (status == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, status);
                }
                statement.bindLong(2, uniqueId);
                DownloadDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                    DownloadDaoImpl.this.updateDownloadStatusStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Moves every upload whose sync_status is in the given set to groupId, using one statement
     * inside one transaction.
     */
    @Override
    public final Object moveUploadsToGroup(final int groupId, final SyncStatus[] statuses, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                // One placeholder in the IN clause per requested status.
                StringBuilder sb = c0_2.m("UPDATE tbl_file_uploads SET group_id = ", "?", " WHERE sync_status IN (");
                StringUtil.appendPlaceholders(sb, statuses.length);
                sb.append(")");
                String sql = sb.toString();
                // Compiled on each call rather than shared, because the SQL text depends on how
                // many statuses are passed. Two statuses give IN (?,?), and three give three
                // placeholders.
                SupportSQLiteStatement statement = DownloadDaoImpl.this.database.compileStatement(sql);
                // Placeholder 1 is the target group, and the statuses fill 2 onward in array
                // order, so [FAILED, PAUSED] binds 'FAILED' to 2 and 'PAUSED' to 3.
                statement.bindLong(1, (long) groupId);
                int index = 2;
                for (SyncStatus syncStatus : statuses) {
                    // A null entry binds NULL, which the IN test never matches by itself, so that
                    // entry moves no rows.
                    if (syncStatus == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindString(index, DownloadDaoImpl.this.syncStatusToString(syncStatus));
                    }
                    index++;
                }
                DownloadDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Removes every upload row of one group whatever its status; download rows are not touched.
     */
    @Override
    public final Object deleteUploadsByGroup(final int groupId, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                SupportSQLiteStatement statement = DownloadDaoImpl.this.deleteUploadsByGroupStatement.acquire();
                statement.bindLong(1, groupId);
                DownloadDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    DownloadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    DownloadDaoImpl.this.database.endTransaction();
                    DownloadDaoImpl.this.deleteUploadsByGroupStatement.release(statement);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}
