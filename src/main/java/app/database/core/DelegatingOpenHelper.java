/*
 * Open helper that forwards the delegate accessor, the database name and the write-ahead logging
 * setting to a wrapped SupportSQLiteOpenHelper, while close goes to the separate object held in
 * transactionBody. BindableQuery holds an SQL string and its bind arguments in order, which
 * StatementCallback reads to compile and bind a statement.
 */
package app.database.core;

import java.util.ArrayList;
import java.util.Objects;

import z1.SupportSQLiteDatabase;
import z1.SupportSQLiteOpenHelper;
import z1.SupportSQLiteStatement;

public final class DelegatingOpenHelper implements SupportSQLiteOpenHelper, OpenHelperDelegate {

    public SupportSQLiteOpenHelper delegate;
    public UnsupportedDatabase transactionBody;

    @Override
    public final SupportSQLiteOpenHelper getDelegate() { return this.delegate; }

    @Override
    public final String getDatabaseName() { return this.delegate.getDatabaseName(); }

    @Override
    public final SupportSQLiteDatabase W() { Objects.requireNonNull(this.transactionBody); throw null; }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) { this.delegate.setWriteAheadLoggingEnabled(enabled); }

    @Override
    public final void close() { this.transactionBody.close(); }

    public static final class UnsupportedDatabase implements SupportSQLiteDatabase {

        @Override
        public final void close() { throw null; }
    }

    public static final class BindableQuery implements SupportSQLiteStatement {

        public String sql;
        /**
         * Bound by position, with index 0 going to parameter 1.
         */
        public ArrayList<Object> bindArgs;
    }
}
