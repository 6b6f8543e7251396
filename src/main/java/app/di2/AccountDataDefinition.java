/*
 * Definition function for the AccountData singleton bound in DataModuleDefinition; arity 2 matches
 * Koin's (Scope, ParametersHolder) definition shape.
 */
package app.di2;

import accountdata.AccountData;

import com.google.gson.Gson;

import xi.e0_2;

public final class AccountDataDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final AccountDataDefinition INSTANCE = new AccountDataDefinition();

    public AccountDataDefinition() {
        super(2);
    }

    /**
     * Builds AccountData from the Gson resolved from the scope.
     */
    @Override
    public final Object invoke(Object single, Object parameterSet) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) single;
        org.koin.core.parameter.ParametersHolder parameters = (org.koin.core.parameter.ParametersHolder) parameterSet;
        e0_2.j(scope, "$this$single");
        e0_2.j(parameters, "it");
        // Gson is requested with no qualifier and no parameters, so an unqualified Gson binding
        // must exist in a loaded module or Koin throws here.
        return new AccountData((Gson) scope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Gson.class), null, null));
    }
}
