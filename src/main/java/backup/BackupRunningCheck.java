/*
 * Coroutine body that reports whether the first work entry for a backup tag is running. It builds
 * a lookup for the tag's string, runs it on the executor held by the object obtained for the
 * context, and blocks on the resulting list. It returns TRUE only when that first entry's state is
 * RUNNING.
 */
package backup;

import android.content.Context;

import di.j_2;

import gi.d_2;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import l2.y;

import m2.c0_2;

import app.functional.p;

import v2.t_2;
import v2.u_2;

@ii.e(c = "com.calrizo.backup.utils.BackupExtensionsKt$isBackupRunning$2", f = "BackupExtensions.kt", l = {}, m = "invokeSuspend")
public final class BackupRunningCheck extends ii.h_2 implements p {
    public final Context context;
    public final BackupTag tag;

    @Override
    public final Object invokeSuspend(Object $result) {
        aa.b_2.E0($result);
        c0_2 workManager = c0_2.d(context);
        String tagStr = tag.tag;
        Objects.requireNonNull(workManager);
        u_2 runnable = new t_2(workManager, tagStr);
        ((x2.b_2) workManager.d).a.execute(runnable);
        // get() blocks the calling thread until the lookup has finished.
        List<y> listenableFuture = (List) runnable.o.get();
        Iterator<y> it = listenableFuture.iterator();
        Object obj = null;
        if (it.hasNext()) {
            obj = it.next();
        }
        y workInfo = (y) obj;
        // An empty list leaves workInfo null, which reports FALSE.
        if (workInfo != null) {
            y.a_2 state = workInfo.b;
            return Boolean.valueOf(y.a_2.RUNNING == state);
        }
        return Boolean.FALSE;
    }

    public BackupRunningCheck(Context context, BackupTag backupTag, d_2<? super BackupRunningCheck> continuation) {
        super(2, (d_2) continuation);
        this.context = context;
        this.tag = backupTag;
    }

    @Override
    public final d_2<j_2> create(Object value, d_2<?> completion) {
        return (d_2) new BackupRunningCheck(context, tag, (d_2) completion);
    }

    @Override
    public final Object k(Object p1, Object p2) {
        // Each call builds a fresh instance for the given continuation and runs its body at once,
        // with the unit value as the result.
        return new BackupRunningCheck(context, tag, (d_2) p2).invokeSuspend(j_2.a);
    }
}
