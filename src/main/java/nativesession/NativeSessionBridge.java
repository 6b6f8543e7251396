package nativesession;

import sessiondata.ArrayValue;

/**
 * Access point to native session handling; an implementation may be backed by a bridge that loads
 * later.
 */
public interface NativeSessionBridge {
    SessionFileProvider getFileProvider(String sessionId);

    boolean hasSession(String sessionId);

    boolean isAvailable();

    void openSession(String sessionId, String sessionInfo, long timestamp, ArrayValue staticData);
}
