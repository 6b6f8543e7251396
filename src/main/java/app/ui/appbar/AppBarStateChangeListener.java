package app.ui.appbar;

import com.google.android.material.appbar.AppBarLayout;
import com.calrizo.core.utils.AppBarState;

/**
 * Turns an app bar's offset changes into the fraction it is collapsed (0 expanded, 1 collapsed)
 * and, on each change of state, EXPANDED, COLLAPSED or IDLE in between.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    private AppBarState currentState = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        float fraction = range == 0 ? 0f : Math.abs(verticalOffset) / (float) range;
        onOffsetFraction(fraction);
        AppBarState state;
        if (verticalOffset == 0) {
            state = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= range) {
            state = AppBarState.COLLAPSED;
        } else {
            state = AppBarState.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(state);
        }
    }

    public abstract void onOffsetFraction(float fraction);

    public abstract void onStateChanged(AppBarState appBarState);
}
