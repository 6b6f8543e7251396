/*
 * Runnable posted once the sliding menu is attached. It marks the menu ready and jumps, without
 * animation, to the page chosen by the open and secondary flags in the shared SlidingMenuState.
 */
package app.slidingmenu;

public final class OpenMenuTask implements Runnable {
    public final SlidingMenuState helper;

    public OpenMenuTask(SlidingMenuState helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        // Once menuReady is true, showMenu and showContent move the pager themselves instead of
        // only recording flags.
        helper.menuReady = true;
        // Page 0 is the menu, 1 the content and 2 the secondary menu
        if (helper.open) {
            if (helper.secondary) {
                helper.menu.mViewAbove.setCurrentItemInternal(2, false, false, 0);
            } else {
                helper.menu.mViewAbove.setCurrentItemInternal(0, false, false, 0);
            }
        } else {
            helper.menu.mViewAbove.setCurrentItemInternal(1, false, false, 0);
        }
    }
}
