/*
 * Implements SettingsRepositoryApi by handing each call straight to a DeepLinkContainerRepository,
 * so the per-tab flag lives wholly in that source: store sets it and exists reads it back.
 */
package data.repository;

import app.dashboard.DeepLinkContainerRepository;
import app.tabs.ScreenTab;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRepository implements SettingsRepositoryApi {
    public final DeepLinkContainerRepository localDataSource;

    public SettingsRepository(DeepLinkContainerRepository localDataSource) {
        // A null source fails here at construction rather than on the first store or exists call.
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");
        this.localDataSource = localDataSource;
    }

    @Override
    public final void store(ScreenTab screenTab) {
        this.localDataSource.setOpenDeepLinkInContainer(screenTab);
    }

    @Override
    public final boolean exists(ScreenTab screenTab) {
        return this.localDataSource.isOpenDeepLinkInContainer(screenTab);
    }
}
