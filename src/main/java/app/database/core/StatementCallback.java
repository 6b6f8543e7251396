/*
 * A Function over a database whose behaviour depends on kind. Kind 0 executes payload as SQL with
 * extra as the bind arguments and returns null. Any other kind compiles the SQL of a
 * BindableQuery, binds its arguments, passes the statement to the Function in extra and returns
 * that function's result. As a task, execute asks the store of the SchedulerJob in payload for the
 * entries of the TransportContext in extra.
 */
package app.database.core;

import b5.SchedulerJob;
import d5.TaskRunner;
import o.Function;
import u4.TransportContext;
import z1.SupportSQLiteDatabase;
import z1.SupportSQLiteProgram;

public final class StatementCallback implements Function, TaskRunner.Task {
    public final int kind;
    public final Object payload;
    public final Object extra;

    public StatementCallback(Object payload, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                ((SupportSQLiteDatabase) obj).execSQL((String) this.payload, (Object[]) this.extra);
                return null;
            default:
                DelegatingOpenHelper.BindableQuery bindableQuery = (DelegatingOpenHelper.BindableQuery) this.payload;
                Function function = (Function) this.extra;
                SupportSQLiteProgram statement = ((SupportSQLiteDatabase) obj).compileStatement(bindableQuery.sql);
                int i = 0;
                // Parameters are 1-based, so list index 0 binds to parameter 1. A value of a type
                // other than null, Long, Double, String or byte[] matches no branch, and that
                // parameter is left unbound.
                while (i < bindableQuery.bindArgs.size()) {
                    int i2 = i + 1;
                    Object obj2 = bindableQuery.bindArgs.get(i);
                    if (obj2 == null) {
                        statement.bindNull(i2);
                    } else if (obj2 instanceof Long) {
                        statement.bindLong(i2, ((Long) obj2).longValue());
                    } else if (obj2 instanceof Double) {
                        statement.bindDouble(i2, ((Double) obj2).doubleValue());
                    } else if (obj2 instanceof String) {
                        statement.bindString(i2, (String) obj2);
                    } else if (obj2 instanceof byte[]) {
                        statement.bindBlob(i2, (byte[]) obj2);
                    }
                    i = i2;
                }
                return function.apply(statement);
        }
    }

    @Override
    public final Object execute() {
        SchedulerJob schedulerJob = (SchedulerJob) this.payload;
        TransportContext transportContext = (TransportContext) this.extra;
        return schedulerJob.store.queryFor(transportContext);
    }
}
