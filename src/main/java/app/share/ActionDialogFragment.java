/*
 * Retained fragment that runs one user-facing action behind a dialog and reports the outcome to a
 * listener. The wanted dialog is recorded as dialogType: createDialog maps a type to a Dialog and
 * showDialog swaps dialogs. onDetach saves and drops the live dialog so that showPendingDialog can
 * rebuild and restore it on the next resume. Work that needs a resumed fragment goes through
 * runWhenResumed, which holds at most one pending Runnable for onResume. finishWithResult and
 * finishWithData send a result to the target fragment, or else to the activity, and then remove
 * this fragment.
 */
package app.share;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.backupfolder.ClickActionListener;
import app.branding.BrandManager;
import app.devices.dialog.DialogHelper;
import app.dialogs.LogoutDialogCancelListener;

import com.openaccess.R;

public class ActionDialogFragment extends Fragment {
    /**
     * Implemented by the target fragment or the host activity to receive results from sendResult.
     */
    public interface ResultListener {
        void onResult(int requestCode, int resultCode, Object data);
    }

    public static final int NONE = 0;
    /** Dialog types understood by createDialog. */
    public static final int DIALOG_DEFAULT = -1;
    /**
     * createDialog also handles types -3, -4 and -5, by literal value only.
     */
    public static final int DIALOG_PROGRESS_PROCESSING = -2;

    public BrandManager mBrandManager;

    public Application application;

    /**
     * Type of the dialog that should be showing, or NONE. It survives onDetach so that the dialog
     * can be rebuilt afterwards.
     */
    public int dialogType;
    public Dialog dialog;
    /**
     * State saved from the dialog in onDetach. It is applied once to the rebuilt dialog and then
     * cleared.
     */
    public Bundle dialogState;

    /**
     * Request code handed back in onResult. Both setTargetFragment and addToManager set it.
     */
    public int targetRequestCode;

    public String firstParam;
    public String secondParam;

    public final String tag;

    /**
     * At most one Runnable deferred by runWhenResumed until the next onResume.
     */
    public Runnable pendingAction;

    /**
     * The work a confirmed dialog starts; see performAction.
     */
    public Runnable action;

    public ActionDialogFragment() {
        // Retaining the instance keeps fields such as dialogType, the error texts and
        // pendingAction across activity recreation. Only the Dialog itself is dropped, in
        // onDetach.
        setRetainInstance(true);
        tag = toString();
        Log.i("Action", String.format("Action [%s] instantated", toString()));
    }

    @Override
    public final void setTargetFragment(Fragment fragment, int requestCode) {
        super.setTargetFragment(fragment, requestCode);
        targetRequestCode = requestCode;
    }

    public final void addToManager(FragmentManager fragmentManager, int requestCode) {
        // commitNow adds the fragment synchronously, without a container or tag, so it is attached
        // before this method returns.
        fragmentManager.beginTransaction().add(this, null).commitNow();
        targetRequestCode = requestCode;
    }

    /**
     * Adds the fragment to the given fragment's manager and then makes that fragment the target,
     * so results go to it instead of the activity.
     */
    public final void attachForResult(Fragment fragment, int requestCode) {
        addToManager(fragment.getFragmentManager(), requestCode);
        setTargetFragment(fragment, requestCode);
    }

    @Override
    public final void onAttach(Activity activity) {
        Log.i("Action", String.format("Action [%s] onAttach()", toString()));
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("Action", String.format("Action [%s] onCreate()", toString()));
        application = getActivity().getApplication();
        mBrandManager = BrandManager.getInstance(application);
    }

    @Override
    public final void onDestroy() {
        Log.i("Action", String.format("Action [%s] onDestroy()", toString()));
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        Log.i("Action", String.format("Action [%s] onDetach()", tag));
        // The live dialog belongs to the departing activity, so its state is kept and the dialog
        // is dismissed. dialogType stays set so that showPendingDialog can recreate the dialog
        // later.
        if (dialog != null) {
            dialogState = dialog.onSaveInstanceState();
            dialog.dismiss();
            dialog = null;
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending action takes priority over rebuilding the dialog. The field is cleared before
        // run, so the action itself may call runWhenResumed without hitting the
        // IllegalStateException.
        final Runnable action = this.pendingAction;
        if (action != null) {
            pendingAction = null;
            action.run();
        } else {
            showPendingDialog();
        }
    }

    public void showPendingDialog() {
        // Rebuilds only when no dialog exists and a type is recorded. For example, after onDetach
        // saved a type -1 dialog, this recreates it and restores its saved state once. There is no
        // show() call here.
        if (dialog == null && dialogType != NONE) {
            dialog = createDialog(dialogType);
            if (dialogState != null) {
                dialog.onRestoreInstanceState(dialogState);
                dialogState = null;
            }
        }
    }

    /**
     * Runs the action at once if resumed, otherwise defers it to onResume. A second deferral while
     * one is already pending throws IllegalStateException.
     */
    public final void runWhenResumed(Runnable action) {
        if (isResumed()) {
            action.run();
        } else if (pendingAction == null) {
            pendingAction = action;
        } else throw new IllegalStateException();
    }

    public final void setAction(Runnable action) {
        this.action = action;
    }

    /**
     * Swaps the dialog for the progress dialog and starts the action set by setAction.
     */
    public final void performAction() {
        // -2 maps to createProgressDialog in createDialog. setAction must have supplied an action
        // before this is called.
        showDialog(-2);
        action.run();
    }

    public final void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialogType = NONE;
        dialogState = null;
    }

    public final void showDialog(int type) {
        // Asking for the current type does nothing, even when its dialog was dropped in onDetach
        // and is waiting for showPendingDialog.
        if (dialogType == type) {
            return; // return to prevent new instances being created repeatedly
        }
        dismissDialog();
        dialog = createDialog(type);
        dialog.show();
        // dialogType is recorded only after show returns.
        dialogType = type;
    }

    public void onDialogShown(int type) {
        // nothing to do by default
    }

    /**
     * The result goes out immediately, while removal is deferred through runWhenResumed.
     */
    public final void finishWithResult(int resultCode) {
        sendResult(resultCode, null);
        runWhenResumed(this::removeSelf);
    }

    /**
     * The follow-up of finishWithResult/finishWithData: closes the dialog and takes this retained
     * fragment out of its manager.
     */
    public final void removeSelf() {
        dismissDialog();
        if (isAdded()) {
            // isAdded skips the transaction once the fragment is no longer in a manager.
            // commitAllowingStateLoss lets the removal commit even after the activity has saved
            // its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public final void finishWithData(Object data) {
        // Data results always carry result code -1.
        sendResult(-1, data);
        runWhenResumed(this::removeSelf);
    }

    public final void sendResult(int resultCode, Object data) {
        // The target fragment takes precedence and the activity is the fallback. If neither
        // implements ResultListener, the result is dropped.
        Object target = getTargetFragment();
        if (target == null) {
            target = getActivity();
        }
        if (target instanceof ActionDialogFragment.ResultListener) {
            ((ActionDialogFragment.ResultListener) target).onResult(targetRequestCode, resultCode, data);
        }
    }

    /**
     * The base factories for the default, progress and fallback types return null. Subclasses
     * override the ones they use.
     */
    public Dialog createFallbackDialog() {
        return null;
    }

    public Dialog createProgressDialog() {
        return null;
    }

    public Dialog createErrorDialog() {
        final FragmentActivity activity = getActivity();
        // The title and body texts come from showError, which stores them just before requesting
        // type -3.
        final AlertDialog.Builder builder = DialogHelper.createErrorBuilder(activity, firstParam, secondParam);
        builder.setOnCancelListener(new LogoutDialogCancelListener(this, 2));
        final AlertDialog dialog = builder.create();
        return dialog;
    }

    public Dialog createDefaultDialog() {
        return null;
    }

    /**
     * Maps dialog types to factories: -1 default, -2 progress, -3 error, -4 a fixed
     * expired-details alert, -5 fallback. Any other type yields null.
     */
    public Dialog createDialog(int type) {
        Dialog dialog = null;
        switch (type) {
            case -1: {
                dialog = createDefaultDialog();
                break;
            }
            case -3: {
                dialog = createErrorDialog();
                break;
            }
            case -4: {
                final String title = getString(R.string.error);
                final String message = getString(R.string.details_have_expired);
                final AlertDialog.Builder builder = DialogHelper.createAlert(getActivity());
                builder.setTitle(title);
                builder.setMessage(message);
                // Not cancelable, so back presses and outside taps leave it open and only its
                // Close button ends it from the UI.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.close, new ClickActionListener(this, 11));
                dialog = builder.create();
                break;
            }
            case -2: {
                dialog = createProgressDialog();
                break;
            }
            case -5: {
                dialog = createFallbackDialog();
                break;
            }
        }
        return dialog;
    }

    /**
     * The texts are stored before showDialog because createErrorDialog reads them. While type -3
     * is already current, showDialog returns early and the visible dialog keeps its earlier texts.
     */
    public final void showError(String message, String message2) {
        this.firstParam = message;
        this.secondParam = message2;
        showDialog(-3);
    }
}
