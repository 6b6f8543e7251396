/*
 * Contract for a native session backend: open a session, check whether one exists, report
 * availability, and supply a session's file provider.
 */
package nativesession;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

public interface NativeSessionBridge {
    com.google.firebase.crashlytics.internal.NativeSessionFileProvider getFileProvider(String sessionId);

    boolean hasSession(String sessionId);

    boolean isAvailable();

    void openSession(String sessionId, String sessionInfo, long timestamp, StaticSessionData staticData);
}
