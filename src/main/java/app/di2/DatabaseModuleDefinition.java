package app.di2;

import com.calrizo.backup.data.database.BackupDatabase;
import com.calrizo.core.data.local.CalrizoDatabase;

import app.files.FormatExtensions;

import java.util.Objects;

import backup.legacy.LegacyBackupCrudHelper;

import xi.e0_2;

public final class DatabaseModuleDefinition extends oi.i_2 implements ni.l_2 {
    public static final DatabaseModuleDefinition INSTANCE = new DatabaseModuleDefinition();

    public DatabaseModuleDefinition() {
        super(1);
    }

    /**
     * Registers the database singletons; the backup database binding needs the qualifier derived
     * from the main database definition.
     */
    @Override
    public final Object l(Object receiver) {
        ok.a_2 module = (ok.a_2) receiver;
        e0_2.j(module, "$this$module");
        CalrizoDatabaseDefinition calrizoDatabaseDefinition = CalrizoDatabaseDefinition.INSTANCE;
        Objects.requireNonNull(rk.c_2.e);
        qk.b_2 rootQualifier = rk.c_2.f;
        lk.c_2 singleton = lk.c_2.Singleton;
        ei.w_2 options = ei.w_2.o;
        mk.e calrizoDatabaseFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(CalrizoDatabase.class), null, calrizoDatabaseDefinition, singleton, options), module);
        if (module.a) {
            module.b(calrizoDatabaseFactory);
        }
        // The returned qualifier is used by the next definition.
        qk.b_2 backupDbQualifier = FormatExtensions.createFileRequest(module, calrizoDatabaseFactory, "qualifier_database_backup_db");
        BackupDatabaseDefinition backupDatabaseDefinition = BackupDatabaseDefinition.INSTANCE;
        mk.e backupDatabaseFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BackupDatabase.class), backupDbQualifier, backupDatabaseDefinition, singleton, options), module);
        if (module.a) {
            module.b(backupDatabaseFactory);
        }
        new di.f_2<>(module, backupDatabaseFactory);
        BackupLocalStoreDefinition backupLocalStoreDefinition = BackupLocalStoreDefinition.INSTANCE;
        mk.e backupLocalStoreFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(LegacyBackupCrudHelper.class), null, backupLocalStoreDefinition, singleton, options), module);
        if (module.a) {
            module.b(backupLocalStoreFactory);
        }
        new di.f_2<>(module, backupLocalStoreFactory);
        return di.j_2.a;
    }
}
