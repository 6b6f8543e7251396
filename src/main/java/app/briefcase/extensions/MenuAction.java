/*
 * Maps menu item ids to the actions they trigger. byMenuId is filled once in the static block, in
 * declaration order, so a clicked item's id can be looked up directly.
 */
package app.briefcase.extensions;

import com.openaccess.R;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MenuAction {
    SHARE(R.id.share),
    DOWNLOAD(R.id.download),
    UNKNOWN(-1);
    
    public static final Companion Companion = new Companion(null);
    public static final LinkedHashMap byMenuId;
    public final int menuId;

    private MenuAction(int menuId) {
        this.menuId = menuId;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    static {
        MenuAction[] menuActions = values();
        // For three constants, mapCapacity gives 3 / 0.75 + 1 = 5, which is then raised to the
        // floor of 16.
        int capacity = MapsKt.mapCapacity(menuActions.length);
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap hashMap = new LinkedHashMap(capacity);
        for (MenuAction menuAction : menuActions) {
            // UNKNOWN is stored under -1. If two constants shared an id, the later put would
            // replace the earlier one.
            hashMap.put(Integer.valueOf(menuAction.menuId), menuAction);
        }
        byMenuId = hashMap;
    }
}
