/*
 * Captures the arguments of one session-open call so the call can run later. When availability is
 * reported, onAvailable treats the provided object as a NativeSessionBridge and calls openSession
 * with exactly these stored values.
 */
package nativesession;

import deferred.MediaColumnIndexes;
import deferred.UploadNameSaveBlock;
import sessiondata.ArrayValue;

public final class OpenSessionAction implements MediaColumnIndexes.Listener {
    public final String sessionId;
    public final String sessionInfo;
    public final long timestamp;
    public final ArrayValue staticData;

    public OpenSessionAction(String sessionId, String sessionInfo, long timestamp, ArrayValue staticData) {
        this.sessionId = sessionId;
        this.sessionInfo = sessionInfo;
        this.timestamp = timestamp;
        this.staticData = staticData;
    }

    @Override
    public final void onAvailable(UploadNameSaveBlock provider) {
        ((NativeSessionBridge) provider.get()).openSession(this.sessionId, this.sessionInfo, this.timestamp, this.staticData);
    }
}
