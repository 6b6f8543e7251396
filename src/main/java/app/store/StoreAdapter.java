/*
 * Implements ItemStore by handing each call straight to the repository given at construction: save
 * goes to store and contains goes to exists. It adds no checks or caching of its own.
 */
package app.store;

import app.tabs.ScreenTab;
import kotlin.jvm.internal.Intrinsics;
import data.repository.SettingsRepositoryApi;

public final class StoreAdapter implements ItemStore {

	public final SettingsRepositoryApi repository;

	public StoreAdapter(final SettingsRepositoryApi repository) {
		Intrinsics.checkNotNullParameter(repository, "repository");
		this.repository = repository;
	}


	@Override
	public final void save(final ScreenTab screen) {
		repository.store(screen);
	}

	@Override
	public final boolean contains(final ScreenTab screen) {
		return repository.exists(screen);
	}
}
