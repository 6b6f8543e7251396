package viewutils;

import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding adapters of the two-factor form: text from a string resource and the loading state of
 * a button.
 */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    /**
     * Shows the string resource, or clears the text when the id is 0.
     */
    public static void setTextRes(TextView view, int textRes) {
        if (textRes != 0) {
            view.setText(textRes);
        } else {
            view.setText(null);
        }
    }

    /**
     * A loading button takes no clicks; otherwise the enabled state bound beside it stays.
     */
    public static void setLoading(MaterialButton button, boolean loading) {
        if (loading) {
            button.setEnabled(false);
        }
    }
}
