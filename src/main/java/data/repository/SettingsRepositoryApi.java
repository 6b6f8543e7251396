/*
 * Contract for setting a per-tab flag and checking whether it is set.
 */
package data.repository;

import app.tabs.ScreenTab;

public interface SettingsRepositoryApi {
    boolean exists(ScreenTab screenTab);

    void store(ScreenTab screenTab);
}
