/*
 * Provider binder that passes both calls, the action list and the compact-view indices, straight
 * to the held NotificationActionsImpl and returns its results unchanged.
 */
package cast.media.control;

import java.util.List;

public final class NotificationActionsDelegate extends NotificationActionsStub {

    public final NotificationActionsImpl delegate;

    public NotificationActionsDelegate(NotificationActionsImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List<NotificationAction> getActions() {
        return this.delegate.getActions();
    }

    @Override
    public final int[] getCompactViewIndices() {
        return this.delegate.getCompactViewIndices();
    }

}
