/*
 * Helpers that switch an EditText between a locked state and an editable state with a tap-to-clear
 * icon. setupClearable locks the field, and enableFocus unlocks it and installs
 * FocusOnTouchListener, whose release calls requestFocusWhenReady and enableClear. Both
 * setupClearable and enableClear go through addClearWatcher, which adds a text watcher and
 * replaces the field's touch listener with the clear-icon TouchHandler. A view keeps only one
 * touch listener, so the order of these calls decides which handler is active, while text watchers
 * accumulate with each call.
 */
package app.files;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.res.ResourcesCompat;

public final class EditTextUtilsKt {

    /**
     * Holds the icon loaded by the latest enableClear call; each call overwrites it.
     */
    public static Drawable clearIcon;

    /** Makes the text read-only: removes its drawables on change and turns off focus and selection. */
    public static final void setupClearable(final EditText editText) {
        final class ClearDrawables extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            @Override
            public final Object invoke(Object text) {
                // Passing null for all four sides removes every compound drawable, including any
                // clear icon.
                editText.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                return kotlin.Unit.INSTANCE;
            }

            public ClearDrawables() {
                super(1);
            }
        }
        // A null drawable is passed, so only the callback above reacts to later edits.
        addClearWatcher(editText, new ClearDrawables(), null);
        editText.setClickable(false);
        editText.setOnFocusChangeListener(null);
        editText.setSelected(false);
        editText.setCursorVisible(false);
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }

    public static final void enableFocus(final EditText editText, Context context) {
        editText.setSelected(true);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setClickable(true);
        // This replaces the clear-icon TouchHandler that addClearWatcher may have installed, so
        // taps on the icon area stop clearing text until a release event here calls enableClear
        // again.
        editText.setOnTouchListener(new FocusOnTouchListener(editText, context));
    }

    /** Requests focus and posts the follow-up once the view's window has focus. */
    public static final void requestFocusWhenReady(final View view) {
        view.requestFocus();
        // When the window lacks focus, the keyboard request is deferred until the window first
        // gains focus.
        if (!view.hasWindowFocus()) {
            view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public final void onWindowFocusChanged(boolean z) {
                    // Focus-loss events are ignored, so the listener stays registered until the
                    // window actually gains focus.
                    if (z) {
                        View view2 = view;
                        if (view2.isFocused()) {
                            view2.post(() -> showSoftInput(view2));
                        }
                        // Removing itself makes the listener one-shot, and it is removed even when
                        // the view has lost focus in the meantime.
                        view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                    }
                }
            });
        } else if (view.isFocused()) {
            // post runs showSoftInput after the current message on the UI thread rather than
            // inside this call.
            view.post(() -> showSoftInput(view));
        }
    }

    public static final void enableClear(EditText editText, Context context) {
        // The icon is reloaded from resources on every call and also stored in clearIcon.
        addClearWatcher(editText, null, clearIcon = ResourcesCompat.getDrawable(context.getResources(), com.openaccess.R.drawable.ic_close_24dp, null));
    }

    /**
     * Shows the given drawable, watches text changes with the given callback (or one that refreshes
     * the drawable) and clears the text when the right drawable is tapped.
     */
    public static final void addClearWatcher(EditText editText, kotlin.jvm.functions.Function1 function1, Drawable drawable) {
        ClearIconUpdater clearIconUpdater = new ClearIconUpdater(editText, drawable);
        // Runs the updater once so the icon reflects the current text before any edit.
        clearIconUpdater.invoke();
        if (function1 == null) {
            // ClearTextCallback runs the updater as its onAlways action, so it runs again after
            // every edit.
            ClearTextCallback callback = new ClearTextCallback(clearIconUpdater);
            editText.addTextChangedListener(new TextChangedWatcher(callback));
        } else {
            editText.addTextChangedListener(new TextChangedWatcher(function1));
        }
        ClearTextAction clearTextAction = new ClearTextAction(editText);
        // Kind 0 selects the clear-icon branch of TouchHandler, and the action receives this
        // EditText.
        editText.setOnTouchListener(new TouchHandler(clearTextAction, editText, 0));
    }

    /** Shows the soft keyboard for the focused view. */
    private static void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }
}
