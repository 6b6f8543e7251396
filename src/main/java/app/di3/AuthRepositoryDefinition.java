/*
 * Builds an AuthenticationRepository from four dependencies taken from the Koin scope: the
 * web-service API, the account DAO, a converter bound under the accountMapper qualifier and an
 * unqualified converter. All four are resolved first and null-checked afterwards. A missing
 * binding fails inside Koin, and a null result fails at its matching check, in both cases before
 * the repository is constructed.
 */
package app.di3;

import android.support.v4.media.ScopeHelpers;

import app.account.AuthenticationRepository;

import app.account.db.AccountDao;

import app.convert.BackwardConverter;

import app.convert.ForwardConverter;

import app.functional.Function2;

import app.script.AppUtils;

import auth.WebServiceApi;

import org.koin.core.module.Module;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;

public final class AuthRepositoryDefinition extends Lambda implements Function2 {
    public static final AuthRepositoryDefinition INSTANCE = new AuthRepositoryDefinition();
    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$single = (Scope) receiver;
        // The scope and the parameters holder go to ScopeHelpers.checkedGet together with
        // WebServiceApi, and the result is cast to that type.
        WebServiceApi authenticationApi = (WebServiceApi) ScopeHelpers.checkedGet($this$single, "$this$single", (ParametersHolder) params, "it", WebServiceApi.class, null, null);
        AccountDao authenticationDao = (AccountDao)$this$single.get(Reflection.getOrCreateKotlinClass(AccountDao.class), null, null);
        // Only the BackwardConverter lookup carries a qualifier. Its name must match the one used
        // when that binding is declared, or resolution fails.
        BackwardConverter accountMapper = (BackwardConverter)$this$single.get(Reflection.getOrCreateKotlinClass(BackwardConverter.class), AppUtils.wrapString("accountMapper"), null);
        ForwardConverter tokenMapper = (ForwardConverter)$this$single.get(Reflection.getOrCreateKotlinClass(ForwardConverter.class), null, null);
        Module module = AppModules.appModule;
        // The four checks run in constructor-argument order, so the first null dependency names
        // itself in the exception.
        Intrinsics.checkNotNullParameter(authenticationApi, "authenticationApi");
        Intrinsics.checkNotNullParameter(authenticationDao, "authenticationDao");
        Intrinsics.checkNotNullParameter(accountMapper, "accountMapper");
        Intrinsics.checkNotNullParameter(tokenMapper, "tokenMapper");

        return new AuthenticationRepository(authenticationApi, authenticationDao, accountMapper, tokenMapper);
    }

    public AuthRepositoryDefinition() {
        // Arity 2 for the receiver scope and the parameters.
        super(2);
    }
}
