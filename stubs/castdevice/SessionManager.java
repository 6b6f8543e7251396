package castdevice;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Cast framework's SessionManager (see CastContext in this package): it starts
 * and ends the session with the stand-in cast device and tells the registered listeners, in the
 * served framework's order (starting, started; ending, ended).
 */
public final class SessionManager {
    private final Context appContext;
    private final CastOptions castOptions;
    private final Map<SessionManagerListener<?>, Class<?>> listeners = new LinkedHashMap<>();
    private DeviceSession current;

    SessionManager(Context appContext, CastOptions castOptions) {
        this.appContext = appContext;
        this.castOptions = castOptions;
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.put(listener, sessionClass);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        listeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    /** Connects to the named cast device, as picking it in the route chooser does; the receiver is the options' application. */
    public void startSession(String deviceName) {
        DeviceSession session = new DeviceSession(appContext, castOptions, UUID.randomUUID().toString(), deviceName);
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionStarting(session);
        }
        current = session;
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionStarted(session, session.getSessionId());
        }
    }

    /** Disconnects; stopCasting also stops the media on the device. */
    public void endCurrentSession(boolean stopCasting) {
        DeviceSession session = current;
        if (session == null) {
            return;
        }
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionEnding(session);
        }
        if (stopCasting) {
            session.device.stop();
        }
        current = null;
        for (SessionManagerListener<Session> listener : listenersFor(session)) {
            listener.onSessionEnded(session, 0);
        }
    }

    @SuppressWarnings("unchecked")
    private Iterable<SessionManagerListener<Session>> listenersFor(Session session) {
        java.util.List<SessionManagerListener<Session>> found = new java.util.ArrayList<>();
        for (Map.Entry<SessionManagerListener<?>, Class<?>> entry : listeners.entrySet()) {
            if (entry.getValue().isInstance(session)) {
                found.add((SessionManagerListener<Session>) entry.getKey());
            }
        }
        return found;
    }
}
