/*
 * Supplies the file-list DAO by resolving the CalrizoDatabase from the scope and returning what
 * its fileListDao method hands out.
 */
package app.koin;

import android.support.v4.media.ScopeHelpers;

import app.functional.Function2;

import com.calrizo.core.data.local.CalrizoDatabase;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class DatabaseDaoModule extends Lambda implements Function2 {

    public static final DatabaseDaoModule INSTANCE;

    public DatabaseDaoModule()
    {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object params) {
        // checkedGet receives the scope and the parameter holder, each with its name, plus the
        // class to resolve with no qualifier and no parameters; the result is cast to
        // CalrizoDatabase.
        final CalrizoDatabase database = (CalrizoDatabase) ScopeHelpers.checkedGet((Scope) receiver, "$this$single", (ParametersHolder) params, "it", CalrizoDatabase.class, null, null);
        final Module appModule = AppModule.appModule;
        Intrinsics.checkNotNullParameter(database, "database");
        return database.fileListDao();
    }

    static
    {
        INSTANCE = new DatabaseDaoModule();
    }
}
