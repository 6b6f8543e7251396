package app.di;

import android.content.Context;

import app.branding.BrandManager;
import app.context.ContextStore;
import app.functional.Function2;

import intrinsics.Intrinsics;

import lambdas.ClassRefs;
import lambdas.Lambda;

import modules.Module;

import parameters.DefinitionParameters;

import scopes.Scope;

/**
 * Singleton factory for ContextStore, built from the scope's Context and BrandManager; fails if
 * either is missing.
 */
public final class ContextStoreDefinition extends Lambda implements Function2 {
    public static final ContextStoreDefinition INSTANCE = new ContextStoreDefinition();

    public ContextStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope $this$single = (Scope) o;
        Context context = android.support.v4.media.a_2.h($this$single, "$this$single", (DefinitionParameters) o1, "it", $this$single);
        BrandManager brandManager = (BrandManager) $this$single.get(ClassRefs.of(BrandManager.class), null, null);
        Module appModule = AppModules.appModule;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(brandManager, "brandManager");
        ContextStore contextStore = new ContextStore(context, brandManager);
        return contextStore;
    }
}
