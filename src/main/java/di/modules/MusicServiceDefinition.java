/*
 * Koin definition that ignores its scope and parameters and returns a new MusicMetadataMapper on
 * each invoke.
 */
package di.modules;

import app.music.mapper.MusicMetadataMapper;
import app.functional.Function2;
import kotlin.jvm.internal.Lambda;

public final class MusicServiceDefinition extends Lambda implements Function2 {
    public static final MusicServiceDefinition INSTANCE = new MusicServiceDefinition();

    public MusicServiceDefinition() {
        // The 2 is the lambda's arity, matching invoke's two arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        org.koin.core.module.Module module = MusicModule.musicModule;

        return new MusicMetadataMapper();
    }
}
