/*
 * Shows one-shot UI messages on a NavigationSupportAppScreen, as a coroutine body that receives
 * SingleUseEvent values. create copies the lambda for the same screen and stores the incoming
 * event in flowSource; invoke builds that copy and runs invokeSuspend at once. invokeSuspend
 * consumes the event and picks a display path by UiMessage subtype: a message box, the error
 * displayer, a plain message, an indefinite snackbar with an optional action button, or a snackbar
 * anchored above the screen's active view. When the consumed value is null, nothing is shown.
 */
package app.alerts;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.calrizo.core.ui.custom.MessageBox;

import app.alerts2.ErrorAlertDisplayer;
import app.files.SingleUseEvent;
import app.files.SnackbarUtils;
import app.functional.Function2;
import app.ui.listeners.SnackbarDismissListener;
import app.ui.snackbar.SnackbarActionClickListener;

import basics.Lazy;
import basics.Unit;

import coroutines.Continuation;

import fileexplorer.BaseView;

import intrinsics.Intrinsics;

import java.util.WeakHashMap;

import resources.ResourceProvider;

import results.ViewModelScopes;

import suspending.DebugMetadata;
import suspending.SuspendLambda;

import viewcompat.ViewAnimatorCompat;
import viewcompat.ViewCompatHelper;

@DebugMetadata(c = "com.calrizo.core.ui.screens.NavigationSupportAppScreen$observeUserAlerts$1", f = "NavigationSupportAppScreen.kt", l = {}, m = "invokeSuspend")
public final class ObserveUserAlerts extends SuspendLambda implements Function2 {
    // Holds the event handed to create; invokeSuspend casts it to SingleUseEvent, so create must
    // run before invokeSuspend.
    public Object flowSource;
    // Screen whose root view, active view, child fragment manager and error displayer receive the
    // messages.
    public final NavigationSupportAppScreen fragment;

    public ObserveUserAlerts(NavigationSupportAppScreen navigationSupportAppScreen, Continuation<? super ObserveUserAlerts> continuation) {
        // Arity 2 matches Function2: the event and the continuation.
        super(2, (Continuation) continuation);
        this.fragment = navigationSupportAppScreen;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ObserveUserAlerts observeUserAlerts = new ObserveUserAlerts(this.fragment, (Continuation) continuation);
        observeUserAlerts.flowSource = obj;
        return (Continuation<Unit>) (Continuation) observeUserAlerts;
    }

    @Override
    public final Object invoke(Object singleUseEvent, Object continuation) {
        // Each call works on a fresh copy, so one event's flowSource is not overwritten by the
        // next event.
        ObserveUserAlerts observeUserAlerts = (ObserveUserAlerts) (Object) create((SingleUseEvent) singleUseEvent, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Runs the body directly and drops its result, returning Unit; the body has no suspension
        // point, so it completes within this call.
        observeUserAlerts.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewModelScopes.throwOnFailure(obj);
        // When consume yields null, the whole dispatch below is skipped and Unit is returned.
        BaseView.UiMessage uiMessage = (BaseView.UiMessage) ((SingleUseEvent) flowSource).consume();
        if (uiMessage != null) {
            NavigationSupportAppScreen screen = fragment;
            if (uiMessage instanceof BaseView.UiMessage.DialogMessage) {
                MessageBox.Companion messageBox = MessageBox.Companion;
                BaseView.UiMessage.DialogMessage dialogMessage = (BaseView.UiMessage.DialogMessage) uiMessage;
                // The dialog is shown through the screen's child fragment manager under the tag
                // "Message Box".
                messageBox.newInstance(dialogMessage.title, dialogMessage.message).n(screen.getChildFragmentManager(), "Message Box");
            } else if (uiMessage instanceof BaseView.UiMessage.ErrorMessage) {
                ((ErrorAlertDisplayer) screen.errorAlertDisplayer.getValue()).display(screen, ((BaseView.UiMessage.ErrorMessage) uiMessage).error);
            } else if (uiMessage instanceof BaseView.UiMessage.ToastMessage) {
                // Toast-type messages use the same SnackbarUtils.showMessage helper as the
                // snackbar fallback further down, with 0 as the third argument.
                SnackbarUtils.showMessage(screen, ((BaseView.UiMessage.ToastMessage) uiMessage).message, 0);
            } else if (uiMessage instanceof BaseView.UiMessage.SnackbarActionMessage) {
                BaseView.UiMessage.SnackbarActionMessage snackbarActionMessage = (BaseView.UiMessage.SnackbarActionMessage) uiMessage;
                String message = snackbarActionMessage.message;
                String actionBtnText = snackbarActionMessage.actionBtnText;
                Lazy resources = SnackbarUtils.resourceProvider;
                Intrinsics.checkNotNullParameter(screen, "<this>");
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(actionBtnText, "actionBtnText");
                // Without a root view there is nothing to attach the snackbar to, so the message
                // is dropped without any display.
                View activeView = screen.getView();
                if (activeView != null) {
                    // Indefinite snackbar with an action button
                    Snackbar snackbar = Snackbar.make(activeView, message, -2);
                    SnackbarDismissListener snackbarDismissListener = new SnackbarDismissListener(snackbar, 4);
                    // The action button is read from the first child of snackbar.c, cast to
                    // SnackbarContentLayout; both branches below configure this same button.
                    Button actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
                    // TextUtils.isEmpty covers both null and "". For "Retry" the button becomes
                    // visible (0), shows that text and gets a click listener built from the
                    // snackbar and the dismiss listener. For "" it is hidden (8) and its listener
                    // is cleared, so no earlier handler stays on it.
                    if (!TextUtils.isEmpty(actionBtnText)) {
                        snackbar.t = true;
                        actionView.setVisibility(0);
                        actionView.setText(actionBtnText);
                        actionView.setOnClickListener(new SnackbarActionClickListener(snackbar, snackbarDismissListener));
                    } else {
                        actionView.setVisibility(8);
                        actionView.setOnClickListener(null);
                        snackbar.t = false;
                    }
                    // The action text color is applied after both branches, so it is set even on a
                    // hidden button.
                    int color = ((ResourceProvider) SnackbarUtils.resourceProvider.getValue()).getColor(com.openaccess.R.color.snackbar_action_button_text_color);
                    ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView().setTextColor(color);
                    snackbar.n();
                }
            } else if (uiMessage instanceof BaseView.UiMessage.SnackbarMessage) {
                // The active view decides the path: with none, the message falls back to
                // showMessage; with one, the snackbar is anchored above it.
                View view = screen.getActiveView();
                if (view == null) {
                    SnackbarUtils.showMessage(screen, ((BaseView.UiMessage.SnackbarMessage) uiMessage).message, 0);
                } else {
                    String message = ((BaseView.UiMessage.SnackbarMessage) uiMessage).message;
                    Lazy resources = SnackbarUtils.resourceProvider;
                    Intrinsics.checkNotNullParameter(message, "message");
                    View view2 = screen.getView();
                    // As in the action branch, a screen without a root view shows nothing here.
                    if (view2 != null) {
                        // Duration 0 is Snackbar.LENGTH_LONG, unlike the indefinite snackbar in
                        // the action branch.
                        Snackbar snackbar = Snackbar.make(view2, message, 0);
                        // Anchor the snackbar above the screen's active view
                        BaseTransientBottomBar.Anchor oldAnchor = snackbar.f;
                        if (oldAnchor != null) {
                            oldAnchor.a();
                        }
                        BaseTransientBottomBar.Anchor anchor = new BaseTransientBottomBar.Anchor(snackbar, view);
                        WeakHashMap<View, ViewAnimatorCompat> animators = ViewCompatHelper.animatorMap;
                        // The layout listener is added only when the view is already attached to a
                        // window, while the attach-state listener is always added, so the anchor
                        // is still told about a later attach.
                        if (ViewCompatHelper.Attachment.isAttachedToWindow(view)) {
                            view.getViewTreeObserver().addOnGlobalLayoutListener(anchor);
                        }
                        view.addOnAttachStateChangeListener(anchor);
                        snackbar.f = anchor;
                        snackbar.c.setAnimationMode(1);
                        snackbar.n();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
