/*
 * Suspending insert of a new row into the runs table: start_date takes the value captured at
 * construction, and every count, byte total, alarm count and duration starts at zero. The body
 * returns the value insert gives, boxed as a Long. create copies the captured start date and
 * helper into a fresh instance for a new continuation; invoke builds that copy and runs it at once
 * with Unit.
 */
package backup.legacy;

import aa.b_2;

import android.content.ContentValues;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.calrizo.backup.data.legacy.LegacyBackupCrudHelper$saveBackupRunInfo$2", f = "LegacyBackupCrudHelper.kt", l = {}, m = "invokeSuspend")
public final class SaveBackupRunInfoContinuation extends SuspendLambda implements Function2 {
    public final long startDate;
    public final LegacyBackupCrudHelper helper;

    public SaveBackupRunInfoContinuation(long startDate, LegacyBackupCrudHelper helper, Continuation<? super SaveBackupRunInfoContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.startDate = startDate;
        this.helper = helper;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The first argument is ignored; only the continuation differs between copies.
        return (Continuation<Unit>) (Continuation) new SaveBackupRunInfoContinuation(startDate, helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SaveBackupRunInfoContinuation) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        b_2.E0($result);
        long startDate2 = startDate;
        // Zeros go in as Integer values and start_date as a Long, so the row begins with no files
        // or bytes counted.
        ContentValues values = new ContentValues();
        values.put("alarm_count", Integer.valueOf(0));
        values.put("total_files", Integer.valueOf(0));
        values.put("total_bytes", Integer.valueOf(0));
        values.put("uploaded_files", Integer.valueOf(0));
        values.put("uploaded_bytes", Integer.valueOf(0));
        values.put("remaining_files", Integer.valueOf(0));
        values.put("remaining_bytes", Integer.valueOf(0));
        values.put("skipped_files", Integer.valueOf(0));
        values.put("skipped_bytes", Integer.valueOf(0));
        values.put("start_date", Long.valueOf(startDate2));
        values.put("duration", Integer.valueOf(0));
        return Long.valueOf(helper.database.insert("runs", null, values));
    }
}
