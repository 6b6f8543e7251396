/*
 * Tests the start-up step run after an account is fetched, which schedules cache cleanup through
 * WorkManager. One test resolves the service from Koin and runs onAccountFetched. It then waits
 * for the unique work named CleanupWorker to delete a file under the cache directory, and checks
 * that a file under the files directory is kept. The other test builds the service around a
 * CacheManager whose scheduleCleanup throws. It checks that initialize still returns the empty
 * result and logs exactly one error through a capturing logger tree. WorkManager state and
 * AppLogger's tree array are static, so setup and teardown reset them around each test.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.logging2.AppLogger;
import app.maintenance.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start-up work that the sign-in path runs once an account is fetched
 * (AuthenticationUsecaseImpl calls onAccountFetched): the cache cleanup.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitializationServiceTest {

    /** WorkManager and its database outlive each test's application: drop cleanup work other tests left. */
    @Before
    public void dropLeftWork() throws Exception {
        // Blocks on each operation's result future so leftover work is gone before this test
        // queues its own. Pruning drops finished and cancelled records, so the size check below
        // sees only this test's entry.
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        workManager.cancelUniqueWork("CleanupWorker").getResult().get();
        workManager.pruneWork().getResult().get();
    }

    @After
    public void tearDown() {
        // Puts back an empty tree array, so the capturing tree from the failure test stops
        // receiving logs in later tests.
        AppLogger.treeArray = new AppLogger.Tree[0];
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void afterLoginCleanupWorkerClearsCacheAndKeepsAppFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cached = write(new File(app.getCacheDir(), "thumbs/photo.jpg"));
        File kept = write(new File(app.getFilesDir(), "settings.txt"));

        AppInitializationService service = KoinJavaComponent.get(AppInitializationService.class);
        // Calls a suspending method from Java: the lambda passes the coroutine's continuation
        // straight into onAccountFetched, and runBlocking waits for it to finish.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.onAccountFetched(continuation));

        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("CleanupWorker").get();
        // Exactly one record under the unique name shows that this call scheduled the cleanup.
        assertEquals(1, work.size());
        // The worker runs off the test thread. The loop polls up to 100 times at 100 ms, idling
        // the main looper each round, until the cached file is gone.
        for (int i = 0; i < 100 && cached.exists(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertFalse("cached file still there", cached.exists());
        assertTrue("file outside the cache removed", kept.exists());
    }

    @Test
    public void failedScheduleIsLoggedAndStartupStillCompletes() throws Exception {
        List<String> errors = new ArrayList<>();
        AppLogger.treeArray = new AppLogger.Tree[]{new AppLogger.Tree() {
            @Override
            public void log(int priority, String tag, String message, Throwable t) {
                // Priority 6 is android.util.Log.ERROR, so only error-level messages are
                // collected.
                if (priority == 6) errors.add(message);
            }
        }};
        AppInitializationService service = new AppInitializationService(new CacheManager() {
            @Override
            public Object scheduleCleanup() {
                throw new IllegalStateException("no scheduler");
            }

            @Override
            public File getCacheDir() {
                return null;
            }
        });
        Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> service.initialize(continuation));
        // initialize completes with the empty result instead of passing the scheduler's exception
        // on to the caller.
        assertSame(AppInitializer.Result.Empty.INSTANCE, result);
        assertEquals(1, errors.size());
        // The single logged message starts with the fixed text and a line break, and the part
        // after it includes the exception's message.
        assertTrue(errors.get(0).startsWith("Schedule clean up files failed\n"));
        assertTrue(errors.get(0).contains("no scheduler"));
    }

    private static File write(File file) throws Exception {
        // Creates the parent folders first, so nested paths such as thumbs/ inside the cache
        // directory can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }
}
