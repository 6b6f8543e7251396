/*
 * Definition function for the qualified BackupDatabase singleton in DatabaseModuleDefinition: it
 * takes a Context and AccountEssentials from the scope and returns one process-wide
 * BackupDatabase, created for the current account on first use.
 */
package app.di2;

import account.sync.AccountEssentials;

import android.content.Context;

import com.calrizo.backup.data.database.BackupDatabase;

import java.util.Objects;

import xi.e0_2;

public final class BackupDatabaseDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final BackupDatabaseDefinition INSTANCE = new BackupDatabaseDefinition();

    public BackupDatabaseDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object single, Object parameterSet) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) single;
        Context context = android.support.v4.media.a_2.h(scope, "$this$single", (org.koin.core.parameter.ParametersHolder) parameterSet, "it", scope);
        // AccountEssentials must be bound unqualified in a loaded module; its accountId selects
        // the database created below.
        AccountEssentials essentials = (AccountEssentials) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null);
        org.koin.core.module.Module module = DatabaseModule.module;
        e0_2.j(context, "context");
        e0_2.j(essentials, "accountEssentials");
        BackupDatabase.Companion companion = BackupDatabase.Companion;
        int accountId = essentials.accountId;
        Objects.requireNonNull(companion);
        // Double-checked creation: the unlocked read skips the lock once BackupDatabase.instance
        // is set, and the re-read under the companion's lock stops two racing callers from both
        // calling create. Later calls return that instance whatever accountId they carry: created
        // for account 3, it is still returned when essentials report 5.
        BackupDatabase backupDatabase = BackupDatabase.instance;
        if (backupDatabase == null) {
            synchronized (companion) {
                backupDatabase = BackupDatabase.instance;
                if (backupDatabase == null) {
                    backupDatabase = BackupDatabase.instance = companion.create(context, accountId);
                }
            }
        }
        return backupDatabase;
    }
}
