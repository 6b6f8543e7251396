/*
 * Definition function for the unqualified CalrizoDatabase singleton in DatabaseModuleDefinition;
 * unlike BackupDatabaseDefinition it needs only a Context, not account data.
 */
package app.di2;

import android.content.Context;

import com.calrizo.core.data.local.CalrizoDatabase;

import java.util.Objects;

import xi.e0_2;

public final class CalrizoDatabaseDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final CalrizoDatabaseDefinition INSTANCE = new CalrizoDatabaseDefinition();

    public CalrizoDatabaseDefinition() {
        super(2);
    }

    /**
     * Returns the shared CalrizoDatabase, creating it under a lock on the companion if no
     * instance exists yet.
     */
    @Override
    public final Object invoke(Object single, Object parameterSet) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) single;
        Context context = android.support.v4.media.a_2.h(scope, "$this$single", (org.koin.core.parameter.ParametersHolder) parameterSet, "it", scope);
        org.koin.core.module.Module module = DatabaseModule.module;
        e0_2.j(context, "context");
        CalrizoDatabase.Companion companion = CalrizoDatabase.Companion;
        Objects.requireNonNull(companion);
        // Fast path: once CalrizoDatabase.instance is set, no lock is taken and that instance is
        // returned.
        CalrizoDatabase calrizoDatabase = CalrizoDatabase.instance;
        if (calrizoDatabase == null) {
            synchronized (companion) {
                // Re-read under the lock: a thread that waited here sees the instance stored by
                // the thread that held the lock and returns it instead of calling getInstance a
                // second time.
                calrizoDatabase = CalrizoDatabase.instance;
                if (calrizoDatabase == null) {
                    calrizoDatabase = CalrizoDatabase.instance = companion.getInstance(context);
                }
            }
        }
        return calrizoDatabase;
    }
}
