package app.maintenance;

import android.content.Context;

import com.calrizo.core.worker.CleanupWorker;

import kotlin.Unit;

import java.io.File;
import java.util.concurrent.TimeUnit;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

public final class CacheManagerImpl implements CacheManager {
    public final Context context;

    public CacheManagerImpl(Context context) {
        this.context = context;
    }

    // Schedules CleanupWorker as a unique periodic job repeating every 7 days
    @Override
    public final Object scheduleCleanup() {
        Class workerClass = CleanupWorker.class;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // 604800000 ms = 7 × 24 × 3600 × 1000, which is seven days.
        PeriodicWorkRequest workRequest =
                (PeriodicWorkRequest) new PeriodicWorkRequest.Builder(workerClass, 604800000L, unit).build();
        // The fixed unique name keeps a single cleanup chain however often this runs; KEEP leaves
        // an existing chain in place.
        Operation operation =
                WorkManager.getInstance(context).enqueueUniquePeriodicWork("CleanupWorker", ExistingPeriodicWorkPolicy.KEEP, workRequest);
        return Unit.INSTANCE;
    }

    @Override
    public final File getCacheDir() {
        // This is the app's own cache directory from Context.
        return context.getCacheDir();
    }
}
