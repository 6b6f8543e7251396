/*
 * Assembles an AuthenticationUsecaseImpl from the initialization service, the account API and
 * AccountEssentials, then passes it to the AuthSessionHandler's handle method before returning it.
 * All five lookups are resolved from the receiver scope first and null-checked afterwards. Any
 * failed lookup or null result therefore stops the build before the use case exists. The handle
 * call runs only when this definition is invoked, so the handler receives the use case at
 * resolution time, not at module setup.
 */
package app.di3;

import android.support.v4.media.ScopeHelpers;

import okhttp3.OkHttpClient;

import account.sync.AccountEssentials;

import app.account.AccountApi;

import app.auth.AuthSessionHandler;

import app.auth.usecase.AuthenticationUsecaseImpl;

import app.functional.Function2;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import app.startup.AppInitializationService;

import kotlin.jvm.internal.Intrinsics;

public final class SessionRefresherDefinition extends Lambda implements Function2 {
    public static final SessionRefresherDefinition INSTANCE = new SessionRefresherDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        OkHttpClient client = (OkHttpClient) ScopeHelpers.checkedGet($this$single, "$this$single", (ParametersHolder) params, "it", OkHttpClient.class, null, null);
        AccountApi repository = (AccountApi)$this$single.get(Reflection.getOrCreateKotlinClass(AccountApi.class), null, null);
        // The handler is fetched by class with no qualifier, and this returned instance is the one
        // given the new use case below.
        AuthSessionHandler tokenRefreshDelegate = (AuthSessionHandler)$this$single.get(Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, null);
        AccountEssentials accountEssentials = (AccountEssentials)$this$single.get(Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null);
        AppInitializationService appInitializationService = (AppInitializationService)$this$single.get(Reflection.getOrCreateKotlinClass(AppInitializationService.class), null, null);
        Module module = AppModules.appModule;

        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(tokenRefreshDelegate, "tokenRefreshDelegate");
        Intrinsics.checkNotNullParameter(accountEssentials, "accountEssentials");
        Intrinsics.checkNotNullParameter(appInitializationService, "appInitializationService");

        // The constructor takes the initialization service, the account API, then
        // AccountEssentials, which differs from the order they were resolved in.
        AuthenticationUsecaseImpl usecase = new AuthenticationUsecaseImpl(appInitializationService, repository, accountEssentials);
        // handle runs before the return, so the handler already holds this use case when the scope
        // hands it to a caller. If handle throws, no use case is returned.
        tokenRefreshDelegate.handle(usecase);
        return usecase;
    }

    public SessionRefresherDefinition() {
        super(2);
    }
}
