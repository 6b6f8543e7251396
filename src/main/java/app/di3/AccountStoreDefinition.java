package app.di3;

import android.content.Context;
import android.support.v4.media.ContextHelpers;

import account.sync.AccountEssentials;

import app.auth.AccountStore;

import app.functional.Function2;

import modules.Module;

import parameter.DefinitionParameters;

import runtime.Lambda;
import runtime.Reflection;

import scope.Scope;

import support.Intrinsics;

/**
 * Koin-style single definition building an AccountStore from the app context and
 * AccountEssentials.
 */
public final class AccountStoreDefinition extends Lambda implements Function2 {
    public static final AccountStoreDefinition INSTANCE = new AccountStoreDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        // Checks the scope and parameters are non-null and returns the application context.
        Context context = ContextHelpers.checkedAppContext($this$single, "$this$single", (DefinitionParameters) params, "it", $this$single);
        AccountEssentials accountEssentials = (AccountEssentials) $this$single.get(Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, null);
        Module module = AuthenticationModule.module;
        // These null checks throw if the scope returned null for either dependency.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountEssentials, "accountEssentials");
        return new AccountStore(context, accountEssentials);
    }

    public AccountStoreDefinition() {
        super(2);
    }
}
