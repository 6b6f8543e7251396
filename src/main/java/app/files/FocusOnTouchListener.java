/*
 * Touch listener installed by EditTextUtilsKt.enableFocus that, on release, focuses the field,
 * shows the keyboard once the window is ready and attaches the clear icon.
 */
package app.files;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class FocusOnTouchListener implements View.OnTouchListener {
    public final EditText editText;
    public final Context context;

    public FocusOnTouchListener(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditText editText = this.editText;
        Context context = this.context;
        // Action 1 is MotionEvent.ACTION_UP, so only a release does this work.
        if (motionEvent.getAction() == 1) {
            EditTextUtilsKt.requestFocusWhenReady(editText);
            // enableClear installs TouchHandler as the touch listener, replacing this one after
            // its first release.
            EditTextUtilsKt.enableClear(editText, context);
            editText.setCursorVisible(true);
        }
        // Returning false lets the EditText handle the touch as well.
        return false;
    }
}
