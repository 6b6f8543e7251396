/*
 * Turns each touch-down on a view into a click and consumes every touch event, so the view's own
 * touch handling does not run.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

public final class PlayerTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.performClick();
        }
        return true; // Consume all touch events
    }
}
