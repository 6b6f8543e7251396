/*
 * Resolves a Context and the AccountEssentials instance from the Koin scope it is invoked on, then
 * wraps both in a new TokenRefreshAuthenticatorDelegate. Both arguments are cast without checks,
 * so the receiver must be a Scope and the second argument a ParametersHolder.
 */
package app.di3;

import android.content.Context;

import account.sync.AccountEssentials;

import app.auth.TokenRefreshAuthenticatorDelegate;

import app.functional.Function2;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

/**
 * Koin-style single definition building a TokenRefreshAuthenticatorDelegate from the app context and
 * AccountEssentials.
 */
public final class AccountStoreDefinition extends Lambda implements Function2 {
    /**
     * One shared instance acts as the factory function; invoke keeps no state between calls.
     */
    public static final AccountStoreDefinition INSTANCE = new AccountStoreDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        Context context = android.support.v4.media.a_2.h($this$single, "$this$single", (ParametersHolder) params, "it", $this$single);
        // The lookup uses the class alone, with no qualifier and no parameters, so an unqualified
        // AccountEssentials binding must exist or Koin throws.
        AccountEssentials accountEssentials = (AccountEssentials) $this$single.get(Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null);
        Module module = AppModules.appModule;
        // Both checks throw NullPointerException before construction if either dependency came
        // back null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountEssentials, "accountEssentials");
        return new TokenRefreshAuthenticatorDelegate(context, accountEssentials);
    }

    public AccountStoreDefinition() {
        // Arity 2 matches invoke's receiver-and-parameters pair.
        super(2);
    }
}
