package app.di4;

import com.calrizo.core.data.local.CalrizoDatabase;

import app.functional.p;

import xi.e0_2;

/**
 * Exposes the upload DAO from the database singleton, so every consumer shares the DAO of that one
 * database.
 */
public final class DatabaseDaoFactory extends oi.i_2 implements p {
    public static final DatabaseDaoFactory INSTANCE = new DatabaseDaoFactory();

    public DatabaseDaoFactory() {
        super(2);
    }

    @Override
    public final Object k(Object receiver, Object parameters) {
        CalrizoDatabase calrizoDatabase = (CalrizoDatabase) android.support.v4.media.b_2.n((sk.b_2) receiver, "$this$single", (pk.a_2) parameters, "it", CalrizoDatabase.class, null, null);
        ok.a_2 module = AppModuleHolder.appModule;
        e0_2.j(calrizoDatabase, "database");
        return calrizoDatabase.fileUploadDao();
    }
}
