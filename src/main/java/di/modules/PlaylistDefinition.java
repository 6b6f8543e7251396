/*
 * Koin definition that returns a new PlaylistSelectionState on each invoke, without reading the
 * scope or the parameters.
 */
package di.modules;

import app.functional.Function2;
import kotlin.jvm.internal.Lambda;
import playlist.PlaylistSelectionState;

public final class PlaylistDefinition extends Lambda implements Function2 {
    public static final PlaylistDefinition INSTANCE = new PlaylistDefinition();

    public PlaylistDefinition() {
        // The 2 is the lambda's arity, matching invoke's two arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        org.koin.core.module.Module module = MusicModule.musicModule;

        return new PlaylistSelectionState();
    }
}
