/*
 * Implements BriefcaseDao over a Room database holding a file list, the file versions and the sort
 * options. Every method hands a Callable to CoroutinesRoom.execute and returns its suspending
 * result. Writes acquire one of the shared statements or insertion adapters built in the
 * constructor, bind all parameters and run inside an explicit transaction. Reads acquire a pooled
 * RoomSQLiteQuery, bind it on the caller's thread, map each cursor row into a DTO inside the
 * callable, and then close the cursor and release the query in finally.
 */
package app.files.db;

import a9.c0_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.calrizo.briefcase.data.dto.FileDTO;
import com.calrizo.briefcase.data.dto.FileSortOptionsDTO;
import com.calrizo.briefcase.data.dto.FileVersionDTO;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each helper field wraps one fixed SQL text and is used by exactly one method of this class. The
 * statement helpers hand out a reused compiled statement. Each write method therefore acquires
 * one, binds every placeholder again, executes it and releases it, so no binding from an earlier
 * call is left behind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDaoImpl implements BriefcaseDao {
    // Every transaction, query and helper in this class goes through this single instance.
    public final RoomDatabase database;

    public final FileDTOInsertion fileInsertionAdapter;

    public final FileVersionInsertion versionInsertionAdapter;

    public final SortOptionsInsertion sortOptionsInsertionAdapter;

    public final DeleteFileById deleteFileStatement;

    public final DeleteVersionsByFileId deleteVersionsStatement;

    public final DeleteAllVersions deleteAllVersionsStatement;

    public final UpdateFileNameAndVersion updateFileStatement;

    public final DeleteAllFiles deleteAllFilesStatement;

    public final DisableAllSortOptions disableSortOptionsStatement;

    public final SortOptionsUpdate updateSortOptionsStatement;

    public final DeleteFilesByFilterTag deleteByFilterTagStatement;

    // Every helper is built against the same database, so their statements run inside the
    // transactions that the methods open on that database.
    public FileDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.fileInsertionAdapter = new FileDTOInsertion(__db);
        this.versionInsertionAdapter = new FileVersionInsertion(__db);
        this.sortOptionsInsertionAdapter = new SortOptionsInsertion(__db);
        this.deleteFileStatement = new DeleteFileById(__db);
        this.deleteVersionsStatement = new DeleteVersionsByFileId(__db);
        this.deleteAllVersionsStatement = new DeleteAllVersions(__db);
        this.updateFileStatement = new UpdateFileNameAndVersion(__db);
        this.deleteAllFilesStatement = new DeleteAllFiles(__db);
        this.disableSortOptionsStatement = new DisableAllSortOptions(__db);
        this.updateSortOptionsStatement = new SortOptionsUpdate(__db);
        this.deleteByFilterTagStatement = new DeleteFilesByFilterTag(__db);
    }

    // Because every row is written inside the one transaction, ending it without
    // setTransactionSuccessful rolls the whole batch back: either all the DTOs are stored or none
    // are. The true argument tells CoroutinesRoom the block is transactional. An empty list runs
    // an empty transaction and writes nothing.
    @Override
    public final Object saveFiles(final List<FileDTO> files,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The list is written between beginTransaction() and setTransactionSuccessful(). If the adapter
                    // throws, the latter is skipped, but endTransaction() still runs in the finally block.
                    fileInsertionAdapter.insert(files);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Sets name and row_version together on the file list rows whose unique_id matches. The SQL
    // lists its parameters as name, row_version, unique_id, which differs from this method's
    // argument order, so the binds below follow the SQL. A null name or rowVersion writes SQL NULL
    // into that column instead of leaving the old value.
    @Override
    public final Object updateRowVersion(final String name, final String rowVersion,
            final String uniqueId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Parameters are bound before beginTransaction; only the execute call runs inside
                // the transaction.
                final SupportSQLiteStatement _stmt = updateFileStatement.acquire();
                if (name == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, name);
                }
                if (rowVersion == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, rowVersion);
                }
                // A null uniqueId takes the bindNull(3) branch instead of bindString(3, ...). In SQL, "unique_id =
                // NULL" is never true, so that call matches no row.
                if (uniqueId == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, uniqueId);
                }
                database.beginTransaction();
                try {
                    // The returned count of changed rows is dropped, so a uniqueId that matches no
                    // row still completes normally with Unit.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement goes back to its holder only after endTransaction(), and it goes back even
                    // when executeUpdateDelete() throws.
                    updateFileStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Deletes every version row for every file in one statement and transaction. Nothing is bound,
    // and the call finishes normally on an empty table.
    @Override
    public final Object deleteFileVersions(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllVersionsStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The compiled statement goes back to its holder after the transaction ends,
                    // even when the delete throws.
                    deleteAllVersionsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Deletes the file list rows tagged with filterTag, which is bound as a long. Rows with any
    // other tag stay, so a folder listing read under another tag through getFilesInFolder is
    // unaffected.
    @Override
    public final Object deleteSearchResults(final int filterTag, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByFilterTagStatement.acquire();
                _stmt.bindLong(1, filterTag);
                database.beginTransaction();
                try {
                    // The number of deleted rows is not returned; a tag with no rows simply
                    // commits an empty change.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByFilterTagStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // The statement names only the file list table. Versions and sort options have their own
    // methods here: deleteFileVersions and clearCurrentSortOption.
    @Override
    public final Object clearBriefcaseData(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllFilesStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllFilesStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Sets is_enabled to 0 on every sort option row in one update. Afterwards
    // getCurrentSortOption(true) returns null until updateCurrentSortOption or
    // insertCurrentSortOptionsList enables a row again.
    @Override
    public final Object clearCurrentSortOption(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = disableSortOptionsStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    disableSortOptionsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Updates only the rows whose sort_type equals sortType; other rows keep their is_enabled
    // value, because this method does not disable them. Example: ("name", "asc", true) binds "asc"
    // at 1, 1 at 2 and "name" at 3, since the SQL orders its parameters as sort_order, is_enabled,
    // sort_type.
    @Override
    public final Object updateCurrentSortOption(final String sortType, final String sortOrder,
            final boolean isEnabled, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = updateSortOptionsStatement.acquire();
                if (sortOrder == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, sortOrder);
                }
                // The boolean is stored as 1 or 0, the same encoding that the sort option insert
                // adapter uses.
                _stmt.bindLong(2, isEnabled ? 1L : 0L);
                if (sortType == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, sortType);
                }
                database.beginTransaction();
                try {
                    // A sortType matching no row changes nothing and inserts nothing; rows are
                    // added only through insertCurrentSortOptionsList.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateSortOptionsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Deletes the file list rows whose unique_id equals uniqueId, in a transaction of their own.
    // The file's version rows live in another table, which deleteVersionsForFile clears by
    // file_id.
    @Override
    public final Object deleteFile(final String uniqueId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteFileStatement.acquire();
                if (uniqueId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, uniqueId);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // The statement is released after endTransaction, on both the success and the
                    // failure path.
                    deleteFileStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Inserts every given option in one transaction, so a failure on any row rolls back the whole
    // list. Through the adapter's INSERT OR REPLACE, an option whose uniqueId is 0 is sent with a
    // NULL key, and one that conflicts on a unique constraint replaces the stored row.
    @Override
    public final Object insertCurrentSortOptionsList(final List<FileSortOptionsDTO> sortOptions,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    sortOptionsInsertionAdapter.insert(sortOptions);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Deletes every version row whose file_id equals fileId, which is the same set of rows that
    // getVersionsForFile returns for that id. A null fileId binds NULL and deletes nothing.
    @Override
    public final Object deleteVersionsForFile(final String fileId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteVersionsStatement.acquire();
                if (fileId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, fileId);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteVersionsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Inserts the versions in one transaction, all or none. The adapter binds each DTO's fileId
    // last, and that value is the key that getVersionsForFile and deleteVersionsForFile later
    // filter on.
    @Override
    public final Object saveFileVersions(final List<FileVersionDTO> versions,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    versionInsertionAdapter.insert(versions);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Returns the first row whose is_enabled equals the flag, or null when no row does. The query
    // has no ORDER BY, so when several rows share the flag, the one returned is whichever the
    // cursor yields first. Example: true binds 1 and looks for an enabled option; false binds 0.
    @Override
    public final Object getCurrentSortOption(final boolean isEnabled,
            Continuation<? super FileSortOptionsDTO> $completion) {
        // The query is built and bound on the caller's thread. Only the read inside call() goes
        // through CoroutinesRoom.execute.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_sort_options where is_enabled=?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, isEnabled ? 1L : 0L);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false argument marks the read as non-transactional, and the callable captures the
        // already bound query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<FileSortOptionsDTO>() {
            @Override
            public FileSortOptionsDTO call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
                    final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_type");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
                    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
                    final FileSortOptionsDTO _result;
                    // Only the first row is read; any further matching rows are ignored, and an
                    // empty result leaves _result null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpUniqueId;
                        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
                        final String _tmpSortType;
                        if (_cursor.isNull(_cursorIndexOfSortType)) {
                            _tmpSortType = null;
                        } else {
                            _tmpSortType = _cursor.getString(_cursorIndexOfSortType);
                        }
                        final String _tmpSortOrder;
                        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                            _tmpSortOrder = null;
                        } else {
                            _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                        }
                        final boolean _tmpIsEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                        // Any non-zero stored value becomes true and only 0 becomes false, so a
                        // stored 2 would also read as enabled.
                        _tmpIsEnabled = _tmp != 0;
                        _result = new FileSortOptionsDTO(_tmpUniqueId, _tmpSortType, _tmpSortOrder, _tmpIsEnabled);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement's release() is called even if mapping a row
                    // throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Returns the files stored under one shared folder and filter tag. GROUP BY unique_id gives
    // one row per id, so copies of the same file under that folder and tag come back once; SQLite
    // takes the other columns of that row from one row of the group. No match yields an empty
    // list, never null.
    @Override
    public final Object getFilesInFolder(final int shareFolderId, final int filterTag,
            Continuation<? super List<FileDTO>> $completion) {
        // share_folder_id is bound at index 1 and filter_tag at index 2. Folder 12 with tag 3, for
        // instance, reads the rows with share_folder_id 12 and filter_tag 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_list WHERE share_folder_id =? AND filter_tag = ? GROUP BY unique_id", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, shareFolderId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, filterTag);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FileDTO>>() {
            @Override
            public List<FileDTO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up once by name, before the loop.
                    // getColumnIndexOrThrow fails when the result lacks a column, so a renamed
                    // column shows up here rather than as wrong data.
                    final int _cursorIndexOfRowKey = CursorUtil.getColumnIndexOrThrow(_cursor, "row_key");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
                    final int _cursorIndexOfRowVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "row_version");
                    final int _cursorIndexOfCreatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    final int _cursorIndexOfLastModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
                    final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_only");
                    final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
                    final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "share_type");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                    final int _cursorIndexOfVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "version_number");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfFilterTag = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_tag");
                    final int _cursorIndexOfShareFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_folder_id");
                    final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    // getCount only sizes the list up front; rows are then added in cursor order.
                    final List<FileDTO> _result = new ArrayList<FileDTO>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileDTO _item;
                        final int _tmpRowKey;
                        _tmpRowKey = _cursor.getInt(_cursorIndexOfRowKey);
                        final String _tmpId;
                        // Every text column is checked with isNull first, so a SQL NULL reaches
                        // the DTO as null.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final boolean _tmpIsUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _tmpIsUploaded = _tmp != 0;
                        final String _tmpRowVersion;
                        if (_cursor.isNull(_cursorIndexOfRowVersion)) {
                            _tmpRowVersion = null;
                        } else {
                            _tmpRowVersion = _cursor.getString(_cursorIndexOfRowVersion);
                        }
                        final String _tmpCreatedDateString;
                        if (_cursor.isNull(_cursorIndexOfCreatedDateString)) {
                            _tmpCreatedDateString = null;
                        } else {
                            _tmpCreatedDateString = _cursor.getString(_cursorIndexOfCreatedDateString);
                        }
                        final String _tmpLastModifiedDateString;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedDateString)) {
                            _tmpLastModifiedDateString = null;
                        } else {
                            _tmpLastModifiedDateString = _cursor.getString(_cursorIndexOfLastModifiedDateString);
                        }
                        final Boolean _tmpIsReadOnly;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsReadOnly)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadOnly);
                        }
                        // NULL gives null, 0 gives false and any other integer gives true, which
                        // mirrors how the file insert adapter writes is_read_only.
                        _tmpIsReadOnly = _tmp_1 == null ? null : _tmp_1 != 0;
                        final boolean _tmpIsBackup;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBackup);
                        _tmpIsBackup = _tmp_2 != 0;
                        final String _tmpShareType;
                        if (_cursor.isNull(_cursorIndexOfShareType)) {
                            _tmpShareType = null;
                        } else {
                            _tmpShareType = _cursor.getString(_cursorIndexOfShareType);
                        }
                        final String _tmpFileSize;
                        if (_cursor.isNull(_cursorIndexOfFileSize)) {
                            _tmpFileSize = null;
                        } else {
                            _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
                        }
                        final Integer _tmpVersionNumber;
                        // version_number stays null when the column is NULL, matching the nullable
                        // bind in the insert adapter.
                        if (_cursor.isNull(_cursorIndexOfVersionNumber)) {
                            _tmpVersionNumber = null;
                        } else {
                            _tmpVersionNumber = _cursor.getInt(_cursorIndexOfVersionNumber);
                        }
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final int _tmpFilterTag;
                        _tmpFilterTag = _cursor.getInt(_cursorIndexOfFilterTag);
                        final int _tmpShareFolderId;
                        _tmpShareFolderId = _cursor.getInt(_cursorIndexOfShareFolderId);
                        final String _tmpFileExtension;
                        if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                            _tmpFileExtension = null;
                        } else {
                            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                        }
                        final int _tmpAccountId;
                        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                        // The eighteen values are passed in the same order as the columns in the
                        // file insert adapter's query. getSearchFilesInFolder and getMusicFiles
                        // build FileDTO the same way, so adding a column means editing all three
                        // readers as well as the adapter.
                        _item = new FileDTO(_tmpRowKey, _tmpId, _tmpType, _tmpName, _tmpIsUploaded, _tmpRowVersion, _tmpCreatedDateString, _tmpLastModifiedDateString, _tmpIsReadOnly, _tmpIsBackup, _tmpShareType, _tmpFileSize, _tmpVersionNumber, _tmpParentId, _tmpFilterTag, _tmpShareFolderId, _tmpFileExtension, _tmpAccountId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query object is released only after the cursor is closed, and this
                    // happens on both the normal and the exception path.
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Returns every sort option row, enabled or not, in cursor order. The query has no parameters,
    // hence the 0 passed to acquire, and an empty table yields an empty list.
    @Override
    public final Object getAllSortOptions(Continuation<? super List<FileSortOptionsDTO>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_sort_options", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FileSortOptionsDTO>>() {
            @Override
            public List<FileSortOptionsDTO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
                    final int _cursorIndexOfSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_type");
                    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
                    final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_enabled");
                    final List<FileSortOptionsDTO> _result = new ArrayList<FileSortOptionsDTO>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileSortOptionsDTO _item;
                        final int _tmpUniqueId;
                        _tmpUniqueId = _cursor.getInt(_cursorIndexOfUniqueId);
                        final String _tmpSortType;
                        if (_cursor.isNull(_cursorIndexOfSortType)) {
                            _tmpSortType = null;
                        } else {
                            _tmpSortType = _cursor.getString(_cursorIndexOfSortType);
                        }
                        final String _tmpSortOrder;
                        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                            _tmpSortOrder = null;
                        } else {
                            _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                        }
                        final boolean _tmpIsEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
                        _tmpIsEnabled = _tmp != 0;
                        // Each row becomes one DTO built the same way as in getCurrentSortOption:
                        // is_enabled is true for any non-zero value.
                        _item = new FileSortOptionsDTO(_tmpUniqueId, _tmpSortType, _tmpSortOrder, _tmpIsEnabled);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // This is the same as getFilesInFolder, with an extra "type = 1" filter. Only rows whose
    // type is 1 are returned.
    @Override
    public final Object getSearchFilesInFolder(final int shareFolderId, final int filterTag,
            Continuation<? super List<FileDTO>> $completion) {
        // The two parameters are bound as in getFilesInFolder; the type condition is a literal in
        // the SQL, not a parameter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_list WHERE share_folder_id = ? AND filter_tag = ? AND type = 1 GROUP BY unique_id", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, shareFolderId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, filterTag);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FileDTO>>() {
            @Override
            public List<FileDTO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRowKey = CursorUtil.getColumnIndexOrThrow(_cursor, "row_key");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
                    final int _cursorIndexOfRowVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "row_version");
                    final int _cursorIndexOfCreatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    final int _cursorIndexOfLastModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
                    final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_only");
                    final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
                    final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "share_type");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                    final int _cursorIndexOfVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "version_number");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfFilterTag = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_tag");
                    final int _cursorIndexOfShareFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_folder_id");
                    final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    // The list is always created, so a folder with no type 1 rows returns an empty
                    // list.
                    final List<FileDTO> _result = new ArrayList<FileDTO>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileDTO _item;
                        final int _tmpRowKey;
                        _tmpRowKey = _cursor.getInt(_cursorIndexOfRowKey);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final boolean _tmpIsUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _tmpIsUploaded = _tmp != 0;
                        final String _tmpRowVersion;
                        if (_cursor.isNull(_cursorIndexOfRowVersion)) {
                            _tmpRowVersion = null;
                        } else {
                            _tmpRowVersion = _cursor.getString(_cursorIndexOfRowVersion);
                        }
                        final String _tmpCreatedDateString;
                        if (_cursor.isNull(_cursorIndexOfCreatedDateString)) {
                            _tmpCreatedDateString = null;
                        } else {
                            _tmpCreatedDateString = _cursor.getString(_cursorIndexOfCreatedDateString);
                        }
                        final String _tmpLastModifiedDateString;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedDateString)) {
                            _tmpLastModifiedDateString = null;
                        } else {
                            _tmpLastModifiedDateString = _cursor.getString(_cursorIndexOfLastModifiedDateString);
                        }
                        final Boolean _tmpIsReadOnly;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsReadOnly)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadOnly);
                        }
                        // The three-state is_read_only mapping is the same as in getFilesInFolder:
                        // NULL to null, 0 to false, anything else to true.
                        _tmpIsReadOnly = _tmp_1 == null ? null : _tmp_1 != 0;
                        final boolean _tmpIsBackup;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBackup);
                        _tmpIsBackup = _tmp_2 != 0;
                        final String _tmpShareType;
                        if (_cursor.isNull(_cursorIndexOfShareType)) {
                            _tmpShareType = null;
                        } else {
                            _tmpShareType = _cursor.getString(_cursorIndexOfShareType);
                        }
                        final String _tmpFileSize;
                        if (_cursor.isNull(_cursorIndexOfFileSize)) {
                            _tmpFileSize = null;
                        } else {
                            _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
                        }
                        final Integer _tmpVersionNumber;
                        if (_cursor.isNull(_cursorIndexOfVersionNumber)) {
                            _tmpVersionNumber = null;
                        } else {
                            _tmpVersionNumber = _cursor.getInt(_cursorIndexOfVersionNumber);
                        }
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final int _tmpFilterTag;
                        _tmpFilterTag = _cursor.getInt(_cursorIndexOfFilterTag);
                        final int _tmpShareFolderId;
                        _tmpShareFolderId = _cursor.getInt(_cursorIndexOfShareFolderId);
                        final String _tmpFileExtension;
                        if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                            _tmpFileExtension = null;
                        } else {
                            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                        }
                        final int _tmpAccountId;
                        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                        // This is the same eighteen-value construction as in getFilesInFolder, and
                        // it has to stay in step with it.
                        _item = new FileDTO(_tmpRowKey, _tmpId, _tmpType, _tmpName, _tmpIsUploaded, _tmpRowVersion, _tmpCreatedDateString, _tmpLastModifiedDateString, _tmpIsReadOnly, _tmpIsBackup, _tmpShareType, _tmpFileSize, _tmpVersionNumber, _tmpParentId, _tmpFilterTag, _tmpShareFolderId, _tmpFileExtension, _tmpAccountId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The cursor and the pooled query are both handed back before the list reaches
                    // the caller.
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Returns the version rows whose file_id equals fileId, in cursor order and without grouping.
    // A null fileId binds NULL, and since = never matches NULL, the result is an empty list.
    @Override
    public final Object getVersionsForFile(final String fileId,
            Continuation<? super List<FileVersionDTO>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tbl_file_versions WHERE file_id = ?", 1);
        int _argIndex = 1;
        if (fileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fileId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FileVersionDTO>>() {
            @Override
            public List<FileVersionDTO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // version_id is read into the DTO's id, the same field that the version insert
                    // adapter writes to version_id.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "version_id");
                    final int _cursorIndexOfVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "version_number");
                    final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfClient = CursorUtil.getColumnIndexOrThrow(_cursor, "client");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfCurrentUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "current_upload");
                    final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "current_version");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
                    final List<FileVersionDTO> _result = new ArrayList<FileVersionDTO>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileVersionDTO _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpVersionNumber;
                        // version_number and client_id are read as plain ints with no null branch,
                        // matching their unconditional bindLong calls in the adapter.
                        _tmpVersionNumber = _cursor.getInt(_cursorIndexOfVersionNumber);
                        final int _tmpClientId;
                        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                        final String _tmpTimestamp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmpTimestamp = null;
                        } else {
                            _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
                        }
                        final String _tmpClient;
                        if (_cursor.isNull(_cursorIndexOfClient)) {
                            _tmpClient = null;
                        } else {
                            _tmpClient = _cursor.getString(_cursorIndexOfClient);
                        }
                        final String _tmpUserName;
                        if (_cursor.isNull(_cursorIndexOfUserName)) {
                            _tmpUserName = null;
                        } else {
                            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        }
                        final boolean _tmpCurrentUpload;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCurrentUpload);
                        // current_upload and current_version become true for any non-zero value,
                        // the reverse of the adapter's 1 or 0 encoding.
                        _tmpCurrentUpload = _tmp != 0;
                        final boolean _tmpCurrentVersion;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCurrentVersion);
                        _tmpCurrentVersion = _tmp_1 != 0;
                        final long _tmpSize;
                        // size is read as a long. This matches the bindLong(9, ...) bind in
                        // FileVersionInsertion.
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        _item = new FileVersionDTO(_tmpId, _tmpVersionNumber, _tmpClientId, _tmpTimestamp, _tmpClient, _tmpUserName, _tmpCurrentUpload, _tmpCurrentVersion, _tmpSize);
                        // file_id is not a constructor argument. The DTO is built first, and the
                        // id is set afterwards through setFileId.
                        final String _tmpFileId;
                        if (_cursor.isNull(_cursorIndexOfFileId)) {
                            _tmpFileId = null;
                        } else {
                            _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                        }
                        _item.setFileId(_tmpFileId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Returns the files in one shared folder whose file_extension equals one of the given values,
    // one row per unique_id. The SQL text is built for each call because the IN list needs as many
    // placeholders as the array has elements.
    @Override
    public final Object getMusicFiles(final int shareFolderId, final String[] extension,
            Continuation<? super List<FileDTO>> $completion) {
        final StringBuilder _stringBuilder = c0_2.m("SELECT * FROM tbl_file_list WHERE share_folder_id=", "?", " AND file_extension IN (");
        // A null array throws NullPointerException here, on the caller's thread, before any query
        // is acquired.
        final int _inputSize = extension.length;
        // one "?" placeholder per extension inside the IN list
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") GROUP BY unique_id");
        final String _sql = _stringBuilder.toString();
        // There is one parameter for the folder plus one for each extension. For {"mp3", "m4a",
        // "flac"} that makes 4, with the folder at index 1 and the extensions at 2, 3 and 4.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, shareFolderId);
        _argIndex = 2;
        // Extensions are bound in array order, starting at index 2. A null element binds NULL,
        // which an IN test never matches, so it adds no rows.
        for (String _item : extension) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FileDTO>>() {
            @Override
            public List<FileDTO> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfRowKey = CursorUtil.getColumnIndexOrThrow(_cursor, "row_key");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_id");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "is_uploaded");
                    final int _cursorIndexOfRowVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "row_version");
                    final int _cursorIndexOfCreatedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
                    final int _cursorIndexOfLastModifiedDateString = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified_date");
                    final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_only");
                    final int _cursorIndexOfIsBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "is_backup");
                    final int _cursorIndexOfShareType = CursorUtil.getColumnIndexOrThrow(_cursor, "share_type");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
                    final int _cursorIndexOfVersionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "version_number");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
                    final int _cursorIndexOfFilterTag = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_tag");
                    final int _cursorIndexOfShareFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "share_folder_id");
                    final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "file_extension");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    // Rows are mapped to FileDTO exactly as in getFilesInFolder, including the
                    // three-state is_read_only and the nullable version_number.
                    final List<FileDTO> _result = new ArrayList<FileDTO>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileDTO _item;
                        final int _tmpRowKey;
                        _tmpRowKey = _cursor.getInt(_cursorIndexOfRowKey);
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final boolean _tmpIsUploaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUploaded);
                        _tmpIsUploaded = _tmp != 0;
                        final String _tmpRowVersion;
                        if (_cursor.isNull(_cursorIndexOfRowVersion)) {
                            _tmpRowVersion = null;
                        } else {
                            _tmpRowVersion = _cursor.getString(_cursorIndexOfRowVersion);
                        }
                        final String _tmpCreatedDateString;
                        if (_cursor.isNull(_cursorIndexOfCreatedDateString)) {
                            _tmpCreatedDateString = null;
                        } else {
                            _tmpCreatedDateString = _cursor.getString(_cursorIndexOfCreatedDateString);
                        }
                        final String _tmpLastModifiedDateString;
                        if (_cursor.isNull(_cursorIndexOfLastModifiedDateString)) {
                            _tmpLastModifiedDateString = null;
                        } else {
                            _tmpLastModifiedDateString = _cursor.getString(_cursorIndexOfLastModifiedDateString);
                        }
                        final Boolean _tmpIsReadOnly;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsReadOnly)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsReadOnly);
                        }
                        _tmpIsReadOnly = _tmp_1 == null ? null : _tmp_1 != 0;
                        final boolean _tmpIsBackup;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBackup);
                        _tmpIsBackup = _tmp_2 != 0;
                        final String _tmpShareType;
                        if (_cursor.isNull(_cursorIndexOfShareType)) {
                            _tmpShareType = null;
                        } else {
                            _tmpShareType = _cursor.getString(_cursorIndexOfShareType);
                        }
                        final String _tmpFileSize;
                        if (_cursor.isNull(_cursorIndexOfFileSize)) {
                            _tmpFileSize = null;
                        } else {
                            _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
                        }
                        final Integer _tmpVersionNumber;
                        if (_cursor.isNull(_cursorIndexOfVersionNumber)) {
                            _tmpVersionNumber = null;
                        } else {
                            _tmpVersionNumber = _cursor.getInt(_cursorIndexOfVersionNumber);
                        }
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final int _tmpFilterTag;
                        _tmpFilterTag = _cursor.getInt(_cursorIndexOfFilterTag);
                        final int _tmpShareFolderId;
                        _tmpShareFolderId = _cursor.getInt(_cursorIndexOfShareFolderId);
                        final String _tmpFileExtension;
                        if (_cursor.isNull(_cursorIndexOfFileExtension)) {
                            _tmpFileExtension = null;
                        } else {
                            _tmpFileExtension = _cursor.getString(_cursorIndexOfFileExtension);
                        }
                        final int _tmpAccountId;
                        _tmpAccountId = _cursor.getInt(_cursorIndexOfAccountId);
                        // The constructor order must match the other two file readers and the
                        // insert adapter's column list.
                        _item = new FileDTO(_tmpRowKey, _tmpId, _tmpType, _tmpName, _tmpIsUploaded, _tmpRowVersion, _tmpCreatedDateString, _tmpLastModifiedDateString, _tmpIsReadOnly, _tmpIsBackup, _tmpShareType, _tmpFileSize, _tmpVersionNumber, _tmpParentId, _tmpFilterTag, _tmpShareFolderId, _tmpFileExtension, _tmpAccountId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query is released only after the cursor is closed, on every exit path,
                    // whatever length the placeholder list had.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
