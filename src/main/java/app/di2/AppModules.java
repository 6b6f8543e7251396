package app.di2;

import android.support.v4.media.FactoryOutline;
import android.support.v4.media.SingleOutline;

import java.util.Objects;

import okhttp3.OkHttpClient;

import app.functional.Function1;
import base.Pair;
import base.Unit;
import collections.EmptyList;
import common.Intrinsics;
import common.KoinDsl;
import gson.JsonParser;
import koindefinition.BeanDefinition;
import koindefinition.Kind;
import koininstance.FactoryInstanceFactory;
import koininstance.SingleInstanceFactory;
import koinmodule.Module;
import koinqualifier.StringQualifier;
import koinregistry.ScopeRegistry;
import retrofit.Retrofit;
import runtime.Lambda;
import runtime.Reflection;
import app.script.AppUtils;

/**
 * Koin module wiring the network graph: an OkHttpClient factory, a qualified Retrofit singleton
 * and a JsonParser singleton, all in the root scope.
 */
public final class AppModules {
    public static final Module appModule = KoinDsl.module(AppModuleDefinition.INSTANCE);

    public static final class AppModuleDefinition extends Lambda implements Function1 {
        public static final AppModuleDefinition INSTANCE = new AppModuleDefinition();

        @Override
        public final Object invoke(Object receiver) {
            Module module = (Module) receiver;
            Intrinsics.checkNotNullParameter(module, "$this$module");
            OkHttpClientDefinition okHttpClientDefinition = OkHttpClientDefinition.INSTANCE;
            Objects.requireNonNull(ScopeRegistry.Companion);
            StringQualifier rootScopeQualifier = ScopeRegistry.rootScopeQualifier;
            Kind factoryKind = Kind.Factory;
            EmptyList emptyList = EmptyList.INSTANCE;
            // Factory kind: no instance is cached, so the OkHttpClient definition runs on every
            // resolution.
            FactoryInstanceFactory okHttpClientFactory = FactoryOutline.indexedFactory(new BeanDefinition<>(rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(OkHttpClient.class), null, okHttpClientDefinition, factoryKind, emptyList),
                    module);
            new Pair<>(module, okHttpClientFactory);
            // Consumers must request Retrofit with this same qualifier, since it is the only
            // Retrofit binding here.
            StringQualifier retrofitQualifier = AppUtils.wrapString("qualifier_network_retrofit");
            RetrofitDefinition retrofitDefinition = RetrofitDefinition.INSTANCE;
            Kind singletonKind = Kind.Singleton;
            SingleInstanceFactory retrofitFactory = SingleOutline.indexedSingle(new BeanDefinition<>(rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(Retrofit.class), retrofitQualifier, retrofitDefinition, singletonKind, emptyList), module);
            // Eager creation is only prepared for singletons; the factory above is never created
            // at start.
            if (module.createdAtStart) {
                module.prepareForCreationAtStart(retrofitFactory);
            }
            new Pair<>(module, retrofitFactory);
            GsonDefinition gsonDefinition = GsonDefinition.INSTANCE;
            SingleInstanceFactory gsonFactory = SingleOutline.indexedSingle(new BeanDefinition<>(rootScopeQualifier,
                    Reflection.getOrCreateKotlinClass(JsonParser.class), null, gsonDefinition, singletonKind, emptyList), module);
            if (module.createdAtStart) {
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
