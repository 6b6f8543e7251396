/*
 * Function1 lambda for a clear action: when invoked, it empties the bound EditText, removes all
 * its compound drawables, runs the onCleared callback if one is set and gives focus back to the
 * field.
 */
package app.files;

import android.widget.EditText;

public final class ClearTextAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final EditText editText;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onCleared;

    @Override
    public final Object invoke(Object object) {
        xi.e0_2.j((EditText) object, "it");
        // The clearing acts on the bound editText field; the invoke argument is not used past the
        // call above.
        this.editText.getText().clear();
        this.editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        kotlin.jvm.functions.Function0<kotlin.Unit> function0 = this.onCleared;
        if (function0 != null) {
            function0.invoke();
        }
        this.editText.requestFocus();
        return kotlin.Unit.INSTANCE;
    }

    public ClearTextAction(EditText editText) {
        super(1);
        this.editText = editText;
        this.onCleared = null;
    }
}
