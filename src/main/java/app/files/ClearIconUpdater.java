/*
 * Function0 lambda that, each time it is invoked, reads the bound EditText's current text and
 * shows the given drawable as the field's right compound drawable only while the text is
 * non-empty, then returns Unit.
 */
package app.files;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

public final class ClearIconUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final EditText editText;
    public final Drawable drawable;

    @Override
    public final Object invoke() {
        EditText editText = this.editText;
        CharSequence text = editText.getText();
        xi.e0_2.i(text, "text");
        boolean hasText = true;
        // A length of 0 makes hasText false, so all four compound drawables end up null.
        if (text.length() <= 0) {
            hasText = false;
        }
        // Show the clear icon only while the field has text
        this.editText.setCompoundDrawablesWithIntrinsicBounds(null, null, hasText ? this.drawable : null, null);
        return kotlin.Unit.INSTANCE;
    }

    public ClearIconUpdater(EditText editText, Drawable drawable) {
        super(0);
        this.editText = editText;
        this.drawable = drawable;
    }
}
