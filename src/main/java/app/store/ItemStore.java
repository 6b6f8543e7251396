/*
 * Contract for saving a ScreenTab and testing whether one is held.
 */
package app.store;

import app.tabs.ScreenTab;

public interface ItemStore {
	void save(ScreenTab screen);
	boolean contains(ScreenTab screen);
}
