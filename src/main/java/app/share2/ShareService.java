/*
 * Wraps the server's sharing endpoints as cancellable call tasks that report to typed callbacks.
 * Each task takes an ApiClient, a share id and a callback. onPreExecute reports onStart. doRequest
 * builds a URL from api.baseUrl(), "sharing/" and the id, and executes it through api.http with
 * the body parsed into the task's result type. onResponse turns the HTTP status into a callback
 * method, and codes a task does not handle fall through to ShareCallTask's ShareError mapping;
 * thrown exceptions reach onException instead.
 */
package app.share2;

import com.calrizo.communication.ApiClient;
import com.calrizo.communication.ApiResponse;
import com.calrizo.communication.CancellableCallTask;
import com.calrizo.objects.share.ChildShareType;
import com.calrizo.objects.share.Share;
import com.calrizo.objects.share.ShareType;

import java.io.IOException;

import okhttp3.Request;

public final class ShareService {
    public final ApiClient api;

    public ShareService(ApiClient api) {
        this.api = api;
    }

    /**
     * Common base for the three tasks: T is the parsed body and R the callback, so each subclass
     * calls its own callback's success methods while errors share the ErrorCallback methods.
     * onPreExecute and onError are final, leaving subclasses only doRequest and onResponse.
     */
    public static abstract class ShareCallTask<T, R extends ErrorCallback>
            extends CancellableCallTask<Void, Void, ApiResponse<T>> {

        public final String shareId;
        public final R callback;

        public ShareCallTask(ApiClient api, String shareId, R callback) {
            super(api);
            this.shareId = shareId;
            this.callback = callback;
        }

        @Override public final void onPreExecute() {
            callback.onStart();
        }

        /**
         * Fallback mapping for codes a subclass does not recognise: 400, 401 and 404 each get
         * their own ShareError and every other code becomes SERVICE_ERROR. Unhandled success codes
         * land here too, so a 201 from the state lookup is reported as SERVICE_ERROR.
         */
        @Override public void onResponse(ApiResponse<T> response) {
            switch (response.rawResponse.code()) {
                case 400:
                    callback.onError(ShareError.BAD_REQUEST);
                    break;
                case 401:
                    callback.onError(ShareError.UNAUTHORISED_ACCESS);
                    break;
                case 404:
                    callback.onError(ShareError.FILE_NOT_FOUND);
                    break;
                default:
                    callback.onError(ShareError.SERVICE_ERROR);
            }
        }

        /**
         * Exceptions are kept apart from HTTP errors and go to onException, not onError.
         */
        @Override public final void onError(Exception e) {
            callback.onException(e);
        }
    }

    //region Get state
    public static final class GetShareStateTask
            extends ShareCallTask<Share, ShareStateCallback> {

        public GetShareStateTask(ApiClient api, String shareId, ShareStateCallback callback) {
            super(api, shareId, callback);
        }

        /**
         * Plain GET of sharing/{shareId}, with the id appended as given.
         */
        @Override public final ApiResponse<Share> doRequest(Void[] voids) throws IOException {
            String url = api.baseUrl().append("sharing/").append(shareId).toString();
            Request request = new Request.Builder().url(url).build();
            return api.http.execute(request, Share.class);
        }

        /**
         * A 200 carries a Share whose state getState derives, and a 204 means the item has no
         * share; other codes go to the base mapping.
         */
        @Override public final void onResponse(ApiResponse<Share> response) {
            int code = response.rawResponse.code();
            switch (code) {
                case 200:
                    callback.onShareStateChanged(
                            getState(response.body), response.body);
                    break;
                case 204:
                    callback.onNotShared();
                    break;
                default:
                    super.onResponse(response);
            }
        }

        /**
         * The share type picks public or private, and a child share type of INHERITED picks the
         * parent variant: PUBLIC with INHERITED gives PUBLIC_PARENT, PUBLIC with any other child
         * type gives PUBLICLY_SHARED. Any other type, null included, throws IllegalStateException,
         * which onResponse does not catch.
         */
        private static ShareState getState(Share share) {
            ShareType type = share.getType();
            if (type == ShareType.PRIVATE)
                return share.getChildShareType() == ChildShareType.INHERITED
                        ? ShareState.PRIVATE_PARENT
                        : ShareState.PRIVATELY_SHARED;
            else if (type == ShareType.PUBLIC)
                return share.getChildShareType() == ChildShareType.INHERITED
                        ? ShareState.PUBLIC_PARENT
                        : ShareState.PUBLICLY_SHARED;
            else throw new IllegalStateException("Share's state is not valid, a FileShareState cannot be deduced: " + share);
        }
    }
    //endregion

    //region Publish
    public static final class CreateShareTask
            extends ShareCallTask<Share, ShareCallback> {

        public CreateShareTask(ApiClient api, String shareId, ShareCallback callback) {
            super(api, shareId, callback);
        }

        /**
         * POST with an empty body to sharing/{shareId}/public.
         */
        @Override public final ApiResponse<Share> doRequest(Void[] voids) throws IOException {
            String url = api.baseUrl().append("sharing/").append(shareId).append("/public").toString();
            Request request = new Request.Builder().url(url).post(ApiClient.EMPTY_BODY).build();
            return api.http.execute(request, Share.class);
        }

        /**
         * Both 200 and 201 deliver the returned Share, but 201 goes to onCreated and 200 to
         * onShared.
         */
        @Override public final void onResponse(ApiResponse<Share> response) {
            int code = response.rawResponse.code();
            switch (code) {
                case 200:
                    callback.onShared(response.body);
                    break;
                case 201:
                    callback.onCreated(response.body);
                    break;
                default:
                    super.onResponse(response);
            }
        }
    }
    //endregion

    //region Unpublish
    public static final class UnpublishShareTask
            extends ShareCallTask<Void, UnpublishCallback> {

        public UnpublishShareTask(ApiClient api, String shareId, UnpublishCallback callback) {
            super(api, shareId, callback);
        }

        /**
         * DELETE on the same sharing/{shareId}/public path that CreateShareTask posts to, with the
         * body parsed as Void.
         */
        @Override public final ApiResponse<Void> doRequest(Void[] voids) throws IOException {
            String url = api.baseUrl().append("sharing/").append(shareId).append("/public").toString();
            Request request = new Request.Builder().url(url).delete().build();
            return api.http.execute(request, Void.class);
        }

        /**
         * Only 200 counts as success, so another 2xx such as 204 is reported as SERVICE_ERROR.
         */
        @Override public final void onResponse(ApiResponse<Void> response) {
            int code = response.rawResponse.code();
            if (code == 200) callback.onUnpublished();
            else super.onResponse(response);
        }
    }
    //endregion

    //region Callbacks
    public interface ErrorCallback {

        void onStart();

        void onError(ShareError error);

        void onException(Exception e);
    }

    public interface ShareStateCallback extends ErrorCallback {

        void onNotShared();

        void onShareStateChanged(ShareState state, Share share);
    }

    public interface ShareCallback extends ErrorCallback {

        void onCreated(Share share);

        void onShared(Share share);
    }

    public interface UnpublishCallback extends ErrorCallback {

        void onUnpublished();
    }
    //endregion

    //region Enums
    public enum ShareError {
        BAD_REQUEST,
        UNAUTHORISED_ACCESS,
        FILE_NOT_FOUND,
        SERVICE_ERROR
    }

    public enum ShareState {
        NOT_SHARED,

        PUBLICLY_SHARED,

        PRIVATELY_SHARED,

        PUBLIC_PARENT,
        PRIVATE_PARENT,
    }
    //endregion
}
