/*
 * Supplies the one resource provider that the view model definitions share; it is constructed on
 * first lookup and reused afterwards.
 */
package app.injection;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import resources.BrandedResourceProvider;

import org.koin.core.scope.Scope;

import app.branding.BrandManager;

import org.koin.android.ext.koin.ModuleExtKt;

/**
 * Builds the BrandedResourceProvider singleton from the scope's context and a BrandManager.
 */
public final class DataRepositoryDefinition extends Lambda implements Function2 {
    public static final DataRepositoryDefinition INSTANCE = new DataRepositoryDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // BrandManager is not bound in AppModuleDefinition, so another loaded module must provide
        // it, and androidContext fails unless Koin was started with a context.
        return new BrandedResourceProvider(ModuleExtKt.androidContext(scope),
                (BrandManager) scope.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null));
    }

    public DataRepositoryDefinition() {
        super(2);
    }
}
