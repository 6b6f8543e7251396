/*
 * Definition function for the LegacyBackupCrudHelper singleton: it locates backup.db inside the
 * account's backup directory, opens it through MediaDatabaseHelper and pairs the opened
 * SQLiteDatabase with a Context.
 */
package app.di2;

import account.sync.AccountEssentials;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import backup.legacy.LegacyBackupCrudHelper;

import app.media.db.MediaDatabaseHelper;

import util.ViewModelScopes;

import xi.e0_2;
import xi.y0_2;

public final class BackupLocalStoreDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final BackupLocalStoreDefinition INSTANCE = new BackupLocalStoreDefinition();

    public BackupLocalStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object single, Object parameterSet) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) single;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) parameterSet;
        e0_2.j(scope, "$this$single");
        e0_2.j(parameters, "it");
        // Two Contexts are taken from the scope: the first goes to LegacyBackupCrudHelper, the
        // second is used to find and open the database file.
        Context context = y0_2.d(scope);
        Context databaseContext = y0_2.d(scope);
        AccountEssentials essentials = (AccountEssentials) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null);
        org.koin.core.module.Module module = DatabaseModule.module;
        e0_2.j(databaseContext, "context");
        e0_2.j(essentials, "accountEssentials");
        // Example: for accountId 4, ViewModelScopes.backupDirectory(context, 4) gives a directory
        // D, and the file opened is D/backup.db.
        File backupDirectory = ViewModelScopes.backupDirectory(databaseContext, essentials.accountId);
        File databasePath = new File(backupDirectory, "backup.db");
        String path = databasePath.getPath();
        SQLiteDatabase database = MediaDatabaseHelper.getDatabase(databaseContext, path, true);
        e0_2.i(database, "getDatabase(context, backupDatabasePath, true)");
        return new LegacyBackupCrudHelper(context, database);
    }
}
