/*
 * Builds the OkHttpClient for the factory binding in AppModules: each call assembles an HTTP/1.1
 * client with a 100 MiB disk cache in the app cache directory, 30-second timeouts, TLS-only
 * connection specs, an OtpAuthenticator, a SessionTokenInterceptor fed by AccountEssentials and
 * basic logging. Because the binding is a factory, every resolution creates a separate client,
 * Cache and Dispatcher.
 */
package app.di2;

import android.content.Context;
import android.support.v4.media.a_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import account.sync.AccountEssentials;
import auth3.OtpAuthenticator;
import app.functional.Function2;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import core.interceptor.SessionTokenInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class OkHttpClientDefinition extends Lambda implements Function2 {
    public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Context context = a_2.h(scope, "$this$factory", (ParametersHolder) parameters, "it", scope);
        // AccountEssentials comes from the same scope by type; a missing binding throws before any
        // client setup.
        AccountEssentials accountEssentials = (AccountEssentials) scope.get(Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null);
        Module module = AppModules.appModule;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountEssentials, "accountEssentials");
        // Limiting protocols to HTTP/1.1 turns off HTTP/2 negotiation, so concurrent requests each
        // need their own connection.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().protocols(CollectionsKt.listOf(Protocol.HTTP_1_1));
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        // 100 MiB response cache
        OkHttpClient.Builder cachedBuilder = builder.cache(new Cache(cacheDir, 104857600L));
        TimeUnit unit = TimeUnit.SECONDS;
        // retryOnConnectionFailure(false) passes connection failures to callers instead of
        // retrying silently; listing only MODERN_TLS then COMPATIBLE_TLS leaves out cleartext, so
        // plain http URLs are refused.
        OkHttpClient.Builder configuredBuilder = cachedBuilder.connectTimeout(30L, unit).readTimeout(30L, unit)
                .writeTimeout(30L, unit).retryOnConnectionFailure(false).authenticator(new OtpAuthenticator())
                .connectionSpecs(ArraysKt.asList(new ConnectionSpec[]{ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS}))
                .addInterceptor(new SessionTokenInterceptor(accountEssentials));
        Dispatcher dispatcher = new Dispatcher();
        // Both limits are 350, so one host may take the whole concurrency budget; OkHttp's default
        // per-host limit is 5.
        dispatcher.setMaxRequests(350);
        dispatcher.setMaxRequestsPerHost(350);
        OkHttpClient.Builder dispatchedBuilder = configuredBuilder.dispatcher(dispatcher);
        HttpLoggingInterceptor headerInterceptor = new HttpLoggingInterceptor();
        // Added after SessionTokenInterceptor, so it runs later in the chain; BASIC logs only
        // request and response lines, not headers or bodies.
        headerInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return dispatchedBuilder.addInterceptor(headerInterceptor).build();
    }

    public OkHttpClientDefinition() {
        super(2);
    }
}
