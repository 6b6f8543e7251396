/*
 * Creates SQLite cursors whose driver pins the database. The factory wraps the query's own driver
 * in a counting driver that acquires a database reference when it is built and releases that
 * reference when the cursor closes. All other driver calls pass straight through, so requeries,
 * deactivation and bind arguments behave as they do with the wrapped driver. The database
 * therefore cannot drop its last reference while a cursor from this factory is still open.
 */
package app.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.util.Log;

public final class RefCountedCursorFactory implements SQLiteDatabase.CursorFactory {

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        RefCountedCursorDriver driver = new RefCountedCursorDriver(db, masterQuery);
        return new SQLiteCursor(db, driver, editTable, query);
    }

    /**
     * Holds a reference on the database for as long as the cursor is open and
     * releases it once, when the cursor is closed.
     */
    public static final class RefCountedCursorDriver implements SQLiteCursorDriver {

        public static final String TAG = RefCountedCursorDriver.class.getSimpleName();
        public final SQLiteClosable closable;
        public final SQLiteCursorDriver driver;
        /**
         * Guards the single release; it is set before delegating, so a repeated close only logs a
         * warning and never releases twice.
         */
        public boolean closed;

        public RefCountedCursorDriver(SQLiteClosable closable, SQLiteCursorDriver driver) {
            this.closed = false;
            this.closable = closable;
            this.driver = driver;
            // A cursor that is never closed keeps this reference indefinitely.
            closable.acquireReference();
        }

        @Override
        public void cursorClosed() {
            if (closed) {
                Log.w(TAG, "Ignoring repeated call to cursorClosed");
                return;
            }
            closed = true;
            driver.cursorClosed();
            closable.releaseReference();
        }

        @Override
        public void cursorDeactivated() {
            // Deactivation leaves the database reference held; only cursorClosed gives it back.
            driver.cursorDeactivated();
        }

        @Override
        public void cursorRequeried(Cursor cursor) {
            driver.cursorRequeried(cursor);
        }

        @Override
        public Cursor query(SQLiteDatabase.CursorFactory factory, String[] selectionArgs) {
            return driver.query(factory, selectionArgs);
        }

        @Override
        public void setBindArguments(String[] bindArgs) {
            driver.setBindArguments(bindArgs);
        }
    }
}
