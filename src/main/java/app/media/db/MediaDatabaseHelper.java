/*
 * Opens the media SQLite database through one shared helper, bound to the last database name
 * requested, and defines its schema: a media_files table keyed by _id with upload details, and a
 * runs table of per-run counts and result codes. Requesting another name replaces the helper and
 * closes the old one once the new database is open. The schema version is 3, and upgrading to it
 * moves rows from an older media table into media_files.
 */
package app.media.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import android.text.TextUtils;
import app.util.RefCountedCursorFactory;

public final class MediaDatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = MediaDatabaseHelper.class.getSimpleName();
    /**
     * getDatabase reads and replaces both statics while holding the class lock.
     */
    public static MediaDatabaseHelper instance;
    public static String databaseName;

    public static SQLiteDatabase getDatabase(Context context, String dbName, boolean writable) {
        SQLiteOpenHelper helper;
        SQLiteOpenHelper oldInstance = null;
        synchronized (MediaDatabaseHelper.class) {
            // The same name reuses the current helper; opening "a.db" twice uses one helper, while
            // "a.db" then "b.db" builds a second helper and closes the first.
            if (TextUtils.equals(dbName, databaseName)) {
                helper = instance;
            } else {
                // A different database was requested: replace the helper and close the old one afterwards.
                oldInstance = instance;
                instance = new MediaDatabaseHelper(context, dbName);
                databaseName = dbName;
                helper = instance;
            }
        }

        // Opening runs outside the lock, and the finally closes the replaced helper even if
        // opening the new database throws.
        try {
            return writable ? helper.getWritableDatabase() : helper.getReadableDatabase();
        } finally {
            if (oldInstance != null) {
                oldInstance.close();
            }
        }
    }

    public MediaDatabaseHelper(Context context, String dbName) {
        // Version 3 with a RefCountedCursorFactory for cursors; a database file with a lower
        // version triggers onUpgrade on first open.
        super(context, dbName, new RefCountedCursorFactory(), 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "Creating database");
        db.execSQL("CREATE TABLE IF NOT EXISTS media_files (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "media_id INTEGER NOT NULL default 0, " +
                "media_uri TEXT NOT NULL, " +
                "media_size INTEGER NOT NULL, " +
                "media_date_modified INTEGER NOT NULL, " +
                "media_date_taken INTEGER NOT NULL, " +
                "media_display_name TEXT NOT NULL, " +
                "last_seen_run INTEGER NOT NULL, " +
                "uploaded_file_id TEXT, " +
                "uploaded_file_name TEXT, " +
                "uploaded_file_size INTEGER)");

        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS media_uris_idx ON media_files (_id, media_uri)");
        // SQLite unique indexes allow many NULLs, so rows not yet uploaded don't clash here, while
        // two rows with the same uploaded name do.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS uploaded_file_name_idx ON media_files (uploaded_file_name)");
        db.execSQL("CREATE TABLE IF NOT EXISTS runs (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "alarm_count INTEGER NOT NULL, " +
                "total_files INTEGER NOT NULL, " +
                "total_bytes INTEGER NOT NULL, " +
                "uploaded_files INTEGER NOT NULL, " +
                "uploaded_bytes INTEGER NOT NULL, " +
                "remaining_files INTEGER NOT NULL, " +
                "remaining_bytes INTEGER NOT NULL, " +
                "skipped_files INTEGER NOT NULL, " +
                "skipped_bytes INTEGER NOT NULL, " +
                "start_date INTEGER NOT NULL, " +
                "duration INTEGER NOT NULL, " +
                "result_code INTEGER, " +
                "error_code INTEGER, " +
                "error_message TEXT)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, String.format("Upgrading database from version %d to version %d", oldVersion, newVersion));
        // Only a target of 3 runs the migration; any other newVersion goes straight to onCreate.
        if (newVersion == 3) {
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS media_files (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "media_id INTEGER NOT NULL default 0, " +
                        "media_uri TEXT NOT NULL, " +
                        "media_size INTEGER NOT NULL, " +
                        "media_date_modified INTEGER NOT NULL, " +
                        "media_date_taken INTEGER NOT NULL, " +
                        "media_display_name TEXT NOT NULL, " +
                        "last_seen_run INTEGER NOT NULL, " +
                        "uploaded_file_id TEXT, " +
                        "uploaded_file_name TEXT, " +
                        "uploaded_file_size INTEGER)");

                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS media_uris_idx ON media_files (_id, media_uri)");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS uploaded_file_name_idx ON media_files (uploaded_file_name)");

                // media_id is not copied and takes its default of 0, while _id values carry over
                // unchanged.
                db.execSQL("INSERT INTO media_files(" +
                        "_id, media_uri, media_size, media_date_modified, media_date_taken, media_display_name, last_seen_run, uploaded_file_id, uploaded_file_name, uploaded_file_size) " +
                        "SELECT _id, media_uri, media_size, media_date_modified, media_date_taken, media_display_name, last_seen_run, uploaded_file_id, uploaded_file_name, uploaded_file_size " +
                        "FROM media");

                db.execSQL("DROP TABLE media");

            } catch (Exception ex) {
                ex.printStackTrace();
                db.execSQL("DROP TABLE IF EXISTS media");
                db.execSQL("DROP TABLE IF EXISTS runs");
            }
        }

        // IF NOT EXISTS makes this a no-op for tables that survived and recreates any that were
        // dropped.
        onCreate(db);
    }
}
