/*
 * Runnable that calls stopSelf with a stored start id, so the service stops only if that id still
 * belongs to its most recent start request.
 */
package cast.media.control;

import com.google.android.gms.cast.framework.media.MediaNotificationService;

public final class StopServiceTask implements Runnable {
    public final MediaNotificationService service;
    public final int startId;

    public StopServiceTask(MediaNotificationService service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    public final void run() {
        service.stopSelf(startId);
    }
}
