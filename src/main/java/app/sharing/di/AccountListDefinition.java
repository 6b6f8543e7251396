/*
 * Koin single definition that builds a SharingRepository from four scope dependencies: the
 * SharingApi, a MusicDao, a Gson instance and a TwoWayListConverter. SharingModuleInitializer
 * binds its result as SharingRepositoryContract, which the use-case definition then resolves.
 */
package app.sharing.di;

import app.convert.TwoWayListConverter;

import app.functional.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import sharing.dao.MusicDao;

import sharing.api.SharingApi;

import sharing.repository.SharingRepository;

import com.google.gson.Gson;

import app.script.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AccountListDefinition extends Lambda implements Function2 {
    public static final AccountListDefinition INSTANCE = new AccountListDefinition();

    public AccountListDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        // The SharingApi comes through a helper that also receives the scope, the parameters and
        // their receiver labels; the other three dependencies are plain get calls.
        SharingApi api = (SharingApi) android.support.v4.media.b_2.n(scope, "$this$single", (org.koin.core.parameter.ParametersHolder) parameters, "it",
                SharingApi.class, null, null);
        MusicDao dao = (MusicDao) scope.get(Reflection.getOrCreateKotlinClass(MusicDao.class), null, null);
        Gson gson = (Gson) scope.get(Reflection.getOrCreateKotlinClass(Gson.class), null, null);
        // Only the converter is qualified, and this name must match the one it was registered
        // under, or the lookup fails.
        org.koin.core.qualifier.Qualifier qualifier = AppUtils.wrapString("accountListMapper");
        TwoWayListConverter mapper = (TwoWayListConverter) scope.get(Reflection.getOrCreateKotlinClass(TwoWayListConverter.class), qualifier, null);
        org.koin.core.module.Module module = SharingModule.sharingModule;
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(mapper, "sharedAccountListMapper");
        return new SharingRepository(api, dao, gson, mapper);
    }
}
