/*
 * Resolves CalrizoDatabase from the scope and returns its deviceListDao(). AppModules registers
 * the result as the DeviceDao singleton, which BackupSetRepositoryDefinition then injects into
 * DevicesRepository. The database itself is not declared in AppModules, so the scope must already
 * provide it.
 */
package app.di;

import app.functional.Function2;

import com.calrizo.core.data.local.CalrizoDatabase;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

/**
 * Provides the DeviceDao taken from the scope's CalrizoDatabase, so every caller shares the
 * database's DAO.
 */
public final class DatabaseDaoDefinition extends Lambda implements Function2 {
    public static final DatabaseDaoDefinition INSTANCE = new DatabaseDaoDefinition();

    public DatabaseDaoDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        CalrizoDatabase database = (CalrizoDatabase) android.support.v4.media.b_2.n((Scope) o, "$this$single", (ParametersHolder) o1, "it", CalrizoDatabase.class, null, null);
        Module appModule = AppModules.appModule;
        Intrinsics.checkNotNullParameter(database, "database");
        return database.deviceListDao();
    }
}
