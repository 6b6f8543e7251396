/*
 * Room database implementation for version 14 of a nine-table SQLite schema holding accounts and
 * their feature flags, downloads, the file list, file versions, sort options, devices, a music
 * playlist and pending uploads. createOpenHelper hands RoomOpenHelper a delegate that builds,
 * drops, opens and validates those tables, plus the identity hashes that let Room detect a schema
 * change. onOpen stores the live database, turns on foreign keys and starts the invalidation
 * tracker, which watches the table list from createInvalidationTracker. The DAO getters build each
 * DAO lazily, at most once per field, under a lock on this database object.
 */
package com.calrizo.core.data.local;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.account.db.AccountDao;
import app.account.db.AccountDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase.Callback;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import app.files.db.BriefcaseDao;
import app.files.db.FileDaoImpl;
import app.devices2.DeviceDao;
import app.devices2.DeviceDaoImpl;
import download.db.DownloadDaoImpl;
import music.playlist.UploadDao;
import music.playlist.UploadDaoImpl;

public final class CalrizoDatabase_Impl extends CalrizoDatabase {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Each DAO field is volatile so the unlocked first read in its getter sees a fully built
     * instance that another thread published inside the synchronized block.
     */
    public volatile AccountDaoImpl accountDao;
    public volatile DownloadDaoImpl downloadDao;
    public volatile FileDaoImpl fileDao;
    public volatile DeviceDaoImpl deviceDao;
    public volatile UploadDaoImpl musicDao;
    public volatile DownloadDaoImpl uploadDao;

    public CalrizoDatabase_Impl() {
    }

    /**
     * Room calls this once while the database is set up. The tracker then reports changes to
     * observers of any of the nine tables listed here.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views, so each
        // change maps straight to its own table.
        Map<String, String> shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        // Every table that observers may watch must appear in this array. A table created in
        // createAllTables but left out here would never trigger invalidation.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"tbl_account_basic_info", "tbl_white_label_features", "tbl_download_file_info", "tbl_file_list", "tbl_file_versions", "tbl_file_sort_options", "tbl_devices_list", "tbl_music_playlist", "tbl_file_uploads"});
    }

    /**
     * Wraps the schema delegate in a RoomOpenHelper and asks the configured factory for the real
     * open helper. Room uses the result to create, upgrade, validate and open the file.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 14 is what Room compares with the version stored in the file. When the stored
        // version is lower, RoomOpenHelper looks for a migration path, runs it, validates the
        // result with onValidateSchema and rewrites the identity hash. When no path exists, it
        // falls back to dropAllTables and createAllTables only if destructive migration was
        // allowed.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new Delegate(14) {
            // Runs once on a brand-new file, before onCreate. Each statement uses IF NOT EXISTS,
            // so a table that is already there is left as it is. The last two statements create
            // room_master_table and write the identity hash into row id 42. On each later open,
            // RoomOpenHelper reads that row back and compares it with the hashes passed to the
            // helper. A mismatch with both hashes stops the open. Any column type, nullability or
            // key change made here must be mirrored in onValidateSchema, or validation fails after
            // migrations.
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE TABLE IF NOT EXISTS `tbl_account_basic_info` (`id` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `type` INTEGER NOT NULL, `subDomain` TEXT NOT NULL, `brandId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `username` TEXT NOT NULL, `briefcaseRootId` TEXT, `lastAuthenticatedTime` INTEGER NOT NULL, `brandStrings` TEXT, `hasBillingDetails` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE TABLE IF NOT EXISTS `tbl_white_label_features` (`fk_account_id` INTEGER NOT NULL, `loginPermitted` INTEGER NOT NULL, `hasBriefcase` INTEGER NOT NULL, `hasBackup` INTEGER NOT NULL, `hasShared` INTEGER NOT NULL, `hasMusic` INTEGER NOT NULL, `hasMusicPlayer` INTEGER NOT NULL, `hasStreaming` INTEGER NOT NULL, `hasSendToApp` INTEGER NOT NULL, `hasTeamFolders` INTEGER NOT NULL, `hasResellerCobranding` INTEGER NOT NULL, `hasResellerWhiteLabel` INTEGER NOT NULL, `uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`fk_account_id`) REFERENCES `tbl_account_basic_info`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE INDEX IF NOT EXISTS `index_tbl_white_label_features_uniqueId_fk_account_id` ON `tbl_white_label_features` (`uniqueId`, `fk_account_id`)");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE TABLE IF NOT EXISTS `tbl_download_file_info` (`unique_id` INTEGER NOT NULL, `download_file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `group_id` INTEGER NOT NULL, `download_status` TEXT NOT NULL, `post_download_action` TEXT NOT NULL, `retry_count` INTEGER NOT NULL, `is_folder` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE INDEX IF NOT EXISTS `index_tbl_download_file_info_unique_id` ON `tbl_download_file_info` (`unique_id`)");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE TABLE IF NOT EXISTS `tbl_file_list` (`row_key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unique_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `is_uploaded` INTEGER NOT NULL, `row_version` TEXT NOT NULL, `creation_date` TEXT NOT NULL, `last_modified_date` TEXT NOT NULL, `is_read_only` INTEGER, `is_backup` INTEGER NOT NULL, `share_type` TEXT, `file_size` TEXT NOT NULL, `version_number` INTEGER, `parent_id` TEXT NOT NULL, `filter_tag` INTEGER NOT NULL, `share_folder_id` INTEGER NOT NULL, `file_extension` TEXT NOT NULL, `account_id` INTEGER NOT NULL)");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE TABLE IF NOT EXISTS `tbl_file_versions` (`version_id` TEXT NOT NULL, `version_number` INTEGER NOT NULL, `client_id` INTEGER NOT NULL, `timestamp` TEXT, `client` TEXT, `username` TEXT, `current_upload` INTEGER NOT NULL, `current_version` INTEGER NOT NULL, `size` INTEGER NOT NULL, `file_id` TEXT NOT NULL, PRIMARY KEY(`version_id`))");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE TABLE IF NOT EXISTS `tbl_file_sort_options` (`unique_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sort_type` TEXT NOT NULL, `sort_order` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL)");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE TABLE IF NOT EXISTS `tbl_devices_list` (`unique_id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `file_id` TEXT, `name` TEXT NOT NULL, `active` INTEGER NOT NULL, `last_seen` TEXT NOT NULL, `last_modified_backup` TEXT NOT NULL, `backup_position` INTEGER NOT NULL, `backup_remaining` INTEGER NOT NULL, `backup_size` INTEGER NOT NULL, `client_type` TEXT NOT NULL, `new_client` INTEGER NOT NULL, `live_client` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE TABLE IF NOT EXISTS `tbl_music_playlist` (`file_id` TEXT NOT NULL, `title` TEXT, `artist` TEXT, `album_artist` TEXT, `album_title` TEXT, `year` TEXT, `genre` TEXT, `account_id` INTEGER NOT NULL, PRIMARY KEY(`file_id`))");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE TABLE IF NOT EXISTS `tbl_file_uploads` (`file_uri` TEXT NOT NULL, `file_name` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `target_folder_id` TEXT NOT NULL, `group_id` INTEGER NOT NULL, `retry_count` INTEGER NOT NULL, `sync_status` TEXT NOT NULL, PRIMARY KEY(`file_uri`, `target_folder_id`))");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE INDEX IF NOT EXISTS `index_tbl_file_uploads_file_uri_target_folder_id` ON `tbl_file_uploads` (`file_uri`, `target_folder_id`)");
                ((FrameworkSQLiteDatabase)db).execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((FrameworkSQLiteDatabase)db).execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8550dc74b64985574796b8f304d78f16')");
            }

            // Used by the destructive fallback during an upgrade or downgrade, which then calls
            // createAllTables to rebuild an empty schema. It drops only the nine entity tables,
            // not room_master_table; the identity row is overwritten when createAllTables runs
            // again.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                ((FrameworkSQLiteDatabase)db).execSQL("DROP TABLE IF EXISTS `tbl_account_basic_info`");
                ((FrameworkSQLiteDatabase)db).execSQL("DROP TABLE IF EXISTS `tbl_white_label_features`");
                ((FrameworkSQLiteDatabase)db).execSQL("DROP TABLE IF EXISTS `tbl_download_file_info`");
                ((FrameworkSQLiteDatabase)db).execSQL("DROP TABLE IF EXISTS `tbl_file_list`");
                ((FrameworkSQLiteDatabase)db).execSQL("DROP TABLE IF EXISTS `tbl_file_versions`");
                ((FrameworkSQLiteDatabase)db).execSQL("DROP TABLE IF EXISTS `tbl_file_sort_options`");
                ((FrameworkSQLiteDatabase)db).execSQL("DROP TABLE IF EXISTS `tbl_devices_list`");
                ((FrameworkSQLiteDatabase)db).execSQL("DROP TABLE IF EXISTS `tbl_music_playlist`");
                ((FrameworkSQLiteDatabase)db).execSQL("DROP TABLE IF EXISTS `tbl_file_uploads`");
                // Walks the callbacks registered on the builder. Each entry must be non-null, or
                // requireNonNull throws NullPointerException and stops the drop step.
                List callbacks = CalrizoDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();

                    while(iterator.hasNext()) {
                        Objects.requireNonNull((Callback)iterator.next());
                    }
                }

            }

            // RoomOpenHelper calls this right after createAllTables on a fresh file. Here it only
            // checks that each registered callback is non-null, the same way dropAllTables does.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List callbacks = CalrizoDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();

                    while(iterator.hasNext()) {
                        Objects.requireNonNull((Callback)iterator.next());
                    }
                }

            }

            // Called each time a connection finishes opening, after creation or migration has
            // settled.
            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // Storing the connection first lets other database calls that go through mDatabase
                // use it before the tracker and callbacks run.
                CalrizoDatabase_Impl.this.mDatabase = db;
                ((FrameworkSQLiteDatabase)db).execSQL("PRAGMA foreign_keys = ON");
                // Creates the tracking table and triggers the invalidation tracker needs on this
                // connection. This has to run before any observer can be told about writes.
                CalrizoDatabase_Impl.this.internalInitInvalidationTracker(db);
                // Open callbacks run last, so they receive a connection that already has foreign
                // keys on and tracking set up.
                List callbacks = CalrizoDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    Iterator iterator = callbacks.iterator();

                    while(iterator.hasNext()) {
                        ((Callback)iterator.next()).onOpen(db);
                    }
                }

            }

            // No work is needed before the migrations run.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
            }

            // Clears any FTS sync triggers left by a migration. No table here is FTS, so normally
            // none are found.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // After a migration, each table is rebuilt from the live file with TableInfo.read and
            // compared with the expected definition, in the same order as the DDL. The first
            // mismatch returns an invalid result naming the table and its entity, with both
            // descriptions, and Room then refuses to open the database. Only when all nine match
            // does it return a valid result.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Column arguments are name, affinity, not-null flag, primary key position (0 for
                // none), default value and where the column was defined. For example, ("id",
                // "INTEGER", true, 1, ...) says id is INTEGER NOT NULL and is the first column of
                // the primary key, matching PRIMARY KEY(`id`).
                HashMap<String, Column> accountColumns = new HashMap<>(12);
                accountColumns.put("id", new Column("id", "INTEGER", true, 1, null, 1));
                accountColumns.put("firstName", new Column("firstName", "TEXT", true, 0, null, 1));
                accountColumns.put("lastName", new Column("lastName", "TEXT", true, 0, null, 1));
                accountColumns.put("type", new Column("type", "INTEGER", true, 0, null, 1));
                accountColumns.put("subDomain", new Column("subDomain", "TEXT", true, 0, null, 1));
                accountColumns.put("brandId", new Column("brandId", "INTEGER", true, 0, null, 1));
                accountColumns.put("status", new Column("status", "INTEGER", true, 0, null, 1));
                accountColumns.put("username", new Column("username", "TEXT", true, 0, null, 1));
                // false here matches briefcaseRootId being declared TEXT without NOT NULL. A NOT
                // NULL column would read back as true and fail the comparison.
                accountColumns.put("briefcaseRootId", new Column("briefcaseRootId", "TEXT", false, 0, null, 1));
                accountColumns.put("lastAuthenticatedTime", new Column("lastAuthenticatedTime", "INTEGER", true, 0, null, 1));
                accountColumns.put("brandStrings", new Column("brandStrings", "TEXT", false, 0, null, 1));
                accountColumns.put("hasBillingDetails", new Column("hasBillingDetails", "INTEGER", true, 0, null, 1));
                // Empty sets mean the account table must have no foreign keys and no indices. An
                // extra index added by hand would make equals fail.
                HashSet<ForeignKey> accountForeignKeys = new HashSet<>(0);
                HashSet<Index> accountIndices = new HashSet<>(0);
                TableInfo accountInfo = new TableInfo("tbl_account_basic_info", accountColumns, accountForeignKeys, accountIndices);
                // Reads the table's real columns, foreign keys and indices from SQLite. If the
                // table is missing, the result has no columns, so the comparison below fails.
                TableInfo accountExisting = TableInfo.read(db, "tbl_account_basic_info");
                // TableInfo equality compares the table name, column map, foreign keys and
                // indices, so any drift in type, nullability, key position or constraint counts as
                // a mismatch.
                if (!accountInfo.equals(accountExisting)) {
                    return new ValidationResult(false, "tbl_account_basic_info(com.calrizo.authentication.data.dto.AccountResponseDTO).\n Expected:\n" + accountInfo + "\n Found:\n" + accountExisting);
                } else {
                    // Thirteen columns, with uniqueId holding primary key position 1 because it is
                    // the AUTOINCREMENT key in the DDL.
                    HashMap<String, Column> whiteLabelColumns = new HashMap<>(13);
                    whiteLabelColumns.put("fk_account_id", new Column("fk_account_id", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("loginPermitted", new Column("loginPermitted", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("hasBriefcase", new Column("hasBriefcase", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("hasBackup", new Column("hasBackup", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("hasShared", new Column("hasShared", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("hasMusic", new Column("hasMusic", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("hasMusicPlayer", new Column("hasMusicPlayer", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("hasStreaming", new Column("hasStreaming", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("hasSendToApp", new Column("hasSendToApp", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("hasTeamFolders", new Column("hasTeamFolders", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("hasResellerCobranding", new Column("hasResellerCobranding", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("hasResellerWhiteLabel", new Column("hasResellerWhiteLabel", "INTEGER", true, 0, null, 1));
                    whiteLabelColumns.put("uniqueId", new Column("uniqueId", "INTEGER", true, 1, null, 1));
                    HashSet<ForeignKey> whiteLabelForeignKeys = new HashSet<>(1);
                    // ForeignKey arguments are referenced table, on-delete action, on-update
                    // action, local columns and referenced columns. So "CASCADE" is the delete
                    // rule and "NO ACTION" the update rule, matching ON UPDATE NO ACTION ON DELETE
                    // CASCADE on fk_account_id referencing id.
                    whiteLabelForeignKeys.add(new ForeignKey("tbl_account_basic_info", "CASCADE", "NO ACTION", Arrays.asList("fk_account_id"), Arrays.asList("id")));
                    HashSet<Index> whiteLabelIndices = new HashSet<>(1);
                    // A non-unique index over uniqueId then fk_account_id, both ascending. The
                    // name and column order must match the CREATE INDEX statement exactly.
                    whiteLabelIndices.add(new Index("index_tbl_white_label_features_uniqueId_fk_account_id", false, Arrays.asList("uniqueId", "fk_account_id"), Arrays.asList("ASC", "ASC")));
                    TableInfo whiteLabelInfo = new TableInfo("tbl_white_label_features", whiteLabelColumns, whiteLabelForeignKeys, whiteLabelIndices);
                    TableInfo whiteLabelExisting = TableInfo.read(db, "tbl_white_label_features");
                    if (!whiteLabelInfo.equals(whiteLabelExisting)) {
                        return new ValidationResult(false, "tbl_white_label_features(com.calrizo.authentication.data.dto.WhiteLabelFeatureDTO).\n Expected:\n" + whiteLabelInfo + "\n Found:\n" + whiteLabelExisting);
                    } else {
                        // The download table expects a single-column index on its primary key
                        // unique_id, as created in createAllTables.
                        HashMap<String, Column> downloadColumns = new HashMap<>(8);
                        downloadColumns.put("unique_id", new Column("unique_id", "INTEGER", true, 1, null, 1));
                        downloadColumns.put("download_file_name", new Column("download_file_name", "TEXT", true, 0, null, 1));
                        downloadColumns.put("file_size", new Column("file_size", "INTEGER", true, 0, null, 1));
                        downloadColumns.put("group_id", new Column("group_id", "INTEGER", true, 0, null, 1));
                        downloadColumns.put("download_status", new Column("download_status", "TEXT", true, 0, null, 1));
                        downloadColumns.put("post_download_action", new Column("post_download_action", "TEXT", true, 0, null, 1));
                        downloadColumns.put("retry_count", new Column("retry_count", "INTEGER", true, 0, null, 1));
                        downloadColumns.put("is_folder", new Column("is_folder", "INTEGER", true, 0, null, 1));
                        HashSet<ForeignKey> downloadForeignKeys = new HashSet<>(0);
                        HashSet<Index> downloadIndices = new HashSet<>(1);
                        downloadIndices.add(new Index("index_tbl_download_file_info_unique_id", false, Arrays.asList("unique_id"), Arrays.asList("ASC")));
                        TableInfo downloadInfo = new TableInfo("tbl_download_file_info", downloadColumns, downloadForeignKeys, downloadIndices);
                        TableInfo downloadExisting = TableInfo.read(db, "tbl_download_file_info");
                        if (!downloadInfo.equals(downloadExisting)) {
                            return new ValidationResult(false, "tbl_download_file_info(com.calrizo.filetransfer.data.dto.DownloadFileDTO).\n Expected:\n" + downloadInfo + "\n Found:\n" + downloadExisting);
                        } else {
                            // Eighteen expected columns, with row_key as the sole primary key.
                            // file_size is TEXT here, unlike the INTEGER file_size in the download
                            // and upload tables. Each affinity must match its own table's DDL.
                            HashMap<String, Column> fileListColumns = new HashMap<>(18);
                            fileListColumns.put("row_key", new Column("row_key", "INTEGER", true, 1, null, 1));
                            fileListColumns.put("unique_id", new Column("unique_id", "TEXT", true, 0, null, 1));
                            fileListColumns.put("type", new Column("type", "INTEGER", true, 0, null, 1));
                            fileListColumns.put("name", new Column("name", "TEXT", true, 0, null, 1));
                            fileListColumns.put("is_uploaded", new Column("is_uploaded", "INTEGER", true, 0, null, 1));
                            fileListColumns.put("row_version", new Column("row_version", "TEXT", true, 0, null, 1));
                            fileListColumns.put("creation_date", new Column("creation_date", "TEXT", true, 0, null, 1));
                            fileListColumns.put("last_modified_date", new Column("last_modified_date", "TEXT", true, 0, null, 1));
                            // is_read_only, share_type and version_number are the nullable columns
                            // of this table, so each passes false for not-null.
                            fileListColumns.put("is_read_only", new Column("is_read_only", "INTEGER", false, 0, null, 1));
                            fileListColumns.put("is_backup", new Column("is_backup", "INTEGER", true, 0, null, 1));
                            fileListColumns.put("share_type", new Column("share_type", "TEXT", false, 0, null, 1));
                            fileListColumns.put("file_size", new Column("file_size", "TEXT", true, 0, null, 1));
                            fileListColumns.put("version_number", new Column("version_number", "INTEGER", false, 0, null, 1));
                            fileListColumns.put("parent_id", new Column("parent_id", "TEXT", true, 0, null, 1));
                            fileListColumns.put("filter_tag", new Column("filter_tag", "INTEGER", true, 0, null, 1));
                            fileListColumns.put("share_folder_id", new Column("share_folder_id", "INTEGER", true, 0, null, 1));
                            fileListColumns.put("file_extension", new Column("file_extension", "TEXT", true, 0, null, 1));
                            fileListColumns.put("account_id", new Column("account_id", "INTEGER", true, 0, null, 1));
                            HashSet<ForeignKey> fileListForeignKeys = new HashSet<>(0);
                            HashSet<Index> fileListIndices = new HashSet<>(0);
                            TableInfo fileListInfo = new TableInfo("tbl_file_list", fileListColumns, fileListForeignKeys, fileListIndices);
                            TableInfo fileListExisting = TableInfo.read(db, "tbl_file_list");
                            if (!fileListInfo.equals(fileListExisting)) {
                                return new ValidationResult(false, "tbl_file_list(com.calrizo.briefcase.data.dto.FileDTO).\n Expected:\n" + fileListInfo + "\n Found:\n" + fileListExisting);
                            } else {
                                // version_id is a TEXT primary key. The nullable columns are
                                // timestamp, client and username, as in the DDL.
                                HashMap<String, Column> fileVersionsColumns = new HashMap<>(10);
                                fileVersionsColumns.put("version_id", new Column("version_id", "TEXT", true, 1, null, 1));
                                fileVersionsColumns.put("version_number", new Column("version_number", "INTEGER", true, 0, null, 1));
                                fileVersionsColumns.put("client_id", new Column("client_id", "INTEGER", true, 0, null, 1));
                                fileVersionsColumns.put("timestamp", new Column("timestamp", "TEXT", false, 0, null, 1));
                                fileVersionsColumns.put("client", new Column("client", "TEXT", false, 0, null, 1));
                                fileVersionsColumns.put("username", new Column("username", "TEXT", false, 0, null, 1));
                                fileVersionsColumns.put("current_upload", new Column("current_upload", "INTEGER", true, 0, null, 1));
                                fileVersionsColumns.put("current_version", new Column("current_version", "INTEGER", true, 0, null, 1));
                                fileVersionsColumns.put("size", new Column("size", "INTEGER", true, 0, null, 1));
                                fileVersionsColumns.put("file_id", new Column("file_id", "TEXT", true, 0, null, 1));
                                HashSet<ForeignKey> fileVersionsForeignKeys = new HashSet<>(0);
                                HashSet<Index> fileVersionsIndices = new HashSet<>(0);
                                TableInfo fileVersionsInfo = new TableInfo("tbl_file_versions", fileVersionsColumns, fileVersionsForeignKeys, fileVersionsIndices);
                                TableInfo fileVersionsExisting = TableInfo.read(db, "tbl_file_versions");
                                if (!fileVersionsInfo.equals(fileVersionsExisting)) {
                                    return new ValidationResult(false, "tbl_file_versions(com.calrizo.briefcase.data.dto.FileVersionDTO).\n Expected:\n" + fileVersionsInfo + "\n Found:\n" + fileVersionsExisting);
                                } else {
                                    // unique_id here is an INTEGER AUTOINCREMENT key, unlike the
                                    // TEXT unique_id in tbl_file_list, which is not a key.
                                    HashMap<String, Column> sortOptionsColumns = new HashMap<>(4);
                                    sortOptionsColumns.put("unique_id", new Column("unique_id", "INTEGER", true, 1, null, 1));
                                    sortOptionsColumns.put("sort_type", new Column("sort_type", "TEXT", true, 0, null, 1));
                                    sortOptionsColumns.put("sort_order", new Column("sort_order", "TEXT", true, 0, null, 1));
                                    sortOptionsColumns.put("is_enabled", new Column("is_enabled", "INTEGER", true, 0, null, 1));
                                    HashSet<ForeignKey> sortOptionsForeignKeys = new HashSet<>(0);
                                    HashSet<Index> sortOptionsIndices = new HashSet<>(0);
                                    TableInfo sortOptionsInfo = new TableInfo("tbl_file_sort_options", sortOptionsColumns, sortOptionsForeignKeys, sortOptionsIndices);
                                    TableInfo sortOptionsExisting = TableInfo.read(db, "tbl_file_sort_options");
                                    if (!sortOptionsInfo.equals(sortOptionsExisting)) {
                                        return new ValidationResult(false, "tbl_file_sort_options(com.calrizo.briefcase.data.dto.FileSortOptionsDTO).\n Expected:\n" + sortOptionsInfo + "\n Found:\n" + sortOptionsExisting);
                                    } else {
                                        // The device table has a TEXT primary key, unique_id.
                                        // file_id is its only nullable column.
                                        HashMap<String, Column> devicesColumns = new HashMap<>(13);
                                        devicesColumns.put("unique_id", new Column("unique_id", "TEXT", true, 1, null, 1));
                                        devicesColumns.put("client_id", new Column("client_id", "TEXT", true, 0, null, 1));
                                        devicesColumns.put("file_id", new Column("file_id", "TEXT", false, 0, null, 1));
                                        devicesColumns.put("name", new Column("name", "TEXT", true, 0, null, 1));
                                        devicesColumns.put("active", new Column("active", "INTEGER", true, 0, null, 1));
                                        devicesColumns.put("last_seen", new Column("last_seen", "TEXT", true, 0, null, 1));
                                        devicesColumns.put("last_modified_backup", new Column("last_modified_backup", "TEXT", true, 0, null, 1));
                                        devicesColumns.put("backup_position", new Column("backup_position", "INTEGER", true, 0, null, 1));
                                        devicesColumns.put("backup_remaining", new Column("backup_remaining", "INTEGER", true, 0, null, 1));
                                        devicesColumns.put("backup_size", new Column("backup_size", "INTEGER", true, 0, null, 1));
                                        devicesColumns.put("client_type", new Column("client_type", "TEXT", true, 0, null, 1));
                                        devicesColumns.put("new_client", new Column("new_client", "INTEGER", true, 0, null, 1));
                                        devicesColumns.put("live_client", new Column("live_client", "INTEGER", true, 0, null, 1));
                                        HashSet<ForeignKey> devicesForeignKeys = new HashSet<>(0);
                                        HashSet<Index> devicesIndices = new HashSet<>(0);
                                        TableInfo devicesInfo = new TableInfo("tbl_devices_list", devicesColumns, devicesForeignKeys, devicesIndices);
                                        TableInfo devicesExisting = TableInfo.read(db, "tbl_devices_list");
                                        if (!devicesInfo.equals(devicesExisting)) {
                                            return new ValidationResult(false, "tbl_devices_list(com.calrizo.devices.data.dto.BackupSetDto).\n Expected:\n" + devicesInfo + "\n Found:\n" + devicesExisting);
                                        } else {
                                            // Only file_id and account_id are NOT NULL. All six
                                            // tag columns may hold null.
                                            HashMap<String, Column> musicColumns = new HashMap<>(8);
                                            musicColumns.put("file_id", new Column("file_id", "TEXT", true, 1, null, 1));
                                            musicColumns.put("title", new Column("title", "TEXT", false, 0, null, 1));
                                            musicColumns.put("artist", new Column("artist", "TEXT", false, 0, null, 1));
                                            musicColumns.put("album_artist", new Column("album_artist", "TEXT", false, 0, null, 1));
                                            musicColumns.put("album_title", new Column("album_title", "TEXT", false, 0, null, 1));
                                            musicColumns.put("year", new Column("year", "TEXT", false, 0, null, 1));
                                            musicColumns.put("genre", new Column("genre", "TEXT", false, 0, null, 1));
                                            musicColumns.put("account_id", new Column("account_id", "INTEGER", true, 0, null, 1));
                                            HashSet<ForeignKey> musicForeignKeys = new HashSet<>(0);
                                            HashSet<Index> musicIndices = new HashSet<>(0);
                                            TableInfo musicInfo = new TableInfo("tbl_music_playlist", musicColumns, musicForeignKeys, musicIndices);
                                            TableInfo musicExisting = TableInfo.read(db, "tbl_music_playlist");
                                            if (!musicInfo.equals(musicExisting)) {
                                                return new ValidationResult(false, "tbl_music_playlist(com.calrizo.music.data.dto.MusicFileDto).\n Expected:\n" + musicInfo + "\n Found:\n" + musicExisting);
                                            } else {
                                                // The upload table has a composite primary key.
                                                // file_uri has position 1 and target_folder_id
                                                // position 2, matching PRIMARY KEY(`file_uri`,
                                                // `target_folder_id`). The same file may therefore
                                                // be queued once per target folder.
                                                HashMap<String, Column> uploadsColumns = new HashMap<>(7);
                                                uploadsColumns.put("file_uri", new Column("file_uri", "TEXT", true, 1, null, 1));
                                                uploadsColumns.put("file_name", new Column("file_name", "TEXT", true, 0, null, 1));
                                                uploadsColumns.put("file_size", new Column("file_size", "INTEGER", true, 0, null, 1));
                                                uploadsColumns.put("target_folder_id", new Column("target_folder_id", "TEXT", true, 2, null, 1));
                                                uploadsColumns.put("group_id", new Column("group_id", "INTEGER", true, 0, null, 1));
                                                uploadsColumns.put("retry_count", new Column("retry_count", "INTEGER", true, 0, null, 1));
                                                uploadsColumns.put("sync_status", new Column("sync_status", "TEXT", true, 0, null, 1));
                                                HashSet<ForeignKey> uploadsForeignKeys = new HashSet<>(0);
                                                HashSet<Index> uploadsIndices = new HashSet<>(1);
                                                // A separate non-unique index over the same two key
                                                // columns, in the same order, must also exist for
                                                // validation to pass.
                                                uploadsIndices.add(new Index("index_tbl_file_uploads_file_uri_target_folder_id", false, Arrays.asList("file_uri", "target_folder_id"), Arrays.asList("ASC", "ASC")));
                                                TableInfo uploadsInfo = new TableInfo("tbl_file_uploads", uploadsColumns, uploadsForeignKeys, uploadsIndices);
                                                TableInfo uploadsExisting = TableInfo.read(db, "tbl_file_uploads");
                                                if (!uploadsInfo.equals(uploadsExisting)) {
                                                    return new ValidationResult(false, "tbl_file_uploads(com.calrizo.filetransfer.data.dto.UploadFileDTO).\n Expected:\n" + uploadsInfo + "\n Found:\n" + uploadsExisting);
                                                } else {
                                                    // Reached only after all nine tables match. A null
                                                    // message signals success to RoomOpenHelper.
                                                    return new ValidationResult(true, null);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, "8550dc74b64985574796b8f304d78f16", "168e668fa2c5b4a5dc97d4b70f4e57f9");
        // The context and file name come from the builder's configuration. A null name would give
        // the factory no file name to open.
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // Without a context the factory cannot locate or create the database file, so this fails
        // before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            // The two false flags keep the file in the normal database directory and disallow data
            // loss on recovery, so a corrupt-file error is not handled by deleting the data.
            Configuration openHelperConfiguration = new Configuration(context, name, openHelper, false, false);
            // The factory from the builder decides which SQLite implementation backs the helper.
            // The delegate above is reached through openHelper as its callback.
            return databaseConfiguration.sqliteOpenHelperFactory.create(openHelperConfiguration);
        }
    }

    /**
     * Room checks this map at startup against the converters given to the builder. Each DAO maps
     * to an empty list, so none of them needs a type converter to be supplied.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        typeConvertersMap.put(AccountDao.class, Collections.emptyList());
        // The key is the download.db.DeviceDao type, which downloadFileDao and fileUploadDao both
        // return.
        typeConvertersMap.put(download.db.DeviceDao.class, Collections.emptyList());
        typeConvertersMap.put(BriefcaseDao.class, Collections.emptyList());
        typeConvertersMap.put(DeviceDao.class, Collections.emptyList());
        typeConvertersMap.put(UploadDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    /**
     * An empty set means the builder need not supply any AutoMigrationSpec instances.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends AutoMigrationSpec>> autoMigrationSpecs = new HashSet<>();
        return autoMigrationSpecs;
    }

    /**
     * Returns no automatic migrations, so any upgrade path into version 14 must come from
     * migrations added on the builder, or from the destructive fallback.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Deletes every row of the nine tables in one transaction, with foreign key checks deferred
     * until it commits.
     */
    @Override
    public final void clearAllTables() {
        // Tables are named in the same order as in the schema. Because foreign key checks are
        // deferred until commit, deleting tbl_account_basic_info before tbl_white_label_features
        // does not fail.
        super.performClear(true, "tbl_account_basic_info", "tbl_white_label_features", "tbl_download_file_info", "tbl_file_list", "tbl_file_versions", "tbl_file_sort_options", "tbl_devices_list", "tbl_music_playlist", "tbl_file_uploads");
    }

    /**
     * Each DAO getter uses double-checked locking: an unlocked read of the volatile field, then a
     * locked check and build. Every caller of this database thus shares one DAO instance per
     * field.
     */
    @Override
    public final AccountDao accountInfoDao() {
        // Fast path once the DAO exists. No lock is taken for the common case.
        if (this.accountDao != null) {
            return this.accountDao;
        } else {
            // Locking on the database object serialises the first builds of all six DAOs, not just
            // this one.
            synchronized (this) {
                // The second check covers a thread that lost the race while waiting for the lock,
                // so it returns the instance the winner built instead of making another.
                if (this.accountDao == null) {
                    this.accountDao = new AccountDaoImpl(this);
                }

                return this.accountDao;
            }
        }
    }

    /**
     * Backs both fileListDao and fileVersionDao, so it is built the first time either is called.
     */
    @Override
    public final BriefcaseDao fileListDao() {
        if (this.fileDao != null) {
            return this.fileDao;
        } else {
            synchronized (this) {
                if (this.fileDao == null) {
                    this.fileDao = new FileDaoImpl(this);
                }

                return this.fileDao;
            }
        }
    }

    /**
     * File versions are kept by the file list DAO, so this hands out that same instance.
     */
    @Override
    public final BriefcaseDao fileVersionDao() {
        return fileListDao();
    }

    /**
     * Same lazy build as the other getters, holding one DeviceDaoImpl for the device table.
     */
    @Override
    public final DeviceDao deviceListDao() {
        if (this.deviceDao != null) {
            return this.deviceDao;
        } else {
            synchronized (this) {
                if (this.deviceDao == null) {
                    this.deviceDao = new DeviceDaoImpl(this);
                }

                return this.deviceDao;
            }
        }
    }

    /**
     * The instance stored in downloadDao is the one this getter always returns after the first
     * call.
     */
    @Override
    public final download.db.DeviceDao downloadFileDao() {
        if (this.downloadDao != null) {
            return this.downloadDao;
        } else {
            synchronized (this) {
                if (this.downloadDao == null) {
                    this.downloadDao = new DownloadDaoImpl(this);
                }

                return this.downloadDao;
            }
        }
    }

    /**
     * This getter has its own field, uploadDao. It builds a DownloadDaoImpl separate from the one
     * held in downloadDao, so the two getters never return the same object.
     */
    @Override
    public final download.db.DeviceDao fileUploadDao() {
        if (this.uploadDao != null) {
            return this.uploadDao;
        } else {
            synchronized (this) {
                if (this.uploadDao == null) {
                    this.uploadDao = new DownloadDaoImpl(this);
                }

                return this.uploadDao;
            }
        }
    }

    /**
     * The music DAO is built lazily like the rest, stored in musicDao as an UploadDaoImpl and
     * returned as UploadDao.
     */
    @Override
    public final UploadDao musicPlaylistDao() {
        if (this.musicDao != null) {
            return this.musicDao;
        } else {
            synchronized (this) {
                if (this.musicDao == null) {
                    this.musicDao = new UploadDaoImpl(this);
                }

                return this.musicDao;
            }
        }
    }
}
