/*
 * Creates the FileServiceApi client by having Retrofit implement that interface. It uses the
 * Retrofit instance registered under the network qualifier, not an unqualified one.
 */
package app.koin;

import app.files.api.FileServiceApi;

import app.functional.Function2;

import app.script.AppUtils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.module.Module;

import retrofit2.Retrofit;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.scope.Scope;

public final class BriefcaseApiModule extends Lambda implements Function2
{
    public static final BriefcaseApiModule INSTANCE;

    public BriefcaseApiModule()
    {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object params)
    {
        final Scope $this$single = (Scope) receiver;
        final ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // This string must match the qualifier the Retrofit definition was registered with. Any
        // other string makes the lookup on the next line fail with no definition found.
        final Qualifier qualifier = AppUtils.wrapString("qualifier_network_retrofit");
        final Retrofit retrofit = (Retrofit) $this$single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null);
        final Module appModule = AppModule.appModule;
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // Retrofit returns a dynamic proxy for the interface and rejects any class that is not an
        // interface; the check below fails fast on a null result.
        final Object api = retrofit.create(FileServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(IBriefcaseApi::class.java)");
        return (FileServiceApi)api;
    }
    
    static
    {
        INSTANCE = new BriefcaseApiModule();
    }
}
