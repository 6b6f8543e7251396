package app.cast2;

import android.annotation.TargetApi;

import java.util.HashSet;

import framework.CastSession;
import logging.CastLogger;
import media.MediaSessionResult;

/**
 * Tracks the state of a session transfer.
 */
@TargetApi(30)
public final class TransferController {

    /**
     * Shared with TransferResultCallback.
     */
    public static final CastLogger LOGGER = new CastLogger("TransferController");
    // The current state.
    public int state = 0;
    // The set of pending routes.
    public final HashSet pendingRoutes = new HashSet();
    /**
     * Set by TransferResultCallback when a non-null session state arrives.
     */
    public MediaSessionResult result;
    public CastSession session;
    // Completed once a session state has been received.
    public PendingTask<Void> pendingTask;
}
