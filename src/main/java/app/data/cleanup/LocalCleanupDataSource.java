/*
 * Clears a directory tree off the caller's thread: clearCache suspends into Dispatchers.IO through
 * withContext and runs deleteRecursively there, which removes files depth-first before their
 * directories.
 */
package app.data.cleanup;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LocalCleanupDataSource implements CleanupDataSource {

    /**
     * Deletes a directory together with everything in it.
     *
     * @param cacheDirectory The directory to be cleared.
     */
    @Override
    public Object clearCache(File cacheDirectory, Continuation<? super Unit> continuation) {
        // Suspend block handed to withContext; it reads cacheDirectory from clearCache and calls
        // deleteRecursively on the enclosing instance, and create builds a fresh task for each
        // run.
        @DebugMetadata(c = "com.calrizo.core.data.datasource.local.LocalCleanupDataSource$clearCache$2", f = "LocalCleanupDataSource.kt", l = {}, m = "invokeSuspend")
        final class ClearCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {

            ClearCacheTask(Continuation<? super ClearCacheTask> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // A failed resume value is rethrown before any file is touched.
                ResultKt.throwOnFailure(result);
                LocalCleanupDataSource.this.deleteRecursively(cacheDirectory);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new ClearCacheTask((Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                ClearCacheTask task = (ClearCacheTask) (Object) create((CoroutineScope) scope, (Continuation) completion);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
        // Blocking File calls run on the IO dispatcher instead of the caller's thread.
        Object clearCacheSync = BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new ClearCacheTask(null), continuation);
        // COROUTINE_SUSPENDED is passed up so the caller suspends; otherwise the work already
        // finished and Unit is returned.
        return clearCacheSync == CoroutineSingletons.COROUTINE_SUSPENDED ? clearCacheSync : Unit.INSTANCE;
    }

    /**
     * Deletes a directory together with everything in it.
     *
     * @param dir The directory to be deleted.
     */
    public final void deleteRecursively(File dir) {
        // A path that is missing or is a plain file is left alone, so clearCache on a file deletes
        // nothing.
        if (dir.exists() && dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            // listFiles returns null on an I/O error; the children are then skipped, but the
            // directory delete below is still tried and fails if anything remains.
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.isDirectory()) {
                        deleteRecursively(file);
                    } else {
                        file.delete();
                    }
                }
            }
            // File.delete removes only empty directories, so children go first; the boolean
            // results of this and every file delete are not checked.
            dir.delete();
        }
    }
}
