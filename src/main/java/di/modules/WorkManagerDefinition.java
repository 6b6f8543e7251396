/*
 * Koin definition that supplies a CastManager by calling CastManager.getInstance with the Context
 * returned by the helper call.
 */
package di.modules;

import android.content.Context;

import app.cast.CastManager;
import app.functional.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class WorkManagerDefinition extends Lambda implements Function2 {
    public static final WorkManagerDefinition INSTANCE = new WorkManagerDefinition();

    public WorkManagerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$single = (Scope) scope;

        Context context = android.support.v4.media.a_2.h($this$single, "$this$single", (ParametersHolder) params, "it", $this$single);
        org.koin.core.module.Module module = MusicModule.musicModule;
        // This definition constructs nothing itself; whether an existing CastManager is reused is
        // decided by getInstance.
        CastManager castManager = CastManager.getInstance(context);
        return castManager;
    }
}
