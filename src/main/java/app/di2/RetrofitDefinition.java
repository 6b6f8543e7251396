package app.di2;

import android.support.v4.media.ScopeOutline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import app.functional.Function2;
import common.Intrinsics;
import gson.JsonParser;
import gsonconverter.GsonConverterFactory;
import koinmodule.Module;
import koinparams.ParametersHolder;
import koinscope.Scope;
import retrofit.BuiltInConverters;
import retrofit.CallAdapter;
import retrofit.CompletableFutureCallAdapterFactory;
import retrofit.DefaultCallAdapterFactory;
import retrofit.OptionalConverterFactory;
import retrofit.Platform;
import retrofit.Retrofit;
import runtime.Lambda;
import runtime.Reflection;
import scalarsconverter.ScalarsConverterFactory;

/**
 * Singleton Retrofit built with the root scope's OkHttpClient and JsonParser, registered under the
 * "qualifier_network_retrofit" qualifier.
 */
public final class RetrofitDefinition extends Lambda implements Function2 {
    public static final RetrofitDefinition INSTANCE = new RetrofitDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        OkHttpClient client = (OkHttpClient) ScopeOutline.checkedGet(scope, "$this$single", (ParametersHolder) parameters, "it",
                OkHttpClient.class, null, null);
        JsonParser gson = (JsonParser) scope.get(Reflection.getOrCreateKotlinClass(JsonParser.class), null, null);
        Module module = AppModules.appModule;
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // Builds the Retrofit instance step by step, as Retrofit.Builder#build does
        Retrofit.Builder builder = new Retrofit.Builder();
        HttpUrl url = HttpUrl.get("https://authentication.cloudstore.example");
        Objects.requireNonNull(url, "baseUrl == null");
        List<String> segments = url.pathSegments();
        // The last path segment is empty only when the URL ends in a slash; a bare host parses to
        // one empty segment, so this base passes.
        if (!"".equals(segments.get(segments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + url);
        }
        builder.baseUrl = url;
        builder.callFactory = client;
        ScalarsConverterFactory scalarsConverterFactory = new ScalarsConverterFactory();
        // Converter order matters: scalars are tried before Gson, so String and primitive bodies
        // never reach the JSON converter.
        builder.converterFactories.add(scalarsConverterFactory);
        GsonConverterFactory gsonConverterFactory = new GsonConverterFactory(gson);
        builder.converterFactories.add(gsonConverterFactory);
        // Cannot fire here since baseUrl was just assigned; kept to match the builder's own check.
        if (builder.baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        Call.Factory callFactory = builder.callFactory;
        // The injected client is always set, so a fresh OkHttpClient is only a fallback if the
        // assignment above is removed.
        Call.Factory factory = callFactory == null ? new OkHttpClient() : callFactory;
        Executor executor = builder.platform.defaultCallbackExecutor();
        ArrayList callAdapterFactories = new ArrayList<>(builder.callAdapterFactories);
        Platform platform = builder.platform;
        Objects.requireNonNull(platform);
        DefaultCallAdapterFactory defaultCallAdapterFactory = new DefaultCallAdapterFactory(executor);
        // Java 8 platforms get the CompletableFuture adapter ahead of the default one; adapters
        // are consulted in list order.
        callAdapterFactories.addAll(platform.hasJava8Types
                ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // Capacity counts the user converters, BuiltInConverters and the optional Optional
        // converter, e.g. 2 + 1 + 1 = 4.
        ArrayList converterFactories = new ArrayList<>(builder.converterFactories.size() + 1 + (builder.platform.hasJava8Types ? 1 : 0));
        // BuiltInConverters goes first so it handles its types before any added converter sees
        // them.
        converterFactories.add(new BuiltInConverters());
        converterFactories.addAll(builder.converterFactories);
        converterFactories.addAll(builder.platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
        return new Retrofit(factory, builder.baseUrl, Collections.unmodifiableList(converterFactories), Collections.unmodifiableList(callAdapterFactories));
    }

    public RetrofitDefinition() {
        super(2);
    }
}
