package imagebinding;

import android.widget.TextView;

/**
 * Binding adapter of the backup progress ring's labels: shows a string resource as the text.
 */
public final class ImageBindingAdapter {
    private ImageBindingAdapter() {
    }

    /** Sets the text from the string resource; 0 (no value yet) leaves the text as it is. */
    public static void setResourceId(TextView textView, int resId) {
        if (resId != 0) {
            textView.setText(resId);
        }
    }
}
