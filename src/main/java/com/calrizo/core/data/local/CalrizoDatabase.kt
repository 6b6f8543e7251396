/*
 * Defines the app's Room database: the DAOs it exposes, a chain of schema migrations from version
 * 1 to 14, and one lazily built shared instance. getInstance calls buildDatabase once, and
 * buildDatabase registers every migration so Room can step an older on-disk schema forward one
 * version at a time when the database is opened. Each migration runs a fixed sequence of raw SQL
 * statements. Where a table is replaced, the order is always create the new table, copy the rows,
 * then drop the old one.
 */
package com.calrizo.core.data.local

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.openaccess.R
import app.account.db.AccountDao
import app.devices2.DeviceDao as DeviceListDao
import download.db.DeviceDao as DownloadFileDao
import app.files.db.BriefcaseDao as FileListDao
import music.playlist.UploadDao as MusicDao
import download.db.DeviceDao as FileUploadDao
import app.files.db.BriefcaseDao as FileVersionDao

/**
 * getInstance reuses one instance, while each direct call to buildDatabase creates a new one.
 */
abstract class CalrizoDatabase : RoomDatabase() {

    /**
     * Each accessor returns the DAO for one group of tables; the types are imported under local
     * aliases, so the names here are those aliases.
     */
    abstract fun fileListDao(): FileListDao
    abstract fun deviceListDao(): DeviceListDao
    abstract fun fileVersionDao(): FileVersionDao
    abstract fun fileUploadDao(): FileUploadDao
    abstract fun downloadFileDao(): DownloadFileDao
    abstract fun musicPlaylistDao(): MusicDao
    abstract fun accountInfoDao(): AccountDao

    companion object {

        /**
         * Removes tbl_account_info; a plain DROP TABLE throws if the table is absent, so this step
         * expects it to exist.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val sqlDropTable = "DROP TABLE tbl_account_info"
                database.execSQL(sqlDropTable)
            }
        }


        /**
         * v2: Added account basic info and feature table columns
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // New account table whose columns receive the rows copied from
                    // tbl_user_account below, with id as its primary key.
                    val accountInfoTable = """CREATE TABLE tbl_account_basic_info (
	id INTEGER NOT NULL,
	firstName TEXT NOT NULL,
	lastName TEXT NOT NULL, 
	type INTEGER NOT NULL,
	subDomain TEXT NOT NULL,
	brandId INTEGER NOT NULL,
	status INTEGER NOT NULL,
	username TEXT NOT NULL,
	briefcaseRootId TEXT,
	lastAuthenticatedTime INTEGER NOT NULL,
	brandStrings TEXT,
	hasBillingDetails INTEGER NOT NULL,
	PRIMARY KEY('id')
)"""
                    // fk_account_id links each feature row to an account row; with ON DELETE
                    // CASCADE, deleting an account row also deletes its feature rows while SQLite
                    // foreign key enforcement is on.
                    val featureTable = """CREATE TABLE tbl_white_label_features (
	uniqueId INTEGER NOT NULL,
	fk_account_id INTEGER NOT NULL,
	loginPermitted INTEGER NOT NULL,
	hasBriefcase INTEGER NOT NULL,
	hasBackup INTEGER NOT NULL,
	hasShared INTEGER NOT NULL,
	hasMusic INTEGER NOT NULL,
	hasMusicPlayer INTEGER NOT NULL,
	hasStreaming INTEGER NOT NULL,
	hasSendToApp INTEGER NOT NULL,
	hasTeamFolders INTEGER NOT NULL,
	hasResellerCobranding INTEGER NOT NULL,
	hasResellerWhiteLabel INTEGER NOT NULL,
	PRIMARY KEY('uniqueId'),
	FOREIGN KEY(fk_account_id)
		REFERENCES tbl_account_basic_info (id)
		ON DELETE CASCADE)"""


                    // Copies every account row in one INSERT ... SELECT; the columns pair up by
                    // position, so the nth selected column fills the nth listed column.
                    val transferValues = """
                        INSERT INTO tbl_account_basic_info (id, firstName, lastName, type, subDomain, brandId, status, username, briefcaseRootId, lastAuthenticatedTime, brandStrings, hasBillingDetails) 
                        SELECT id, firstName, lastName, type, subDomain, brandId, status, username, briefcaseRootId, lastAuthenticatedTime, brandStringss, hasBillingDetails
                        FROM tbl_user_account 
                        """.trimIndent()
                    val sqlDropTable = "DROP TABLE tbl_user_account"


                    database.execSQL(accountInfoTable)

                    database.execSQL(featureTable)

                    database.execSQL(transferValues)

                    // Dropped last, because the INSERT above reads from this table.
                    database.execSQL(sqlDropTable)

                } catch (e: Exception) {
                    Log.d("DatabaseHelper", "Failed to perform migration strategy")
                }
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Indexes the feature table created in step 2 to 3 on its key and account link.
                val indexTableFetures =
                    """CREATE INDEX index_tbl_white_label_features ON tbl_white_label_features (uniqueId, fk_account_id)"""

                // Download queue table; retry_count is 0 when an insert leaves it out.
                val downloadsTable = """CREATE TABLE tbl_download_file_info (
	unique_id INTEGER NOT NULL,
	download_file_name TEXT NOT NULL,
	file_size INTEGER NOT NULL, 
	group_id INTEGER NOT NULL,
	download_status TEXT NOT NULL,
	post_download_action TEXT NOT NULL,
	retry_count INTEGER NOT NULL DEFAULT 0,
	PRIMARY KEY('unique_id')
)"""
                val indexTableDownloads =
                    """CREATE INDEX index_tbl_download_file_info ON tbl_download_file_info (unique_id)"""
                database.execSQL(indexTableFetures)
                database.execSQL(downloadsTable)
                // The downloads index has to come after the CREATE TABLE it indexes.
                database.execSQL(indexTableDownloads)
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Cached briefcase listing keyed by unique_id, so each id appears at most once;
                // step 9 to 10 replaces this table.
                val briefcaseTable = """CREATE TABLE tbl_briefcase_list (
	unique_id TEXT NOT NULL,
	type INTEGER NOT NULL,
	name TEXT NOT NULL,
	is_uploaded INTEGER NOT NULL,
	row_version TEXT NOT NULL,
	creation_date TEXT NOT NULL,
	last_modified_date TEXT NOT NULL,
	is_read_only INTEGER,
	is_backup INTEGER NOT NULL,
	share_type TEXT,
	file_size TEXT NOT NULL, 
	version_number INTEGER,
	parent_id TEXT NOT NULL,
	PRIMARY KEY('unique_id')
)"""

                database.execSQL(briefcaseTable)
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // File version rows keyed by version_id; file_id links each version to a file as a
                // plain column with no foreign key constraint.
                val fileVersionTable = """CREATE TABLE tbl_file_versions (
	version_id TEXT NOT NULL,
	version_number INTEGER NOT NULL,
	client_id INTEGER NOT NULL,
	client TEXT,
	timestamp TEXT,
	username TEXT,
	current_upload INTEGER NOT NULL,
	current_version INTEGER NOT NULL,
	size INTEGER NOT NULL, 
	file_id TEXT NOT NULL,
	PRIMARY KEY('version_id')
)"""

                database.execSQL(fileVersionTable)
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given,
                // so existing rows get share_folder_id 0 and filter_tag 0, the tag value of
                // FilterTag.NONE.
                val addNewColumn = """ALTER TABLE tbl_briefcase_list ADD COLUMN share_folder_id INTEGER NOT NULL DEFAULT 0"""

                val filterTagColumn = """ALTER TABLE tbl_briefcase_list ADD COLUMN filter_tag INTEGER NOT NULL DEFAULT 0"""

                database.execSQL(addNewColumn)
                database.execSQL(filterTagColumn)
            }
        }

        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // IF NOT EXISTS leaves the table untouched when it is already present.
                val fileSortOptionsTable = """CREATE TABLE IF NOT EXISTS "tbl_file_sort_options" (
	 unique_id INTEGER NOT NULL,
	 sort_type TEXT NOT NULL,
	 sort_order TEXT NOT NULL,
	 is_enabled INTEGER NOT NULL,
	PRIMARY KEY('unique_id')
)"""

                database.execSQL(fileSortOptionsTable)
            }
        }

        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Existing rows get the default extension, for the same NOT NULL rule as step 6 to
                // 7.
                val briefcaseColumn =
                    """ALTER TABLE tbl_briefcase_list ADD COLUMN file_extension TEXT NOT NULL DEFAULT ''"""

                database.execSQL(briefcaseColumn)

            }
        }


        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Replaces tbl_briefcase_list: row_key becomes the primary key and unique_id
                // becomes an ordinary column, so the same file id can now occur in several rows.
                val candidateTable =
                    """CREATE TABLE IF NOT EXISTS tbl_file_list (
	row_key INTEGER NOT NULL,
	unique_id TEXT NOT NULL,
	type INTEGER NOT NULL,
	name TEXT NOT NULL,
	is_uploaded INTEGER NOT NULL,
	row_version TEXT NOT NULL,
	creation_date TEXT NOT NULL,
	last_modified_date TEXT NOT NULL,
	is_read_only INTEGER,
	is_backup INTEGER NOT NULL,
	share_type TEXT,
	file_size TEXT NOT NULL, 
	version_number INTEGER,
	parent_id TEXT NOT NULL,
	share_folder_id INTEGER NOT NULL DEFAULT 0,
	filter_tag INTEGER NOT NULL DEFAULT 0,
	file_extension TEXT NOT NULL DEFAULT '',
	PRIMARY KEY('row_key')
)"""

                // row_key is left out of the column list; as an INTEGER primary key it stands for
                // the rowid, so SQLite assigns it, for example 1, 2 and 3 for the first three rows
                // copied into an empty table.
                val copyOldTable = """INSERT INTO tbl_file_list(
	 unique_id, 	 type, 	 name, 	 is_uploaded, 	 row_version, 	 creation_date, 	 last_modified_date, 	 is_read_only, 	 is_backup, 	 share_type, 	 file_size, 	 version_number, 	 parent_id, 	 share_folder_id, 	 filter_tag, 	 file_extension )
 SELECT  unique_id,  type,  name,  is_uploaded,  row_version,  creation_date,  last_modified_date,  is_read_only,  is_backup,  share_type,  file_size,  version_number,  parent_id,  share_folder_id,  filter_tag,  file_extension FROM tbl_briefcase_list;"""

                val dropOldTable = """DROP TABLE tbl_briefcase_list"""

                database.execSQL(candidateTable)

                database.execSQL(copyOldTable)

                // The old table is dropped only after the copy, because the copy reads from it.
                database.execSQL(dropOldTable)

            }
        }

        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Existing download rows get is_folder 0.
                val candidateColumn = """ALTER TABLE tbl_download_file_info ADD COLUMN is_folder INTEGER NOT NULL DEFAULT 0"""

                database.execSQL(candidateColumn)

            }
        }

        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Device list table keyed by unique_id; no earlier step creates it, and IF NOT
                // EXISTS leaves an existing table as it is.
                val candidateColumn = """CREATE TABLE IF NOT EXISTS tbl_devices_list (
	unique_id TEXT NOT NULL,
	client_id TEXT NOT NULL,
	file_id TEXT,
	name TEXT NOT NULL,
	active INTEGER NOT NULL,
	last_seen TEXT NOT NULL,
	last_modified_backup TEXT NOT NULL,
	backup_position INTEGER NOT NULL,
	backup_remaining INTEGER NOT NULL,
	backup_size INTEGER NOT NULL,
	client_type TEXT NOT NULL,
	new_client INTEGER NOT NULL, 
	live_client INTEGER NOT NULL,
	PRIMARY KEY('unique_id')
)"""

                database.execSQL(candidateColumn)

            }
        }

        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Every file row cached before this step gets account_id 0.
                val fileListColumn = """ALTER TABLE tbl_file_list ADD COLUMN account_id INTEGER NOT NULL DEFAULT 0"""

                // Playlist rows are keyed by file_id alone, so a file appears at most once
                // whatever its account_id.
                val musicPlaylistTable = """CREATE TABLE IF NOT EXISTS "tbl_music_playlist" (
	 file_id TEXT NOT NULL,
	 title TEXT,
	 artist TEXT,
	 album_artist TEXT ,
	 album_title TEXT ,
	 year TEXT ,
	 genre TEXT ,
	 account_id INTEGER NOT NULL DEFAULT 0 ,
	PRIMARY KEY('file_id')
)"""

                database.execSQL(fileListColumn)

                database.execSQL(musicPlaylistTable)

            }
        }

        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {

                // Composite key: one file_uri can be queued for several target folders, but only
                // once per folder.
                val fileUploadsTable = """CREATE TABLE IF NOT EXISTS "tbl_file_uploads" (
	 file_uri TEXT NOT NULL,
	 file_name TEXT NOT NULL,
	 file_size INTEGER NOT NULL,
	 target_folder_id TEXT NOT NULL,
	 group_id INTEGER NOT NULL,
	 retry_count INTEGER NOT NULL ,
	 sync_status TEXT NOT NULL,
	PRIMARY KEY('file_uri', target_folder_id)
)"""

                // Index on the same two columns that form the primary key.
                val fileUploadsIndexTable = """CREATE INDEX index_tbl_file_uploads ON tbl_file_uploads (file_uri, target_folder_id)"""

                database.execSQL(fileUploadsTable)

                database.execSQL(fileUploadsIndexTable)

            }
        }

        /**
         * Instantiate the database and update it if needs be.
         */
        fun buildDatabase(appContext: Context): CalrizoDatabase {
            // The database file name comes from a string resource.
            val nameOfDatabase = appContext.getString(R.string.local_database)
            // Room picks the steps it needs from the stored version: a file at version 6 runs 6 to
            // 7, then 7 to 8, and so on up the chain. No fallback is configured, so a missing step
            // makes Room throw when the database is opened.
            return Room.databaseBuilder(
                appContext, CalrizoDatabase::class.java,
                nameOfDatabase)
                .addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6,
                    MIGRATION_6_7,
                    MIGRATION_7_8,
                    MIGRATION_8_9,
                    MIGRATION_9_10,
                    MIGRATION_10_11,
                    MIGRATION_11_12,
                    MIGRATION_12_13,
                    MIGRATION_13_14
                )
                .build()
        }

        /**
         * Volatile, so the unlocked read in getInstance sees an instance that another thread set
         * inside the lock.
         */
        @Volatile
        @JvmField
        var instance: CalrizoDatabase? = null

        /**
         * Returns the shared database, building it on first use; the check inside the lock keeps
         * two threads that both saw null from building two instances.
         */
        fun getInstance(context: Context): CalrizoDatabase =
            instance ?: synchronized(this) {
                // The application context is passed so the long-lived singleton does not keep an
                // Activity or other short-lived context reachable.
                instance ?: buildDatabase(context.applicationContext).also { instance = it }
            }


    }
}
