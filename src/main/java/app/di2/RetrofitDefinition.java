/*
 * Creates the single Retrofit instance from an OkHttpClient and the unqualified Gson in the scope,
 * both null-checked before building. Because the binding is a singleton, the client and Gson
 * captured on first resolution are kept for the life of the container, even though OkHttpClient
 * itself is registered as a factory.
 */
package app.di2;

import android.support.v4.media.ScopeHelpers;


import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Singleton Retrofit built with the root scope's OkHttpClient and Gson, registered under the
 * "qualifier_network_retrofit" qualifier.
 */
public final class RetrofitDefinition extends Lambda implements Function2 {
    public static final RetrofitDefinition INSTANCE = new RetrofitDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        OkHttpClient client = (OkHttpClient) ScopeHelpers.checkedGet(scope, "$this$single", (ParametersHolder) parameters, "it",
                OkHttpClient.class, null, null);
        Gson gson = (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        Module module = AppModules.appModule;
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // Retrofit tries converter factories in the order added, so ScalarsConverterFactory
        // handles String and primitive bodies first and every other type falls through to Gson;
        // GsonConverterFactory accepts any type, so placing it first would leave the scalars
        // converter unused.
        return new Retrofit.Builder()
                .baseUrl(HttpUrl.get("https://authentication.cloudstore.example"))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public RetrofitDefinition() {
        super(2);
    }
}
