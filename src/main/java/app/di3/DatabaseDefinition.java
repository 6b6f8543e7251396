/*
 * Fetches the CalrizoDatabase from the Koin scope and returns the result of its accountInfoDao
 * method. Anything resolved through this definition therefore receives the DAO, not the database
 * itself.
 */
package app.di3;

import android.support.v4.media.ScopeHelpers;

import com.calrizo.core.data.local.CalrizoDatabase;

import app.functional.Function2;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single definition exposing the account DAO of the shared CalrizoDatabase, registered for AccountDao.
 */
public final class DatabaseDefinition extends Lambda implements Function2 {
    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();
    @Override
    public final Object invoke(Object receiver, Object params) {
        // The scope and the parameters holder are handed to ScopeHelpers.checkedGet with the
        // CalrizoDatabase class, using no qualifier and no parameters.
        CalrizoDatabase database = (CalrizoDatabase) ScopeHelpers.checkedGet((Scope) receiver, "$this$single",
                (ParametersHolder) params, "it", CalrizoDatabase.class, null, null);
        Module module = AppModules.appModule;
        Intrinsics.checkNotNullParameter(database, "database");
        // The DAO is taken from whichever database instance the scope returned, so its lifetime
        // follows that instance.
        return database.accountInfoDao();
    }

    public DatabaseDefinition() {
        super(2);
    }
}
