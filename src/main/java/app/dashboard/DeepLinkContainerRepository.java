/*
 * Contract for reading a per-tab boolean flag and setting it, with no value passed when setting.
 */
package app.dashboard;

import app.tabs.ScreenTab;

public interface DeepLinkContainerRepository {
    boolean isOpenDeepLinkInContainer(ScreenTab screenTab);

    void setOpenDeepLinkInContainer(ScreenTab screenTab);
}
