/*
 * Holds the resume state of getBackupFileCursor: it records the resumed value, sets the top bit of
 * continuationLabel, and calls getBackupFileCursor again with the helper, a null entity and
 * itself.
 */
package backup.legacy;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.calrizo.backup.data.legacy.LegacyBackupCrudHelper", f = "LegacyBackupCrudHelper.kt", l = {265}, m = "getBackupFileCursor")
public final class GetBackupFileCursorContinuation extends ContinuationImpl {
    public Object result;
    public int continuationLabel;
    public final LegacyBackupCrudHelper helper;

    public GetBackupFileCursorContinuation(LegacyBackupCrudHelper helper, Continuation<? super GetBackupFileCursorContinuation> continuation) {
        super((Continuation) continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets only bit 31, so label 1 becomes 0x80000001 and the
        // lower bits survive.
        this.continuationLabel |= Integer.MIN_VALUE;
        return LegacyBackupCrudHelper.getBackupFileCursor(helper, null, this);
    }
}
