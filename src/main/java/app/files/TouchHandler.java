/*
 * Touch listener with two behaviors chosen by kind: 0 handles taps on an EditText's right-hand
 * drawable, and any other value drives a music player button. target and view hold the objects
 * each branch casts to, so they must match the kind passed in.
 */
package app.files;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrizo.music.ui.screens.MusicPlayerScreen;

public final class TouchHandler implements View.OnTouchListener {

        public final int kind;
        public final Object target;
        public final View view;

    @Override
    public final boolean onTouch(View touchedView, MotionEvent motionEvent) {
        int kind = this.kind;
        boolean handled = false;
        switch (kind) {
            case 0: {
                // Touches on the right compound drawable of an EditText call the callback on release.
                kotlin.jvm.functions.Function1 onClicked = (kotlin.jvm.functions.Function1) this.target;
                EditText editText = (EditText) this.view;
                if (touchedView instanceof EditText) {
                    float x = motionEvent.getX();
                    EditText editText2 = (EditText) touchedView;
                    // The right-hand zone spans the total right padding, which includes the
                    // drawable; for example, width 500 and total right padding 80 start the zone
                    // at x 420.
                    if (x >= editText2.getWidth() - editText2.getTotalPaddingRight()) {
                        if (motionEvent.getAction() == 1) {
                            // The callback receives the EditText held in view, not touchedView.
                            onClicked.invoke(editText);
                        }
                        // Every action inside the zone is reported as handled, not only the
                        // release.
                        handled = true;
                    }
                }
                return handled;
            }
            default: {
                // Music player button: pressed state follows the touch, click is performed on press.
                MusicPlayerScreen musicPlayerScreen = (MusicPlayerScreen) this.target;
                ImageView imgBtn = (ImageView) this.view;
                int action = motionEvent.getAction();
                // Action 0 is press and 1 is release; moves and other actions fall through and
                // return false.
                if (action != 0) {
                    if (action != 1) {
                        return handled;
                    }
                    musicPlayerScreen.getViewModel().setButtonPressed(imgBtn, false);
                } else {
                    musicPlayerScreen.getViewModel().setButtonPressed(imgBtn, true);
                    // The click fires on press rather than on release.
                    touchedView.performClick();
                }
                return true;
            }
        }
    }

    /**
     * Argument order is target, view, kind, unlike the field order.
     */
    public TouchHandler(Object target, View view, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }
}
