/*
 * Singleton body that returns the upload DAO from the resolved CalrizoDatabase.
 * AppModuleDefinition registers it as DeviceDao, so the DAO is fetched from the database only
 * once.
 */
package app.di4;

import com.calrizo.core.data.local.CalrizoDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import xi.e0_2;

public final class DatabaseDaoFactory extends Lambda implements Function2 {
    public static final DatabaseDaoFactory INSTANCE = new DatabaseDaoFactory();

    public DatabaseDaoFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The database is looked up by its class, with no qualifier or parameters.
        CalrizoDatabase calrizoDatabase = (CalrizoDatabase) android.support.v4.media.b_2.n((org.koin.core.scope.Scope) receiver, "$this$single", (org.koin.core.parameter.ParametersHolder) parameters, "it", CalrizoDatabase.class, null, null);
        org.koin.core.module.Module module = AppModuleHolder.appModule;
        e0_2.j(calrizoDatabase, "database");
        // The result of fileUploadDao() is what gets bound as DeviceDao.
        return calrizoDatabase.fileUploadDao();
    }
}
