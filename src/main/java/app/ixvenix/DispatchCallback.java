/*
 * Routes many unrelated callbacks through one class: each instance holds a target object and an
 * integer type, and each interface method casts target and, where it switches on type, runs the
 * matching branch or falls back to its default branch. The behaviours include committing
 * keyboard-supplied content to a view, posting gzip-compressed JSON over HttpURLConnection and
 * reading back a wait time, grouping cursor rows into a map, forwarding task outcomes, reacting to
 * observed navigation and UI events, and handling permission and activity results. The only state
 * is the two final fields set by the constructor. The creator must pair a type with a target of
 * the class that branch casts to, or the cast throws ClassCastException.
 */
package app.ixvenix;

import app.alerts.ExplorerBaseFragment;
import app.alerts.NavigationSupportAppScreen;
import app.authflow.ResetPasswordNavDirections;
import briefcase.ui.adapter.ExplorerAdapter;
import checks.Preconditions;
import app.ui.binding.SharingLayoutBinding;
import deferred.DeferredValue;
import deferred.ValueProvider;
import app.dialogs2.FolderDownloadDialog;
import encoding.Encoding;
import app.files.NavigationEvent;
import app.files.SingleUseEvent;
import executors.TaskExecutors;
import app.explorer3.ExplorerContract;
import extensions.ViewModelScopes;
import fileexplorer.SearchView;
import json.LogResponse;
import json.ResponseParser;
import listeners.EventRegistry;
import logging.Logging;
import app.music.explorer.MusicExplorerAdapter;
import app.music.contract.MusicSetupContract;
import nativesession.DeferredSessionBridge;
import nativesession.Logger;
import nativesession.NativeComponent;
import navigation.ActionDirections;
import navigation.BackStackEntry;
import navigation.NavController;
import navigation.NavDirections;
import navigationui.FragmentTransitions;
import permission.OpenSettingsListener;
import permission.request.Permission;
import persistence.EventDatabaseHelper;
import persistence.EventStore;
import persistence.StoreOperation;
import app.result.Result;
import scheduling.WorkScheduler;
import upload.ui.ShareFragment;
import support.Callback;
import sync.Guard;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import transform.Transformer;
import transport.TransportBackend;
import upload.UploadState;
import viewcompat.ContentInfo;
import viewcompat.ContentReceivers;
import app.authentication.viewmodel.ResetPasswordViewModel;
import app.ui.state2.ViewState;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.encoders.EncodingException;
import com.calrizo.authentication.ui.action.LoginAction;
import com.calrizo.authentication.ui.screens.FChallengeScreen;
import com.calrizo.authentication.ui.screens.ResetSuccessView;
import com.calrizo.briefcase.ui.screens.BriefcaseExplorerScreen;
import com.calrizo.core.ui.custom.CancellableLoadingScreen;
import com.calrizo.core.ui.custom.MessageBox;
import com.calrizo.filetransfer.ui.screens.UploadManager;
import com.calrizo.music.ui.screens.MusicExplorerScreen;
import com.calrizo.search.ui.screen.SearchExplorerScreen;
import com.calrizo.sharing.ui.screens.SharingScreen;
import com.openaccess.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Shared callback implementation; {@code type} selects which behaviour runs on {@code target}.
 */
public final class DispatchCallback implements CommitContentListener, functions.Function, Guard.CriticalSection,
        EventStore.Producer, EventStore.Function, Callback, DeferredValue.Handler, Continuation, Observer,
        Transformer, SwipeRefreshLayout.OnRefreshListener, EventRegistry.Listener, ActivityResultCallback {

    /**
     * Branch selector. The shown switches use 2 in apply, 22 in c, 9 in then, 11–16, 18, 21, 24
     * and 25 in h, and 3 in execute. Any other value, or any value passed to a method that does
     * not switch, reaches that method's default code.
     */
    public final int type;
    /**
     * Receiver of the behaviour, stored untyped; each branch casts it to the one class it expects.
     */
    public final Object target;

    /**
     * Hands content from an input method to the target view as a ClipData-based ContentInfo and
     * reports whether the view's receiver consumed it.
     */
    public final boolean commitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle) {
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        boolean committed = false;
        // Flag bit 1 asks for read permission on the content URI before it is handed over.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                inputContentInfo.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return committed;
            }
            // getInfo returns a platform object only from the SDK 25+ implementation, which is why
            // this runs only inside the version check.
            InputContentInfo info = (InputContentInfo) inputContentInfo.impl.getInfo();
            // The caller's bundle is copied rather than mutated, so adding the extra never changes
            // the Bundle it passed in. A null bundle gets a fresh one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // Only the content URI becomes the clip item. The link URI travels separately on the
        // builder, and the extras carry the platform info when it was added above.
        ClipData data = new ClipData(inputContentInfo.impl.getDescription(),
                new ClipData.Item(inputContentInfo.impl.getContentUri()));
        ContentInfo.Builder builder = new ContentInfo.Builder(data, 2);
        Uri linkUri = inputContentInfo.impl.getLinkUri();
        builder.impl.setLinkUri(linkUri);
        builder.impl.setExtras(bundle);
        // Counts as committed only when performReceiveContent returns null; any non-null return
        // leaves committed false.
        if (ContentReceivers.performReceiveContent(view, builder.build()) == null) {
            committed = true;
        }
        return committed;
    }

    @Override
    public final Object apply(Object a) {
        try {
            switch (this.type) {
                case 2: {
                    TransportBackend backend = (TransportBackend) this.target;
                    TransportBackend.Request request = (TransportBackend.Request) a;
                    Objects.requireNonNull(backend);
                    Logging.info("Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms (30 s), while the read timeout
                    // comes from the backend instance.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Automatic redirects are off so that 301, 302 and 307 reach the redirect
                    // check below and are returned to the caller with their Location.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is sent only when the request carries a key; a null key
                    // simply omits it.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try {
                        // Both streams close at the end of this block, so the gzip data is
                        // finished before getResponseCode sends the request and waits for a reply.
                        try (OutputStream outputStream = connection.getOutputStream();
                             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                            backend.encoder.encode(request.body,
                                    new BufferedWriter(new OutputStreamWriter(gzipStream)));
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new TransportBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new TransportBackend.Response(400, null, 0L);
                    }
                    // Failures from here on are not caught by the two handlers above. They reach
                    // the outer catch and are rethrown.
                    int responseCode = connection.getResponseCode();
                    Logging.info("Status Code: %d", responseCode);
                    Logging.debug("CctTransportBackend", "Content-Type: %s",
                            connection.getHeaderField("Content-Type"));
                    Logging.debug("CctTransportBackend", "Content-Encoding: %s",
                            connection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new TransportBackend.Response(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 code, such as 404 or 503, returns just the code, with no
                    // URL and a wait of 0.
                    if (responseCode != 200) {
                        return new TransportBackend.Response(responseCode, null, 0L);
                    }
                    // The body is unzipped only when the server labels it gzip; otherwise the raw
                    // stream is parsed.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        // Only waitMillis is taken from the parsed body. It becomes the third
                        // field of the success response.
                        long waitMillis = ((LogResponse) ResponseParser.parse(
                                new BufferedReader(new InputStreamReader(responseStream)))).waitMillis;
                        return new TransportBackend.Response(responseCode, null, waitMillis);
                    }
                }
                default: {
                    // Groups cursor rows by column 0. Columns 1 and 2 become a KeyValue in that
                    // key's set. Rows (5,"a","x"), (5,"b","y") and (7,"a","z") give {5: {a=x,
                    // b=y}, 7: {a=z}}.
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) a;
                    Encoding encoding = EventStore.DEFAULT_ENCODING;
                    // Reading starts from the cursor's current position and leaves the cursor
                    // open. An empty cursor leaves the map unchanged.
                    while (cursor.moveToNext()) {
                        long key = cursor.getLong(0);
                        Set set = (Set) map.get(key);
                        // A set is created the first time a key is seen, so later rows with the
                        // same key add to it.
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(key, set);
                        }
                        set.add(new EventStore.KeyValue(cursor.getString(1), cursor.getString(2)));
                    }
                    // The result is the mutated target map; the return value carries nothing.
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Throws the original Throwable rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void handle(ValueProvider provider) {
        DeferredSessionBridge deferredSessionBridge = (DeferredSessionBridge) this.target;
        Objects.requireNonNull(deferredSessionBridge);
        Logger.DEFAULT_LOGGER.debug("Crashlytics native component now available.");
        deferredSessionBridge.delegate.set((NativeComponent) provider.get());
    }

    @Override
    public final void c(Object a) {
        switch (this.type) {
            case 22: {
                ShareFragment shareFragment = (ShareFragment) this.target;
                ActivityResult activityResult = (ActivityResult) a;
                int noResult = ShareFragment.NO_RESULT;
                // Passes true exactly when o is -1, the value Android uses for RESULT_OK, and
                // false for any other value.
                shareFragment.getViewModel().onResult(-1 == activityResult.o);
                return;
            }
            default: {
                UploadManager uploadManager = (UploadManager) this.target;
                Map map = (Map) a;
                int defaultFlags = UploadManager.DEFAULT_FLAGS;
                // Entries whose key is not the storage permission's value are ignored.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    Permission permission = Permission.Companion.storage;
                    if (Objects.equals(key, permission.value)) {
                        // A granted storage permission notifies the upload view model and moves on
                        // to the next entry.
                        if ((Boolean) entry.getValue()) {
                            uploadManager.getUploadViewModel().onPermissionGranted();
                            continue;
                        }
                        // A denial shows a message box built from string resource ids: the
                        // permission's own message, a title, an open-settings confirm button and a
                        // cancel button.
                        int msg = permission.msg;
                        Bundle bundle = new Bundle();
                        bundle.putInt("titleRes", R.string.permission_required_title);
                        bundle.putInt("msgRes", msg);
                        bundle.putInt("confirmBtnRes", R.string.open_settings_button_title);
                        bundle.putInt("cancelBtnRes", R.string.cancel);
                        MessageBox messageBox = new MessageBox();
                        messageBox.setArguments(bundle);
                        // The listener holds the upload manager, so dismissing the box is routed
                        // back to that screen.
                        messageBox.dismissListener = new OpenSettingsListener(uploadManager);
                        messageBox.n(uploadManager.getParentFragmentManager(), "Message Box");
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void e() {
        NavigationSupportAppScreen screen = (NavigationSupportAppScreen) this.target;
        int initialState = NavigationSupportAppScreen.INITIAL_STATE;
        screen.refresh();
    }

    @Override
    public final Object then(Task task) {
        switch (this.type) {
            case 9: {
                CountDownLatch latch = (CountDownLatch) this.target;
                ExecutorService executor = TaskExecutors.EXECUTOR;
                // Counting down regardless of success lets a thread waiting on this latch continue
                // even when the task failed.
                latch.countDown();
                return null;
            }
            default: {
                TaskCompletionSource source = (TaskCompletionSource) this.target;
                ExecutorService executor = TaskExecutors.EXECUTOR;
                // A successful task's result, even null, becomes the source's result.
                if (task.isSuccessful()) {
                    source.setResult(task.getResult());
                } else {
                    Exception exception = task.getException();
                    // A failed task is required to carry an exception; a null one throws
                    // NullPointerException here instead of completing the source.
                    Objects.requireNonNull(exception);
                    source.setException(exception);
                }
                return null;
            }
        }
    }

    @Override
    public final void h(Object a) {
        int type = this.type;
        WindowManager.LayoutParams layoutParams = null;
        switch (type) {
            case 11: {
                LoginAction loginAction = (LoginAction) this.target;
                SingleUseEvent singleUseEvent = (SingleUseEvent) a;
                int initialState = LoginAction.INITIAL_STATE;
                // consume is called once. A null event or a null consumed result leaves navigation
                // untouched.
                if (singleUseEvent != null && (Result) singleUseEvent.consume() != null) {
                    // Resetting hasBeenHandled after consume lets the screen beneath consume the
                    // same event again once it reads it from saved state.
                    singleUseEvent.hasBeenHandled = false;
                    BackStackEntry backStackEntry = ViewModelScopes.findNavController(loginAction).getPreviousBackStackEntry();
                    if (backStackEntry != null) {
                        SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                        if (savedStateHandle != null) {
                            // The event is stored under "key_target_data" on the previous
                            // back-stack entry before popping, so that screen can read it after
                            // the pop. With no previous entry, the pop still happens.
                            savedStateHandle.e("key_target_data", singleUseEvent);
                        }
                    }
                    ViewModelScopes.findNavController(loginAction).popBackStack();
                }
                return;
            }
            case 12: {
                ExplorerBaseFragment fChallengeScreen = (FChallengeScreen) this.target;
                SingleUseEvent singleUseEvent = (SingleUseEvent) a;
                int initialState = FChallengeScreen.INITIAL_STATE;
                if (singleUseEvent != null && (Result) singleUseEvent.consume() != null) {
                    singleUseEvent.hasBeenHandled = false;
                    BackStackEntry backStackEntry = ViewModelScopes.findNavController(fChallengeScreen).getPreviousBackStackEntry();
                    if (backStackEntry != null) {
                        SavedStateHandle savedStateHandle = backStackEntry.getSavedStateHandle();
                        if (savedStateHandle != null) {
                            savedStateHandle.e("key_target_data", singleUseEvent);
                        }
                    }
                    // Same hand-back as type 11, except the fragment's own navigateBack returns
                    // instead of popping the nav controller directly.
                    fChallengeScreen.navigateBack();
                }
                return;
            }
            case 13: {
                ResetSuccessView resetSuccessView = (ResetSuccessView) this.target;
                SingleUseEvent singleUseEvent = (SingleUseEvent) a;
                int defaultValue = ResetSuccessView.DEFAULT_VALUE;
                // Only a consumed true pops back to loginView. Passing false keeps loginView
                // itself on the stack.
                Boolean loginRequested = (Boolean) singleUseEvent.consume();
                if (loginRequested != null && loginRequested) {
                    ViewModelScopes.findNavController(resetSuccessView).popBackStack(R.id.loginView, false);
                }
                return;
            }
            case 14: {
                ResetPasswordViewModel resetPasswordViewModel = (ResetPasswordViewModel) this.target;
                Result result = (Result) a;
                // Success and error both post the result as a single-use event. Success then
                // navigates to the success view, while an error reports and clears the fields.
                // Loading is only forwarded, and other result types are ignored.
                if (result instanceof Result.Success) {
                    resetPasswordViewModel.resetResult.l(new SingleUseEvent<>(result));
                    Objects.requireNonNull(ResetPasswordNavDirections.Companion);
                    resetPasswordViewModel.navigate(new ActionDirections(R.id.action_resetPasswordView_to_resetSuccessView));
                } else if (result instanceof Result.ErrorInfo) {
                    resetPasswordViewModel.resetResult.l(new SingleUseEvent<>(result));
                    resetPasswordViewModel.onError((Result.ErrorInfo) result);
                    resetPasswordViewModel.clearFields();
                } else if (result instanceof Result.Loading) {
                    resetPasswordViewModel.onLoading((Result.Loading) result);
                }
                return;
            }
            case 15: {
                BriefcaseExplorerScreen briefcaseExplorerScreen = (BriefcaseExplorerScreen) this.target;
                SingleUseEvent singleUseEvent = (SingleUseEvent) a;
                BriefcaseExplorerScreen.Companion companion = BriefcaseExplorerScreen.Companion;
                ExplorerContract.Navigation navigation = (ExplorerContract.Navigation) singleUseEvent.consume();
                // A Back navigation rebuilds the explorer adapter around the screen's current view
                // model; other navigations are ignored.
                if (navigation != null && navigation instanceof ExplorerContract.Navigation.Back) {
                    briefcaseExplorerScreen.adapter = new ci.c_2(new ExplorerAdapter(briefcaseExplorerScreen.getViewModel()), 1.0F);
                }
                return;
            }
            case 16: {
                DialogFragment cancellableLoadingScreen = (CancellableLoadingScreen) this.target;
                Boolean startInitialise = (Boolean) a;
                int defaultId = CancellableLoadingScreen.DEFAULT_ID;
                // Only true changes anything. The window animation is set only when both the
                // dialog and its window already exist.
                if (startInitialise) {
                    Dialog dialog = cancellableLoadingScreen.z;
                    if (dialog != null) {
                        Window window = dialog.getWindow();
                        if (window != null) {
                            layoutParams = window.getAttributes();
                        }
                    }
                    if (layoutParams != null) {
                        layoutParams.windowAnimations = R.style.WindowFadeAnimation;
                    }
                }
                return;
            }
            case 18: {
                Fragment fragment = (ExplorerBaseFragment) this.target;
                SingleUseEvent singleUseEvent = (SingleUseEvent) a;
                int initialIndex = ExplorerBaseFragment.INITIAL_INDEX;
                // Dispatches one navigation event. The four handled kinds are nav-graph
                // directions, back, a VIEW intent for a URI, and launching an activity class.
                if (singleUseEvent != null) {
                    NavigationEvent navigationEvent = (NavigationEvent) singleUseEvent.consume();
                    if (navigationEvent != null) {
                        if (navigationEvent instanceof NavigationEvent.ToDirections) {
                            NavController navController = ViewModelScopes.findNavController(fragment);
                            NavDirections directions = ((NavigationEvent.ToDirections) navigationEvent).directions;
                            FragmentTransitions.Extras.Builder builder = new FragmentTransitions.Extras.Builder();
                            // The extras builder is fresh and empty, so navigation carries no
                            // shared-element transitions.
                            navController.navigate(directions, new FragmentTransitions.Extras(builder.elements));
                        } else if (navigationEvent instanceof NavigationEvent.Back) {
                            ViewModelScopes.findNavController(fragment).popBackStack();
                        } else if (navigationEvent instanceof NavigationEvent.ViewIntent) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            NavigationEvent.ViewIntent viewIntent = (NavigationEvent.ViewIntent) navigationEvent;
                            // The URI text is the string resource dataResId formatted with the
                            // text of resource formatArgs.
                            intent.setData(Uri.parse(fragment.getString(viewIntent.dataResId, fragment.getString(viewIntent.formatArgs))));
                            fragment.startActivity(intent);
                        } else if (navigationEvent instanceof NavigationEvent.ToActivity) {
                            NavigationEvent.ToActivity toActivity = (NavigationEvent.ToActivity) navigationEvent;
                            Intent intent = new Intent(fragment.getActivity(), toActivity.activityClass);
                            // The activity's data must be non-null. It is passed under the same
                            // "key_target_data" extra used for back-stack hand-offs.
                            Preconditions.checkNotNull(toActivity.data);
                            intent.putExtra("key_target_data", toActivity.data);
                            int flags = toActivity.flags;
                            // A flags value of 0 leaves the intent's default flags untouched.
                            if (flags != 0) {
                                intent.setFlags(flags);
                            }
                            boolean returnToCaller = toActivity.returnToCaller;
                            // returnToCaller picks startActivityForResult with the event's
                            // requestCode, so the fragment later receives a result; otherwise the
                            // activity is started plainly.
                            if (returnToCaller) {
                                fragment.startActivityForResult(intent, toActivity.requestCode);
                            } else if (!returnToCaller) {
                                fragment.startActivity(intent);
                            }
                        }
                    }
                }
                return;
            }
            case 21: {
                DialogFragment folderDownloadDialog = (FolderDownloadDialog) this.target;
                SingleUseEvent singleUseEvent = (SingleUseEvent) a;
                FolderDownloadDialog.Companion companion = FolderDownloadDialog.Companion;
                UploadState uploadState = (UploadState) singleUseEvent.consume();
                // Reaching Idle sends an empty fragment result under the confirmation request key,
                // then calls h(false, false) on the dialog.
                if (uploadState != null && uploadState instanceof UploadState.Idle) {
                    ViewModelScopes.setFragmentResult(folderDownloadDialog, "request_code_folder_download_confirmation",
                            ViewModelScopes.bundleOf());
                    folderDownloadDialog.h(false, false);
                }
                return;
            }
            case 24: {
                MusicExplorerScreen musicExplorerScreen = (MusicExplorerScreen) this.target;
                SingleUseEvent singleUseEvent = (SingleUseEvent) a;
                int initialState = MusicExplorerScreen.INITIAL_STATE;
                MusicSetupContract.MusicSetupAction musicSetupAction = (MusicSetupContract.MusicSetupAction) singleUseEvent.consume();
                // Only MetaDataSetup rebuilds the adapter, feeding the action's metadata to the
                // new music adapter.
                if (musicSetupAction != null && musicSetupAction instanceof MusicSetupContract.MusicSetupAction.MetaDataSetup) {
                    musicExplorerScreen.adapter = new ci.c_2(new MusicExplorerAdapter(musicExplorerScreen.getViewModel(),
                            ((MusicSetupContract.MusicSetupAction.MetaDataSetup) musicSetupAction).metaData), 1.0F);
                }
                return;
            }
            case 25: {
                SearchExplorerScreen searchExplorerScreen = (SearchExplorerScreen) this.target;
                SingleUseEvent singleUseEvent = (SingleUseEvent) a;
                int initialState = SearchExplorerScreen.INITIAL_STATE;
                ViewState viewState = (ViewState) singleUseEvent.consume();
                // The keyboard is shown only when the consumed state is Idle. The search view is
                // fetched through the lazy value's getValue.
                if (viewState != null && viewState instanceof ViewState.Idle) {
                    ((SearchView) searchExplorerScreen.searchView.getValue()).showKeyboard();
                }
                return;
            }
            default: {
                SharingScreen sharingScreen = (SharingScreen) this.target;
                Boolean loading = (Boolean) a;
                int initialState = SharingScreen.INITIAL_STATE;
                // When loading turns false the progress bar is hidden with visibility 8,
                // View.GONE, which also removes its layout space. A true value changes nothing.
                if (!loading) {
                    SharingLayoutBinding sharingLayoutBinding = sharingScreen.binding;
                    sharingLayoutBinding.progressBar.setVisibility(8);
                }
                return;
            }
        }
    }

    /**
     * Type is stored before target, but nothing reads either field before the constructor returns.
     */
    public DispatchCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final Object getDatabase() {
        // Returns the helper's writable database; target must be an EventDatabaseHelper whatever
        // the type.
        return ((EventDatabaseHelper) this.target).getWritableDatabase();
    }

    @Override
    public final Object execute() {
        switch (this.type) {
            case 3:
                return ((StoreOperation) this.target).perform();
            default:
                ((WorkScheduler) this.target).eventStore.cleanUp();
                return null;
        }
    }

    // Rethrows checked exceptions from apply() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }
}
