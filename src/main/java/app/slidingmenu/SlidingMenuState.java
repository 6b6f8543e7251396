/*
 * Mutable state shared by SlidingActivity and OpenMenuTask: the hosting activity, the behind view,
 * the menu, and flags for the wanted page, readiness and swipe.
 */
package app.slidingmenu;

import android.app.Activity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public final class SlidingMenuState {
    public Activity activity;
    public View behindContent;
    /**
     * Together with secondary, selects the page OpenMenuTask shows: open with secondary gives 2,
     * open alone gives 0, and not open gives 1.
     */
    public boolean open;
    public boolean secondary;
    /**
     * Stays false until OpenMenuTask runs.
     */
    public boolean menuReady;
    /**
     * Defaults to true, which makes onPostCreate attach with slide style 0.
     */
    public boolean swipeEnabled = true;
    public SlidingMenu menu;

    public SlidingMenuState(Activity activity) {
        this.activity = activity;
    }
}
