/*
 * Logs whether the requested layer type is hardware, then applies that type, with no paint, to the
 * sliding menu's content and menu views, and to its secondary menu only when that is not null.
 */
package app.menu;

import android.util.Log;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import shared.MessageBuilder;

public final class LayerTypeUpdater implements Runnable {

    public final SlidingMenu menu;
    public final int layerType;

    public LayerTypeUpdater(SlidingMenu sm, int type) {
        this.menu = sm;
        layerType = type;
    }

    @Override
    public void run() {
        Log.v("SlidingMenu", MessageBuilder.start("changing layerType. hardware? ").append(layerType == View.LAYER_TYPE_HARDWARE).toString());
        menu.getContent().setLayerType(layerType, null);
        menu.getMenu().setLayerType(layerType, null);
        if (menu.getSecondaryMenu() != null) {
            menu.getSecondaryMenu().setLayerType(layerType, null);
        }
    }
}
