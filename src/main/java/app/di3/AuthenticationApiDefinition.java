package app.di3;

import auth.WebServiceApi;

import app.functional.Function2;

import app.script.AppUtils;

import modules.Module;

import parameter.DefinitionParameters;

import retrofit.Retrofit;

import runtime.Lambda;
import runtime.Reflection;

import scope.Scope;

import support.Intrinsics;

/**
 * Single definition creating the WebServiceApi from the Retrofit instance.
 */
public final class AuthenticationApiDefinition extends Lambda implements Function2 {
    public static final AuthenticationApiDefinition INSTANCE = new AuthenticationApiDefinition();
    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Uses the Retrofit instance registered under the "qualifier_network_retrofit" qualifier,
        // not an unqualified one.
        Retrofit retrofit = (Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), AppUtils.wrapString("qualifier_network_retrofit"), null);
        Module module = AuthenticationModule.module;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object api = retrofit.create(WebServiceApi.class);
        // Throws if Retrofit's create returned null.
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(IAuthenticationApi::class.java)");
        return (WebServiceApi) api;
    }

    public AuthenticationApiDefinition() {
        super(2);
    }
}
