/*
 * Looks up the Retrofit instance qualified as the network one and asks it to create a SharingApi
 * implementation. AccountListDefinition receives this instance when it builds the repository.
 */
package app.sharing.di;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import sharing.api.SharingApi;

import retrofit2.Retrofit;

import app.script.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton definition creating the Retrofit-backed SharingApi.
 */
public final class SharingApiDefinition extends Lambda implements Function2 {
    public static final SharingApiDefinition INSTANCE = new SharingApiDefinition();

    public SharingApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder holder = (org.koin.core.parameter.ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(holder, "it");
        // Without this qualifier, the lookup would target an unqualified Retrofit definition
        // instead of the network one.
        org.koin.core.qualifier.Qualifier qualifier = AppUtils.wrapString("qualifier_network_retrofit");
        Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null);
        org.koin.core.module.Module module = SharingModule.sharingModule;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit.create returns a proxy whose calls follow SharingApi's annotated methods; the
        // result is checked non-null before the cast.
        Object api = retrofit.create(SharingApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(SharingApi::class.java)");
        return (SharingApi) api;
    }
}
