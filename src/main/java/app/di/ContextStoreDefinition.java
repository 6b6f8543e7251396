/*
 * Koin single definition for app.brand.ResourceProvider. It takes the Android Context and the
 * BrandManager from the scope and builds one provider from them. As a singleton, this one instance
 * is what DevicesViewModel receives. BrandManager is not declared in AppModules and has to be
 * resolvable elsewhere in the scope.
 */
package app.di;

import android.content.Context;

import app.branding.BrandManager;
import app.brand.ResourceProvider;
import app.functional.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

public final class ContextStoreDefinition extends Lambda implements Function2 {
    public static final ContextStoreDefinition INSTANCE = new ContextStoreDefinition();

    public ContextStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope $this$single = (Scope) o;
        Context context = android.support.v4.media.a_2.h($this$single, "$this$single", (ParametersHolder) o1, "it", $this$single);
        BrandManager brandManager = (BrandManager) $this$single.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null);
        Module appModule = AppModules.appModule;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(brandManager, "brandManager");
        ResourceProvider contextStore = new ResourceProvider(context, brandManager);
        return contextStore;
    }
}
