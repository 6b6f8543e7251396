/*
 * Resolves the unqualified CacheManager binding and passes it to a new AppInitializationService.
 * SessionRefresherDefinition asks the scope for an AppInitializationService by class.
 */
package app.di3;

import app.functional.Function2;

import app.maintenance.CacheManager;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import app.startup.AppInitializationService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single definition creating the AppInitializationService around the CacheManager.
 */
public final class ReaderDefinition extends Lambda implements Function2 {
    public static final ReaderDefinition INSTANCE = new ReaderDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The CacheManager lookup happens inside the constructor call, after both null checks, so
        // a null receiver fails before any resolution.
        return new AppInitializationService(
                (CacheManager) $this$single.get(Reflection.getOrCreateKotlinClass(CacheManager.class), null, null)
        );
    }

    public ReaderDefinition() {
        super(2);
    }
}
