/*
 * Turns the Retrofit instance bound under the qualifier_network_retrofit name into a WebServiceApi
 * implementation through Retrofit.create. Each invoke returns whatever create builds from that
 * shared Retrofit configuration.
 */
package app.di3;

import auth.WebServiceApi;

import app.functional.Function2;

import app.script.AppUtils;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import retrofit2.Retrofit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationApiDefinition extends Lambda implements Function2 {
    public static final AuthenticationApiDefinition INSTANCE = new AuthenticationApiDefinition();
    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the qualified Retrofit binding is requested; an unqualified Retrofit in the same
        // scope would not be used here.
        Retrofit retrofit = (Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), AppUtils.wrapString("qualifier_network_retrofit"), null);
        Module module = AppModules.appModule;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // create returns Object at this call site, so the cast back to WebServiceApi happens at
        // the return.
        Object api = retrofit.create(WebServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(IAuthenticationApi::class.java)");
        return (WebServiceApi) api;
    }

    public AuthenticationApiDefinition() {
        super(2);
    }
}
