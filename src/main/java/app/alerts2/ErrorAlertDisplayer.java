/*
 * Turns a Result.ServiceError into an alert. The error's category (auth, file, connection,
 * version) is checked first, then its subtype, and each known subtype gets its own alert class
 * with a title and message string resource. Any subtype or category without its own branch falls
 * through to showUnknownError. Nothing is shown when there is no FragmentManager, so a call for a
 * null fragment does nothing. The class keeps no state, and the constructor only checks its
 * argument.
 */
package app.alerts2;

import scopes.ViewModelScopes;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.openaccess.R;

import kotlin.Pair;

import app.result.Result;

import alerts.AccountAlert;
import alerts.BillingAlert;
import alerts.CancelAlert;
import alerts.DeleteAlert;
import alerts.ErrorAlert;
import alerts.FileAlert;
import alerts.SessionExpiredAlert;
import alerts.HistoryAlert;
import alerts.InviteAlert;
import alerts.JoinAlert;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ErrorAlertDisplayer {
    /**
     * Gets the fragment's FragmentManager and passes it to showError. A null fragment passes a
     * null manager on, which showError treats as nothing to show. The error itself must not be
     * null.
     */
    public final void showErrorForFragment(Fragment fragment, Result.ServiceError errorResult) {
        Intrinsics.checkNotNullParameter(errorResult, "error");
        FragmentManager fragmentManager = null;
        if (fragment != null) {
            fragmentManager = fragment.getFragmentManager();
        }
        showError(fragmentManager, errorResult);
    }

    public final void showError(FragmentManager fragmentManager, Result.ServiceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Without a manager no alert can be shown, so every branch is skipped and the error is
        // dropped without any message.
        if (fragmentManager != null) {
            // Dispatch has two levels: instanceof on the category, then on the concrete subtype.
            // An error of a known category but an unlisted subtype still reaches showUnknownError,
            // for example an AuthError other than NotAuthenticated.
            if (error instanceof Result.AuthError) {
                if (error instanceof Result.AuthError.NotAuthenticated) {
                    // Every branch follows the same steps. It builds the alert and puts the title
                    // under "titleRes" and the message under "msgRes" as string resource ids in a
                    // two-entry bundle. It sets that bundle as the alert's arguments, then shows
                    // the alert with a fixed tag string. The requireNonNull calls throw
                    // NullPointerException before anything is shown if the companion or the
                    // alert's account value is null.
                    Objects.requireNonNull(SessionExpiredAlert.Companion);
                    SessionExpiredAlert alert = new SessionExpiredAlert();
                    Pair[] arguments = new Pair[2];
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[0] = new Pair<>("titleRes", R.string.error);
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[1] = new Pair<>("msgRes", R.string.details_have_expired);
                    alert.setArguments(ViewModelScopes.bundleOf(arguments));
                    alert.showAlert(fragmentManager, "Session Expired Alert");
                } else {
                    showUnknownError(fragmentManager);
                }
            } else if (error instanceof Result.FileError) {
                Result.FileError fileError = (Result.FileError) error;
                // FileExists and FolderExists share the message
                // R.string.entered_name_already_exists and differ only in alert class and tag.
                if (fileError instanceof Result.FileError.FileExists) {
                    Objects.requireNonNull(AccountAlert.Companion);
                    AccountAlert alert = new AccountAlert();
                    Pair[] arguments = new Pair[2];
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[0] = new Pair<>("titleRes", R.string.error);
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[1] = new Pair<>("msgRes", R.string.entered_name_already_exists);
                    alert.setArguments(ViewModelScopes.bundleOf(arguments));
                    alert.showAlert(fragmentManager, "Existing File Alert");
                } else if (fileError instanceof Result.FileError.FolderExists) {
                    // For example, a FolderExists error builds a BillingAlert whose bundle holds
                    // titleRes = R.string.error and msgRes = R.string.entered_name_already_exists,
                    // shown with the tag "Existing Folder Alert".
                    Objects.requireNonNull(BillingAlert.Companion);
                    BillingAlert alert = new BillingAlert();
                    Pair[] arguments = new Pair[2];
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[0] = new Pair<>("titleRes", R.string.error);
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[1] = new Pair<>("msgRes", R.string.entered_name_already_exists);
                    alert.setArguments(ViewModelScopes.bundleOf(arguments));
                    alert.showAlert(fragmentManager, "Existing Folder Alert");
                } else if (fileError instanceof Result.FileError.FileHasChanged) {
                    Objects.requireNonNull(CancelAlert.Companion);
                    CancelAlert alert = new CancelAlert();
                    Pair[] arguments = new Pair[2];
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[0] = new Pair<>("titleRes", R.string.error);
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[1] = new Pair<>("msgRes", R.string.file_has_changed);
                    alert.setArguments(ViewModelScopes.bundleOf(arguments));
                    alert.showAlert(fragmentManager, "File Changed Alert");
                } else if (fileError instanceof Result.FileError.DirectoryNotEmpty) {
                    // DirectoryNotEmpty is the only file error with its own title,
                    // R.string.delete_unable_to_proceed, instead of the generic R.string.error.
                    Objects.requireNonNull(DeleteAlert.Companion);
                    DeleteAlert alert = new DeleteAlert();
                    Pair[] arguments = new Pair[2];
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[0] = new Pair<>("titleRes", R.string.delete_unable_to_proceed);
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[1] = new Pair<>("msgRes", R.string.delete_notEmpty_message);
                    alert.setArguments(ViewModelScopes.bundleOf(arguments));
                    alert.showAlert(fragmentManager, "Folder Not Empty Alert");
                } else {
                    showUnknownError(fragmentManager);
                }
            } else if (error instanceof Result.ConnectionError) {
                Result.ConnectionError connectionError = (Result.ConnectionError) error;
                // Unknown host, network error and timeout each map to a different message. Any
                // other ConnectionError subtype gets the unknown-error alert.
                if (connectionError instanceof Result.ConnectionError.UnknownHost) {
                    Objects.requireNonNull(ErrorAlert.Companion);
                    ErrorAlert alert = new ErrorAlert();
                    Pair[] arguments = new Pair[2];
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[0] = new Pair<>("titleRes", R.string.error);
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[1] = new Pair<>("msgRes", R.string.network_error_message);
                    alert.setArguments(ViewModelScopes.bundleOf(arguments));
                    alert.showAlert(fragmentManager, "No Host Alert");
                } else if (connectionError instanceof Result.ConnectionError.NetworkError) {
                    Objects.requireNonNull(FileAlert.Companion);
                    FileAlert alert = new FileAlert();
                    Pair[] arguments = new Pair[2];
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[0] = new Pair<>("titleRes", R.string.error);
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[1] = new Pair<>("msgRes", R.string.response_error_message);
                    alert.setArguments(ViewModelScopes.bundleOf(arguments));
                    alert.showAlert(fragmentManager, "Server Error Alert");
                } else if (connectionError instanceof Result.ConnectionError.Timeout) {
                    Objects.requireNonNull(HistoryAlert.Companion);
                    HistoryAlert alert = new HistoryAlert();
                    Pair[] arguments = new Pair[2];
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[0] = new Pair<>("titleRes", R.string.error);
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[1] = new Pair<>("msgRes", R.string.service_connect_fail_generic);
                    alert.setArguments(ViewModelScopes.bundleOf(arguments));
                    alert.showAlert(fragmentManager, "Timeout Alert");
                } else {
                    showUnknownError(fragmentManager);
                }
            } else if (error instanceof Result.VersionError) {
                // VersionNotChanged uses the revert title and the same-version message rather than
                // the generic error title.
                if (error instanceof Result.VersionError.VersionNotChanged) {
                    Objects.requireNonNull(JoinAlert.Companion);
                    JoinAlert alert = new JoinAlert();
                    Pair[] arguments = new Pair[2];
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[0] = new Pair<>("titleRes", R.string.revert_failed_title);
                    Objects.requireNonNull(alert.account.getValue());
                    arguments[1] = new Pair<>("msgRes", R.string.revert_failed_same_version);
                    alert.setArguments(ViewModelScopes.bundleOf(arguments));
                    alert.showAlert(fragmentManager, "Version not changed alert");
                } else {
                    showUnknownError(fragmentManager);
                }
            } else {
                // Categories outside the four handled ones also end in the unknown-error alert.
                showUnknownError(fragmentManager);
            }
        }
    }

    /**
     * Shows the generic fallback alert with R.string.error and R.string.unknown_error_message. It
     * does not check the manager for null itself; showError only calls it after its own check.
     */
    public final void showUnknownError(FragmentManager fragmentManager) {
        Objects.requireNonNull(InviteAlert.Companion);
        InviteAlert alert = new InviteAlert();
        Pair[] arguments = new Pair[2];
        Objects.requireNonNull(alert.account.getValue());
        arguments[0] = new Pair<>("titleRes", R.string.error);
        Objects.requireNonNull(alert.account.getValue());
        arguments[1] = new Pair<>("msgRes", R.string.unknown_error_message);
        alert.setArguments(ViewModelScopes.bundleOf(arguments));
        alert.showAlert(fragmentManager, "Unknown Error Alert");
    }

    /**
     * Only rejects a null appContext; the instance stores no fields.
     */
    public ErrorAlertDisplayer(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
    }
}
