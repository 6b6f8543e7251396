/*
 * Koin single definition for AjaxHandlerApi. It fetches the Retrofit instance registered under the
 * string qualifier "qualifier_network_retrofit" and has Retrofit generate the interface
 * implementation. AppModules registers it as a singleton, so the lookup and create run once per
 * container and every caller shares the result.
 */
package app.di;

import app.functional.Function2;

import app.script.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import retrofit2.Retrofit;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

import webservice.ajax.AjaxHandlerApi;

public final class ApiDefinition extends Lambda implements Function2 {
    public static final ApiDefinition INSTANCE = new ApiDefinition();

    public ApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope $this$single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o1;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Must equal the qualifier under which Retrofit is registered; an unqualified Retrofit
        // does not satisfy this lookup.
        Qualifier qualifier = AppUtils.wrapString("qualifier_network_retrofit");
        Retrofit retrofit = (Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null);
        Module appModule = AppModules.appModule;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object ajaxHandlerApi = retrofit.create(AjaxHandlerApi.class);
        Intrinsics.checkNotNullExpressionValue(ajaxHandlerApi, "retrofit.create(IDevicesApi::class.java)");
        return (AjaxHandlerApi) ajaxHandlerApi;
    }
}
