/*
 * Declares the database Koin bindings, all as root-scope singletons: the CalrizoDatabase, a
 * qualified BackupDatabase, and the LegacyBackupCrudHelper over the legacy backup.db file. Each
 * singleton's factory goes through the module's created-at-start check, and the CalrizoDatabase
 * factory is then fed to FormatExtensions.createFileRequest, whose qualifier marks the
 * BackupDatabase binding. The BackupDatabase and LegacyBackupCrudHelper definitions both resolve
 * AccountEssentials, so the container must hold that binding before either is first requested.
 */
package app.di2;

import com.calrizo.backup.data.database.BackupDatabase;
import com.calrizo.core.data.local.CalrizoDatabase;

import app.files.FormatExtensions;

import java.util.Objects;

import backup.legacy.LegacyBackupCrudHelper;

import xi.e0_2;

public final class DatabaseModuleDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final DatabaseModuleDefinition INSTANCE = new DatabaseModuleDefinition();

    public DatabaseModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        org.koin.core.module.Module module = (org.koin.core.module.Module) receiver;
        e0_2.j(module, "$this$module");
        CalrizoDatabaseDefinition calrizoDatabaseDefinition = CalrizoDatabaseDefinition.INSTANCE;
        Objects.requireNonNull(org.koin.core.registry.ScopeRegistry.Companion);
        org.koin.core.qualifier.Qualifier rootQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind singleton = org.koin.core.definition.Kind.Singleton;
        java.util.List options = kotlin.collections.CollectionsKt.emptyList();
        // CalrizoDatabaseDefinition returns the companion-held instance, so once created this
        // singleton and CalrizoDatabase.instance are the same object.
        org.koin.core.instance.SingleInstanceFactory calrizoDatabaseFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CalrizoDatabase.class), null, calrizoDatabaseDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(calrizoDatabaseFactory);
        }
        // The returned qualifier is used by the next definition.
        org.koin.core.qualifier.Qualifier backupDbQualifier = FormatExtensions.createFileRequest(module, calrizoDatabaseFactory, "qualifier_database_backup_db");
        BackupDatabaseDefinition backupDatabaseDefinition = BackupDatabaseDefinition.INSTANCE;
        // BackupDatabase is qualified, so callers must pass the qualifier derived from
        // "qualifier_database_backup_db" to receive it.
        org.koin.core.instance.SingleInstanceFactory backupDatabaseFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BackupDatabase.class), backupDbQualifier, backupDatabaseDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(backupDatabaseFactory);
        }
        new kotlin.Pair<>(module, backupDatabaseFactory);
        BackupLocalStoreDefinition backupLocalStoreDefinition = BackupLocalStoreDefinition.INSTANCE;
        // LegacyBackupCrudHelper is unqualified and opens backup.db itself; it does not go through
        // the BackupDatabase binding.
        org.koin.core.instance.SingleInstanceFactory backupLocalStoreFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LegacyBackupCrudHelper.class), null, backupLocalStoreDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(backupLocalStoreFactory);
        }
        new kotlin.Pair<>(module, backupLocalStoreFactory);
        return kotlin.Unit.INSTANCE;
    }
}
