/*
 * TextWatcher adapter that passes the edited text as a String to one callback after each change;
 * the before and during hooks do nothing.
 */
package app.files;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangedWatcher implements TextWatcher {
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> callback;


    public TextChangedWatcher(kotlin.jvm.functions.Function1<? super String, kotlin.Unit> function1) {
        this.callback = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) function1;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // String.valueOf turns the Editable into a String for the callback; a null Editable would
        // arrive as the text "null".
        this.callback.invoke(String.valueOf(editable));
    }
}
