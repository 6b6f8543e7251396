/*
 * Room-style data access for the tbl_music_playlist table, mapping each row to a MusicFileDto.
 * Each operation wraps its work in a Callable and hands it to CoroutinesRoom.execute with the
 * caller's continuation, which delivers the result. Writes run inside an explicit transaction on
 * the one RoomDatabase. Inserts go through a reusable insertion adapter, clearing uses a shared
 * prepared statement, and delete-by-id compiles a fresh statement sized to its id list.
 */
package music.playlist;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrizo.music.data.dto.MusicFileDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.StringUtil;
import text.StringBuilders;

public final class UploadDaoImpl implements UploadDao {
    public final DeleteAllAdapter deleteAdapter;
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;

    /**
     * Shared statement that empties the whole table; each statement acquired from it must be
     * released, as clear does in its finally block.
     */
    public static final class DeleteAllAdapter extends SharedSQLiteStatement {
        @Override
        public final String createQuery() {
            return "DELETE FROM tbl_music_playlist";
        }

        public DeleteAllAdapter(RoomDatabase database) {
            super(database);
        }
    }

    /**
     * Binds one MusicFileDto to the eight-column insert; insert(list) applies this binding to each
     * element in turn.
     */
    public static final class InsertAdapter extends EntityInsertionAdapter {
        @Override
        public final String createQuery() {
            // OR REPLACE means a row that hits a uniqueness conflict is removed and the new one
            // written, instead of the insert failing.
            return "INSERT OR REPLACE INTO `tbl_music_playlist` (`file_id`,`title`,`artist`,`album_artist`,`album_title`,`year`,`genre`,`account_id`) VALUES (?,?,?,?,?,?,?,?)";
        }

        public InsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object o) {
            MusicFileDto musicFileDto = (MusicFileDto) o;
            if (musicFileDto.getFileId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, musicFileDto.getFileId());
            }
            if (musicFileDto.getTitle() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, musicFileDto.getTitle());
            }
            if (musicFileDto.getArtist() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, musicFileDto.getArtist());
            }
            if (musicFileDto.getAlbumArtists() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, musicFileDto.getAlbumArtists());
            }
            if (musicFileDto.getAlbumTitle() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, musicFileDto.getAlbumTitle());
            }
            if (musicFileDto.getYear() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, musicFileDto.getYear());
            }
            if (musicFileDto.getGenre() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, musicFileDto.getGenre());
            }
            // The account id is bound as a long with no null check, and getAll reads it back with
            // getInt.
            statement.bindLong(8, musicFileDto.getAccountId());
        }
    }

    public UploadDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database);
        this.deleteAdapter = new DeleteAllAdapter(database);
    }

    @Override // music.playlist.UploadDao
    public final Object insertAll(final List<MusicFileDto> list, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run this callable as a write in a transaction context.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // All inserts share one transaction: if any element throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the whole batch
                // back.
                UploadDaoImpl.this.database.beginTransaction();
                try {
                    UploadDaoImpl.this.insertAdapter.insert(list);
                    UploadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UploadDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // music.playlist.UploadDao
    public final Object deleteByIds(final List<String> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // One placeholder per id: three ids give DELETE FROM tbl_music_playlist WHERE
                // file_id IN (?,?,?), while an empty list gives IN (), which SQLite accepts and
                // which matches no row.
                StringBuilder builder = StringBuilders.newBuilder("DELETE FROM tbl_music_playlist WHERE file_id IN (");
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                // Compiled on each call because the placeholder count depends on the list size.
                SupportSQLiteStatement statement = UploadDaoImpl.this.database.compileStatement(builder.toString());
                // Positions start at 1 and advance once per id, null or not, so each id lands on
                // its own placeholder; a null id is bound as NULL, which no file_id equals under
                // SQL comparison.
                int i = 1;
                for (String fileId : list) {
                    if (fileId == null) {
                        statement.bindNull(i);
                    } else {
                        statement.bindString(i, fileId);
                    }
                    i++;
                }
                UploadDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    UploadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UploadDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // music.playlist.UploadDao
    public final Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Acquired before the transaction and released in the finally after
                // endTransaction, so the shared statement goes back even when the delete throws.
                SupportSQLiteStatement statement = UploadDaoImpl.this.deleteAdapter.acquire();
                UploadDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    UploadDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UploadDaoImpl.this.database.endTransaction();
                    UploadDaoImpl.this.deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override // music.playlist.UploadDao
    public final Object getAll(Continuation<? super List<MusicFileDto>> continuation) {
        // Pooled query with no bind arguments; it is released in the callable's finally, after the
        // cursor closes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_music_playlist", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // False runs this read outside a transaction.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<MusicFileDto>>() {
            @Override // java.util.concurrent.Callable
            public List<MusicFileDto> call() {
                Cursor cursor = DBUtil.query(UploadDaoImpl.this.database, query, false);
                try {
                    // Columns are looked up by name on each call; if one is missing, an
                    // IllegalArgumentException is thrown before any row is read.
                    int fileIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "file_id");
                    int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int artistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
                    int albumArtistColumn = CursorUtil.getColumnIndexOrThrow(cursor, "album_artist");
                    int albumTitleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "album_title");
                    int yearColumn = CursorUtil.getColumnIndexOrThrow(cursor, "year");
                    int genreColumn = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
                    int accountIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                    // Sized to the row count, so an empty table yields an empty list, never null.
                    ArrayList arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Genre starts null and is only overwritten when its column holds a value,
                        // the same null mapping the other text columns use inline.
                        String genre = null;
                        String fileId = cursor.isNull(fileIdColumn) ? null : cursor.getString(fileIdColumn);
                        String title = cursor.isNull(titleColumn) ? null : cursor.getString(titleColumn);
                        String artist = cursor.isNull(artistColumn) ? null : cursor.getString(artistColumn);
                        String albumArtist = cursor.isNull(albumArtistColumn) ? null : cursor.getString(albumArtistColumn);
                        String albumTitle = cursor.isNull(albumTitleColumn) ? null : cursor.getString(albumTitleColumn);
                        String year = cursor.isNull(yearColumn) ? null : cursor.getString(yearColumn);
                        if (!cursor.isNull(genreColumn)) {
                            genre = cursor.getString(genreColumn);
                        }
                        arrayList.add(new MusicFileDto(fileId, title, artist, albumArtist, albumTitle, year, genre, cursor.getInt(accountIdColumn)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
