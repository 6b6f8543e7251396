package app.di3;

import android.support.v4.media.ScopeHelpers;

import com.calrizo.core.data.local.CalrizoDatabase;

import app.functional.Function2;

import modules.Module;

import parameter.DefinitionParameters;

import runtime.Lambda;

import scope.Scope;

import support.Intrinsics;

/**
 * Single definition exposing the file list DAO of the shared CalrizoDatabase.
 */
public final class DatabaseDefinition extends Lambda implements Function2 {
    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();
    @Override
    public final Object invoke(Object receiver, Object params) {
        CalrizoDatabase database = (CalrizoDatabase) ScopeHelpers.checkedGet((Scope) receiver, "$this$single",
                (DefinitionParameters) params, "it", CalrizoDatabase.class, null, null);
        Module module = AuthenticationModule.module;
        Intrinsics.checkNotNullParameter(database, "database");
        // The DAO comes from the database instance, so both share one underlying database.
        return database.fileListDao();
    }

    public DatabaseDefinition() {
        super(2);
    }
}
