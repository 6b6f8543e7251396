/*
 * Writes FileVersionDTO objects into the versions table through Room's insertion adapter.
 * createQuery supplies an INSERT OR REPLACE with ten placeholders, and bind fills them from one
 * DTO in the column order listed there.
 */
package app.files.db;

import com.calrizo.briefcase.data.dto.FileVersionDTO;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FileVersionInsertion extends EntityInsertionAdapter {
    public FileVersionInsertion(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Unlike the file and sort option inserts, version_id is bound as given, with no nullif
        // around it. A row that conflicts on a unique constraint is replaced rather than rejected.
        return "INSERT OR REPLACE INTO `tbl_file_versions` (`version_id`,`version_number`,`client_id`,`timestamp`,`client`,`username`,`current_upload`,`current_version`,`size`,`file_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // A non-FileVersionDTO argument fails this cast with ClassCastException.
        FileVersionDTO entity = (FileVersionDTO) o;
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        // version_number, client_id and size are bound as numbers with no null branch; size goes
        // in as a long, which is how the reader takes it back.
        statement.bindLong(2, entity.getVersionNumber());
        statement.bindLong(3, entity.getClientId());
        if (entity.getTimestamp() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getTimestamp());
        }
        if (entity.getClient() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getClient());
        }
        if (entity.getUserName() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getUserName());
        }
        // Both flags are stored as 1 or 0, and the reader turns any non-zero value back into true.
        statement.bindLong(7, entity.getCurrentUpload() ? 1L : 0L);
        statement.bindLong(8, entity.getCurrentVersion() ? 1L : 0L);
        statement.bindLong(9, entity.getSize());
        // file_id is bound last. The reader sets it through setFileId after construction, and the
        // version delete and select filter on it.
        if (entity.getFileId() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getFileId());
        }
    }
}
