/*
 * Blocks the running coroutine's thread until the upload service's network latch is released, run
 * as a coroutine lambda. It installs a fresh single-count CountDownLatch on the service and waits
 * on it, so a single countDown on that latch from elsewhere ends the wait.
 */
package upload.service;

import com.calrizo.filetransfer.service.CalrizoFileUploadService;

import continuation.Continuation;

import core.Unit;

import app.functional.Function2;

import internal.DebugMetadata;
import internal.SuspendLambda;

import java.util.concurrent.CountDownLatch;

import runtime.CoroutineScope;

import scopes.ViewModelScopes;

@DebugMetadata(c = "com.calrizo.filetransfer.service.CalrizoFileUploadService$waitForNetwork$1", f = "CalrizoFileUploadService.kt", l = {}, m = "invokeSuspend")
public final class WaitForNetworkContinuation extends SuspendLambda implements Function2 {

    public final CalrizoFileUploadService service;

    @Override
    public final Object invokeSuspend(Object $result) {
        try {
            ViewModelScopes.throwOnFailure($result);
            // Each call replaces any earlier latch, so a countdown made before this line does not
            // release the new wait.
            service.networkLatch = new CountDownLatch(1);
            CalrizoFileUploadService calrizoFileUploadService = service;
            // Reads the field back rather than using the new latch directly, so a latch swapped in
            // between is the one waited on.
            CountDownLatch countDownLatch = calrizoFileUploadService.networkLatch;
            // await blocks the thread instead of suspending. An interrupt throws
            // InterruptedException, which is rethrown unwrapped.
            if (countDownLatch != null) countDownLatch.await();
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public WaitForNetworkContinuation(CalrizoFileUploadService calrizoFileUploadService, Continuation<? super WaitForNetworkContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.service = calrizoFileUploadService;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new WaitForNetworkContinuation(service, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a new instance and starts it with Unit as the resumed result.
        return ((WaitForNetworkContinuation) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
