/*
 * Activity base that hosts a sliding menu and keeps its state in a SlidingMenuState. onCreate
 * inflates the menu and restores the open and secondary flags. A subclass must call
 * setBehindContentView during onCreate, because onPostCreate throws otherwise; only then does it
 * attach the menu and post an OpenMenuTask. Until that task runs, showMenu and showContent only
 * record the wanted page; afterwards they scroll the pager with animation.
 */
package app.slidingmenu;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.openaccess.R;

import java.util.Objects;

public class SlidingActivity extends BaseActivity {
    public SlidingMenuState helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        helper = new SlidingMenuState(this);
        // The layout's root must be a SlidingMenu or the cast fails; it is inflated with no
        // parent.
        helper.menu = (SlidingMenu)LayoutInflater.from(helper.activity).inflate(R.layout.slidingmenumain, null);

        // The flags are restored only when the activity is recreated; otherwise both stay false
        // and the content page is shown.
        if (savedInstanceState != null) {
            helper.open = savedInstanceState.getBoolean("SlidingActivityHelper.open");
            helper.secondary = savedInstanceState.getBoolean("SlidingActivityHelper.secondary");
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        Objects.requireNonNull(helper);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SlidingMenuState state = helper;
        if (state.behindContent == null) {
            throw new IllegalStateException("setBehindContentView must be called in onCreate.");
        } else {
            // The second argument is 0 while swipeEnabled is true, its default, and 1 when it is
            // false.
            state.menu.attachToActivity(state.activity, !state.swipeEnabled ? 1 : 0);
            // Posting to the current thread's queue defers the page jump until after onPostCreate
            // returns. The task then marks the menu ready.
            new Handler().post(new OpenMenuTask(state));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        SlidingMenuState state = helper;
        
        // Saving open, plus secondary only when the current page is 2, lets OpenMenuTask pick the
        // same page after recreation.
        outState.putBoolean("SlidingActivityHelper.open", state.menu.isMenuShowing());
        outState.putBoolean("SlidingActivityHelper.secondary", state.menu.mViewAbove.getCurrentItem() == 2);
        
        super.onSaveInstanceState(outState);
    }

    public void setBehindContentView(View v) {
        new ViewGroup.LayoutParams(-1, -1);
        SlidingMenuState state = helper;
        
        // Recording the view is what lets onPostCreate's check pass.
        state.behindContent = v;
        state.menu.setMenu(v);
    }

    @Override
    public final void setContentView(int id) {
        // The layout is inflated with no parent, then laid out to fill the window through the
        // overload below.
        setContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setContentView(View v) {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height.
        setContentView(v, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public final void setContentView(View v, ViewGroup.LayoutParams params) {
        super.setContentView(v, params);
        Objects.requireNonNull(helper);
    }

    public final void showContent() {
        SlidingMenuState state = helper;
        // Before the menu is ready, only the flags change, and OpenMenuTask applies them later.
        // Afterwards the pager scrolls with animation to the content page, 1.
        if (state.menuReady) {
            state.menu.mViewAbove.setCurrentItemInternal(1, true, false, 0);
        } else {
            state.open = false;
            state.secondary = false;
        }
    }

    public final void showMenu() {
        SlidingMenuState state = helper;
        // Same pattern as showContent: once the menu is ready it animates to page 0; before that
        // it records open and primary.
        if (state.menuReady) {
            state.menu.mViewAbove.setCurrentItemInternal(0, true, false, 0);
            return;
        }
        state.open = true;
        state.secondary = false;
    }

    @Override
    public final View findViewById(int id) {
        // Views not found in the activity's content are looked up in the menu's tree, so views in
        // the behind content can be found. The result is null if neither has the id.
        View v = super.findViewById(id);
        if (v != null) {
            return v;
        } else {
            View menu = helper.menu;
            
            if (menu != null) {
                View menuView = menu.findViewById(id);
                if (menuView != null) {
                    return menuView;
                }
            }
        }
        return null;
    }
}
