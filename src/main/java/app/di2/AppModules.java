/*
 * Declares the Koin module for networking: the module lambda registers three bean definitions in
 * the root scope, pairing each type with the definition object that constructs it. OkHttpClient is
 * a factory, so each lookup builds a fresh client, while Retrofit and Gson are singletons created
 * once on first lookup. RetrofitDefinition reads the Gson bound here, and OkHttpClientDefinition
 * needs an AccountEssentials binding that this module does not declare, so another loaded module
 * has to supply it.
 */
package app.di2;

import android.support.v4.media.c_2;
import android.support.v4.media.d_2;

import java.util.Objects;

import okhttp3.OkHttpClient;

import app.functional.Function1;
import kotlin.Pair;
import kotlin.Unit;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.dsl.ModuleDSLKt;
import com.google.gson.Gson;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import retrofit2.Retrofit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.script.AppUtils;

/**
 * Koin module wiring the network graph: an OkHttpClient factory, a qualified Retrofit singleton
 * and a Gson singleton, all in the root scope.
 */
public final class AppModules {
    /**
     * Created when the class loads; the false argument means the module is not marked
     * createdAtStart, so no definition is instantiated until it is first requested.
     */
    public static final Module appModule = ModuleDSLKt.module(false, AppModuleDefinition.INSTANCE);

    public static final class AppModuleDefinition extends Lambda implements Function1 {
        public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

        @Override
        public final Object invoke(Object receiver) {
            Module module = (Module) receiver;
            Intrinsics.checkNotNullParameter(module, "$this$module");
            OkHttpClientDefinition okHttpClientDefinition = OkHttpClientDefinition.INSTANCE;
            Objects.requireNonNull(ScopeRegistry.Companion);
            // All three definitions are tied to the root scope qualifier rather than to a custom
            // scope.
            StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
            Kind factoryKind = Kind.Factory;
            List emptyList = CollectionsKt.emptyList();
            // Factory kind: Koin calls OkHttpClientDefinition on every resolution, so each
            // consumer gets its own client instead of a shared one.
            FactoryInstanceFactory okHttpClientFactory = c_2.h(new BeanDefinition<>(rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, okHttpClientDefinition, factoryKind, emptyList),
                    module);
            new Pair<>(module, okHttpClientFactory);
            // Retrofit is bound under this qualifier, so consumers must request it with the same
            // qualifier; an unqualified Retrofit lookup won't match this definition.
            Qualifier retrofitQualifier = AppUtils.wrapString("qualifier_network_retrofit");
            RetrofitDefinition retrofitDefinition = RetrofitDefinition.INSTANCE;
            Kind singletonKind = Kind.Singleton;
            SingleInstanceFactory retrofitFactory = d_2.h(new BeanDefinition<>(rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(Retrofit.class), retrofitQualifier, retrofitDefinition, singletonKind, emptyList), module);
            // Eager creation is only queued when the module was declared createdAtStart; with the
            // false flag passed to module above, this branch is skipped.
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(retrofitFactory);
            }
            new Pair<>(module, retrofitFactory);
            GsonDefinition gsonDefinition = GsonDefinition.INSTANCE;
            SingleInstanceFactory gsonFactory = d_2.h(new BeanDefinition<>(rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(Gson.class), null, gsonDefinition, singletonKind, emptyList), module);
            if (module.get_createdAtStart()) {
                module.prepareForCreationAtStart(gsonFactory);
            }
            new Pair<>(module, gsonFactory);
            return Unit.INSTANCE;
        }

        public AppModuleDefinition() {
            super(1);
        }
    }
}
