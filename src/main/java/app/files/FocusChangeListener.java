/*
 * Focus listener that, on gaining focus, turns on the clear icon through
 * EditTextUtilsKt.enableClear and shows the cursor.
 */
package app.files;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final EditText editText;
    public final Context context;

    @Override
    public final void onFocusChange(View view, boolean z) {
        EditText edit = this.editText;
        Context context = this.context;
        // Losing focus does nothing, and each focus gain calls enableClear again, adding another
        // text watcher.
        if (z) {
            EditTextUtilsKt.enableClear(edit, context);
            edit.requestFocus();
            edit.setCursorVisible(true);
        }
    }

    public FocusChangeListener(EditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }
}
