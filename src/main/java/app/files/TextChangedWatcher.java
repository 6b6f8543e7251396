package app.files;

import android.text.Editable;
import android.text.TextWatcher;

public final class TextChangedWatcher implements TextWatcher {
    public final ni.l_2<String, di.j_2> callback;


    public TextChangedWatcher(ni.l_2<? super String, di.j_2> function1) {
        this.callback = (ni.l_2<String, di.j_2>) function1;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // String.valueOf turns a null Editable into "null" rather than passing null on.
        this.callback.l(String.valueOf(editable));
    }
}
