/*
 * Cast expanded-controller screen that adds its own menu plus a media-route item and keeps the
 * system bars shown rather than immersive.
 */
package com.calrizo.expcontrols;

import android.view.Menu;
import android.view.View;
import android.view.Window;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import com.openaccess.R;

import app.cast.CastManager;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.expanded_controller, menu);

        CastManager.addMediaRouteMenuItem(this, menu);

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);

        Window w = getWindow();
        View v = w.getDecorView();

        // Runs after the superclass handler on every focus change, so these visible, non-immersive
        // settings are the ones that stay.
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        setImmersive(false);
    }
}
