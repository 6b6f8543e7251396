/*
 * Builds a ColorResolver from a Context and from the BrandManager looked up in the given scope. A
 * new resolver is constructed on each invoke.
 */
package di.modules;

import android.content.Context;

import app.branding.BrandManager;
import app.functional.Function2;
import oi.Lambda;
import oi.Reflection;
import pk.ParametersHolder;
import resources.ColorResolver;
import sk.Scope;

public final class BrandManagerDefinition extends Lambda implements Function2 {
    public static final BrandManagerDefinition INSTANCE = new BrandManagerDefinition();

    public BrandManagerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        Scope $this$single = (Scope) scope;

        // The Context comes from the helper call with the scope and the parameters; it is not
        // looked up by type like the BrandManager.
        Context context = android.support.v4.media.a_2.h($this$single, "$this$single", (ParametersHolder) params, "it", $this$single);
        // No qualifier or parameters are passed, so the scope's default BrandManager binding is
        // used.
        BrandManager brandManager = (BrandManager) $this$single.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null);
        ok.a_2 module = MusicModule.musicModule;

        return new ColorResolver(context, brandManager);
    }
}
