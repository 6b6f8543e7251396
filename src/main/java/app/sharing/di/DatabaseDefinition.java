package app.sharing.di;

import com.calrizo.core.data.local.CalrizoDatabase;

import app.functional.Function2;

import oi.Lambda;

import xi.Intrinsics;

/**
 * Supplies the music playlist DAO from the shared database; registered under MusicDao.
 */
public final class DatabaseDefinition extends Lambda implements Function2 {
    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();

    public DatabaseDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        CalrizoDatabase database = (CalrizoDatabase) android.support.v4.media.b_2.n((sk.b_2) receiver, "$this$single",
                (pk.a_2) parameters, "it", CalrizoDatabase.class, null, null);
        ok.a_2 module = SharingModule.sharingModule;
        Intrinsics.j(database, "database");
        return database.musicPlaylistDao();
    }
}
