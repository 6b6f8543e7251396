package app.sharing.di;

import app.convert.TwoWayListConverter;

import app.functional.Function2;

import oi.Lambda;
import oi.Reflection;

import ph.MusicDao;

import qh.ISharingApi;

import sharing.repository.SharingRepository;

import y9.Gson;

import app.script.AppUtils;

import xi.Intrinsics;

/**
 * Builds the SharingRepository from the API, DAO, Gson and the named account-list mapper.
 */
public final class AccountListDefinition extends Lambda implements Function2 {
    public static final AccountListDefinition INSTANCE = new AccountListDefinition();

    public AccountListDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        ISharingApi api = (ISharingApi) android.support.v4.media.b_2.n(scope, "$this$single", (pk.a_2) parameters, "it",
                ISharingApi.class, null, null);
        MusicDao dao = (MusicDao) scope.a(Reflection.a(MusicDao.class), null, null);
        Gson gson = (Gson) scope.a(Reflection.a(Gson.class), null, null);
        // The mapper is resolved by qualifier, so a TwoWayListConverter registered under another
        // name will not be chosen.
        qk.b_2 qualifier = AppUtils.wrapString("accountListMapper");
        TwoWayListConverter mapper = (TwoWayListConverter) scope.a(Reflection.a(TwoWayListConverter.class), qualifier, null);
        ok.a_2 module = SharingModule.sharingModule;
        Intrinsics.j(api, "api");
        Intrinsics.j(dao, "dao");
        Intrinsics.j(gson, "gson");
        Intrinsics.j(mapper, "sharedAccountListMapper");
        return new SharingRepository(api, dao, gson, mapper);
    }
}
