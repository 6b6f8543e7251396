/*
 * Stands in for a native session bridge that a deferred provider delivers later. Until the
 * provider's callback stores the real bridge, queries answer as if nothing exists: a no-op file
 * provider and false for availability and sessions. Each session open is registered with the
 * provider's whenAvailable, so it runs against the delivered bridge and not through the delegate
 * field.
 */
package nativesession;

import java.util.concurrent.atomic.AtomicReference;

import component.DeferredRegistrar;
import deferred.MediaColumnIndexes;
import deferred.UploadNameSaveBlock;
import sessiondata.ArrayValue;

public final class DeferredSessionBridge implements NativeSessionBridge {
    public static final NoopProvider noopProvider = new NoopProvider();
    /**
     * Atomic so that readers on other threads see the callback's write. The value stays null until
     * the provider delivers.
     */
    public final AtomicReference<NativeSessionBridge> delegate = new AtomicReference<>(null);
    public final MediaColumnIndexes<NativeSessionBridge> bridgeProvider;

    public DeferredSessionBridge(MediaColumnIndexes<NativeSessionBridge> bridgeProvider) {
        this.bridgeProvider = bridgeProvider;
        ((DeferredRegistrar) bridgeProvider).whenAvailable(this::onBridgeAvailable);
    }

    // Stores the real bridge once the deferred provider delivers it.
    private void onBridgeAvailable(UploadNameSaveBlock provider) {
        this.delegate.set((NativeSessionBridge) provider.get());
    }

    @Override
    public final SessionFileProvider getFileProvider(String sessionId) {
        NativeSessionBridge nativeSessionBridge = this.delegate.get();
        return nativeSessionBridge == null ? noopProvider : nativeSessionBridge.getFileProvider(sessionId);
    }

    @Override
    public final boolean isAvailable() {
        NativeSessionBridge nativeSessionBridge = this.delegate.get();
        return nativeSessionBridge != null && nativeSessionBridge.isAvailable();
    }

    @Override
    public final void openSession(String sessionId, String sessionInfo, long timestamp, ArrayValue staticData) {
        // Does not consult delegate: even when the bridge is already stored, the open still goes
        // through whenAvailable.
        Logger.defaultLogger.verbose("Deferring native open session: " + sessionId);
        ((DeferredRegistrar) this.bridgeProvider).whenAvailable(new OpenSessionAction(sessionId, sessionInfo, timestamp, staticData));
    }

    @Override
    public final boolean hasSession(String sessionId) {
        NativeSessionBridge nativeSessionBridge = this.delegate.get();
        return nativeSessionBridge != null && nativeSessionBridge.hasSession(sessionId);
    }

    public static final class NoopProvider implements SessionFileProvider {}
}
