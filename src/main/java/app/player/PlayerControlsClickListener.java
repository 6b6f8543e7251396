/*
 * Toggles the player activity's media controller and action bar together on each click. When it
 * shows them, it schedules both to hide again after five seconds.
 */
package app.player;

import android.view.View;

import com.calrizo.media.FullPlayerActivity;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final FullPlayerActivity activity;

    public PlayerControlsClickListener(FullPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A pending hide is cancelled first, so a hide posted by an earlier show cannot fire after
        // a manual toggle.
        activity.handler.removeCallbacks(activity.hideControlsRunnable);

        // If either one is visible, both are hidden, so mixed visibility ends with both hidden.
        if (activity.mediaController.isShowing() || activity.getSupportActionBar().isShowing()) {
            activity.mediaController.hide();
            activity.getSupportActionBar().hide();
        } else {
            // show(0) keeps the controller up with no timeout of its own. The delayed runnable
            // posted below is what hides both after 5000 ms.
            activity.mediaController.show(0);
            activity.getSupportActionBar().show();
            activity.handler.removeCallbacks(activity.hideControlsRunnable);
            activity.handler.postDelayed(activity.hideControlsRunnable, 5000);
        }
    }
}
