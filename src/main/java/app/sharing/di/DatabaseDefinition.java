/*
 * Resolves CalrizoDatabase from the scope and wraps it in a MusicDao, which AccountListDefinition
 * later gets by class when it builds the repository.
 */
package app.sharing.di;

import com.calrizo.core.data.local.CalrizoDatabase;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the shared-accounts DAO over the app database; registered under MusicDao.
 */
public final class DatabaseDefinition extends Lambda implements Function2 {
    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();

    public DatabaseDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        CalrizoDatabase database = (CalrizoDatabase) android.support.v4.media.b_2.n((org.koin.core.scope.Scope) receiver, "$this$single",
                (org.koin.core.parameter.ParametersHolder) parameters, "it", CalrizoDatabase.class, null, null);
        org.koin.core.module.Module module = SharingModule.sharingModule;
        // The database is checked non-null before the DAO is built, so a null lookup fails here.
        Intrinsics.checkNotNullParameter(database, "database");
        return new sharing.dao.MusicDao(database);
    }
}
