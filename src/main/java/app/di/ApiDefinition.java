package app.di;

import app.functional.Function2;

import app.script.AppUtils;

import intrinsics.Intrinsics;

import lambdas.ClassRefs;
import lambdas.Lambda;

import modules.Module;

import network.RestClient;

import parameters.DefinitionParameters;

import qualifiers.Qualifier;

import scopes.Scope;

import webservice.ajax.AjaxHandlerApi;

/**
 * Singleton factory that asks Retrofit to generate the AjaxHandlerApi implementation from the
 * RestClient registered under the network qualifier.
 */
public final class ApiDefinition extends Lambda implements Function2 {
    public static final ApiDefinition INSTANCE = new ApiDefinition();

    public ApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope $this$single = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The qualifier must match the name the RestClient was registered with, or the lookup
        // fails.
        Qualifier qualifier = AppUtils.wrapString("qualifier_network_retrofit");
        RestClient retrofit = (RestClient) $this$single.get(ClassRefs.of(RestClient.class), qualifier, null);
        Module appModule = AppModules.appModule;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object ajaxHandlerApi = retrofit.create(AjaxHandlerApi.class);
        Intrinsics.checkNotNullExpressionValue(ajaxHandlerApi, "retrofit.create(IDevicesApi::class.java)");
        return (AjaxHandlerApi) ajaxHandlerApi;
    }
}
