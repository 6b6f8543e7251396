/*
 * Adds a sender id to outgoing l_2 messages and puts them on a message queue. The constructor
 * reads the id from SharedPreferences, or creates and stores one, and picks a priority mode from
 * its long argument. sendMessage rebuilds each message with the id set, wraps it with the chosen
 * priority and enqueues it on the default scheduler.
 */
package app.cast2;

import android.content.SharedPreferences;

import java.util.UUID;

import org.checkerframework.dataflow.qual.Pure;

import runtime.MessageSink;
import scheduling.Schedulers;
import transport.MessageQueue;
import transport.PrioritizedMessage;
import transport.Priority;

/**
 * Tags cast log messages with a persistent client sender id and forwards them to the transport.
 */
public final class ClientSenderId {
    public final MessageQueue<com.google.android.gms.internal.cast.l_2> clientSenderIdStore;
    public final String senderId;
    public final int senderIdType;

    public ClientSenderId(SharedPreferences prefs,
                          MessageQueue<com.google.android.gms.internal.cast.l_2> clientSenderIdStore, long l) {
        this.clientSenderIdStore = clientSenderIdStore;
        // On the first run no id is stored, so a random UUID is generated and saved with apply,
        // which writes in the background; later instances reuse the same id.
        String sender = prefs.getString("client_sender_id", null);
        if (sender == null) {
            sender = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("client_sender_id", sender);
            edit.apply();
        }
        this.senderId = sender;
        // 0 gives type 1 and any other value gives type 2; sendMessage uses type 1 for VERY_LOW
        // and type 2 for DEFAULT priority.
        this.senderIdType = (l == 0) ? 1 : 2;
    }

    @Pure
    public final void sendMessage(com.google.android.gms.internal.cast.l_2 msg, int values) {
        MessageBuilder builder = com.google.android.gms.internal.cast.l_2.l(msg);
        String str = this.senderId;
        // Same copy-on-write step as the builders, so the message passed in is not changed through
        // a shared instance.
        if (builder.isBuilt) {
            builder.copyOnWriteInternal();
            builder.isBuilt = false;
        }
        com.google.android.gms.internal.cast.l_2.w((com.google.android.gms.internal.cast.l_2) builder.instance, str);
        com.google.android.gms.internal.cast.l_2 castMessage =
                (com.google.android.gms.internal.cast.l_2) builder.buildPartial();
        PrioritizedMessage prioritizedMessage;

        // The type minus one picks the case: type 1 becomes case 0 (VERY_LOW), and type 2 falls to
        // default (DEFAULT).
        switch (this.senderIdType - 1)
        {
            case 0:
                // The first argument is values minus one, so values 3 is passed on as 2.
                prioritizedMessage =
                        new PrioritizedMessage(values - 1, castMessage, Priority.VERY_LOW);
                break;
            default:
                prioritizedMessage =
                        new PrioritizedMessage(values - 1, castMessage, Priority.DEFAULT);
                break;
        }
        ((MessageSink) this.clientSenderIdStore).enqueue(prioritizedMessage, Schedulers.DEFAULT);
    }
}
