/*
 * Wraps three public-link calls of the share service behind callback interfaces named for the
 * share dialog. Each wrapper builds its service task in its constructor, passing an anonymous
 * adapter that turns every service callback into one call on the dialog's callback. execute hands
 * its parameters on to that task. All three callback interfaces extend ErrorCallback, so progress
 * and both kinds of failure reach the dialog the same way for every call; only the success
 * callbacks differ.
 */
package sharing;

import app.share2.ShareService;

import com.calrizo.communication.ApiClient;
import com.calrizo.objects.share.Share;

/**
 * The public-link calls as the share dialog (app.share.ShareFragment) names them: each task runs
 * its app.share2.ShareService task (GET sharing/{id}, POST and DELETE sharing/{id}/public) and
 * hands its results on to the dialog's callbacks (errors and states are ShareService's).
 */
public final class ShareController {
    /**
     * The nested task classes are static and take their own client as a constructor argument, so
     * they never read this field.
     */
    public final ApiClient apiClient;

    public ShareController(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /** Loads the file's share state. */
    public static final class ShareStateTask {
        private final ShareService.GetShareStateTask task;

        public ShareStateTask(ApiClient api, String fileId, final StateCallback callback) {
            // The pairing crosses names: the service's start goes to onCancel, its ShareError to
            // onFailure and its exception to onError. A change on either side must keep this
            // mapping.
            task = new ShareService.GetShareStateTask(api, fileId, new ShareService.ShareStateCallback() {
                @Override public void onStart() { callback.onCancel(); }
                @Override public void onError(ShareService.ShareError error) { callback.onFailure(error); }
                @Override public void onException(Exception e) { callback.onError(e); }
                // An unshared file reaches onNotShared with no state or Share, never
                // onStateLoaded.
                @Override public void onNotShared() { callback.onNotShared(); }
                @Override public void onShareStateChanged(ShareService.ShareState state, Share share) { callback.onStateLoaded(state, share); }
            });
        }

        /**
         * Forwards the parameters unchanged to the wrapped service task, which carries out the
         * request.
         */
        public void execute(Void... params) {
            task.execute(params);
        }
    }

    /** Creates the file's public link (201), or gives the one it has (200). */
    public static final class CreateShareTask {
        private final ShareService.CreateShareTask task;

        public CreateShareTask(ApiClient api, String fileId, final CreatedCallback callback) {
            task = new ShareService.CreateShareTask(api, fileId, new ShareService.ShareCallback() {
                @Override public void onStart() { callback.onCancel(); }
                @Override public void onError(ShareService.ShareError error) { callback.onFailure(error); }
                @Override public void onException(Exception e) { callback.onError(e); }
                // onCreated (a new link) and onShared (the link that already exists) both carry a
                // Share. They go to separate callbacks so the dialog can tell the two outcomes
                // apart.
                @Override public void onCreated(Share share) { callback.onLinkCreated(share); }
                @Override public void onShared(Share share) { callback.onExistingShare(share); }
            });
        }

        public void execute(Void... params) {
            task.execute(params);
        }
    }

    /** Removes the file's public link. */
    public static final class RemoveShareTask {
        private final ShareService.UnpublishShareTask task;

        public RemoveShareTask(ApiClient api, String fileId, final RemovedCallback callback) {
            task = new ShareService.UnpublishShareTask(api, fileId, new ShareService.UnpublishCallback() {
                @Override public void onStart() { callback.onCancel(); }
                @Override public void onError(ShareService.ShareError error) { callback.onFailure(error); }
                @Override public void onException(Exception e) { callback.onError(e); }
                // The unpublish outcome carries no data, so onRemoved takes no arguments.
                @Override public void onUnpublished() { callback.onRemoved(); }
            });
        }

        public void execute(Void... params) {
            task.execute(params);
        }
    }

    /** onCancel: the call starts (the dialog shows its progress). */
    public interface ErrorCallback {
        void onCancel();

        /**
         * Receives a failure that the service reports as a ShareError; a thrown exception goes to
         * onError instead.
         */
        void onFailure(ShareService.ShareError error);

        void onError(Exception error);
    }

    public interface StateCallback extends ErrorCallback {
        void onStateLoaded(ShareService.ShareState state, Share share);

        void onNotShared();
    }

    public interface CreatedCallback extends ErrorCallback {
        void onLinkCreated(Share share);

        void onExistingShare(Share share);
    }

    public interface RemovedCallback extends ErrorCallback {
        void onRemoved();
    }
}
