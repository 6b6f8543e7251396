/*
 * Sends a request for a namespace and key to the cast service. It ties a fresh request id to the
 * caller's task source through the session's pendingRequests map. The id is taken from the session
 * counter and checkConnected runs before anything is sent. If the remote call throws, the entry is
 * dropped and the task fails with that exception.
 */
package cast.media;

import android.os.Parcel;
import android.os.RemoteException;

import castinternal.CastClient;
import castinternal.CastServiceProxy;
import remotecall.RemoteCall;
import tasks.TaskSource;

public final class RequestSender implements RemoteCall {
    public final CastSession session;
    public final String namespace;
    public final String key;

    public RequestSender(CastSession session, String ns, String namespace, String key) {
        this.session = session;
        this.namespace = namespace;
        this.key = key;
    }

    @Override
    public final void accept(Object client, Object result) {
        CastSession castSession = this.session;
        String namespace = this.namespace;
        String key = this.key;
        CastClient castClient = (CastClient) client;
        TaskSource taskSource = (TaskSource) result;
        // incrementAndGet gives each call a distinct id; for example, a counter at 41 yields 42.
        long requestId = castSession.requestIdCounter.incrementAndGet();
        castSession.checkConnected();
        try {
            // The task is registered before transact runs, and the catch removes it again. A
            // failed send therefore leaves no pending entry.
            castSession.pendingRequests.put(requestId, taskSource);
            CastServiceProxy service = (CastServiceProxy) castClient.getService();
            Parcel parcel = service.obtainParcel();
            // The namespace, key and request id are written in this order before transaction code
            // 9.
            parcel.writeString(namespace);
            parcel.writeString(key);
            parcel.writeLong(requestId);
            service.transact(9, parcel);
        } catch (RemoteException e) {
            castSession.pendingRequests.remove(Long.valueOf(requestId));
            taskSource.setException(e);
        }
    }
}
