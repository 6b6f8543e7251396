// Stand-in for the unserved com.cesar.materialcomponents library: only what the app uses of its
// Banner (a view that layouts inflate and bindings hold), with the library's name.
package com.cesar.materialcomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * A message banner: a container view shown at the top or bottom of a screen, with a message and a
 * right-hand button whose tap runs the action set for it.
 */
public class Banner extends FrameLayout {
    public final Button rightButton = new Button(getContext());
    public final TextView contentText = new TextView(getContext());

    {
        addView(contentText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContentText(String text) {
        contentText.setText(text);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void setRightButtonAction(Function0<?> action) {
        rightButton.setOnClickListener(v -> action.invoke());
    }

    /** Hides the banner. */
    public void dismiss() {
        setVisibility(GONE);
    }
}
