package app.di3;

import app.account.AccountApi;
import app.account.db.AccountDao;
import app.authentication.viewmodel.ChallengeViewModel;
import authentication.EmptyViewModel;
import app.authentication.viewmodel.LoginViewModel;
import app.authentication.viewmodel.LoginViewModel2;
import app.authentication.viewmodel.ResetPasswordViewModel;
import app.authentication.viewmodel.ResetSuccessViewModel;
import common.KoinHelpers;
import app.convert.BackwardConverter;
import app.convert.ForwardConverter;
import app.convert.TwoWayListConverter;
import java.util.Objects;
import app.explorer.ProgressViewModel;
import app.reseller.DefaultResellerBrandInfo;
import app.auth.AuthSessionHandler;
import startup.AppInitializationService;
import account.sync.AccountEssentials;
import app.auth.usecase.AuthenticationRepository;
import auth.WebServiceApi;
import xi.e0_2;

/**
 * Declares every binding of the app module: the first seven are factories (a new view model per
 * request), the rest singletons.
 */
public final class AppModuleDefinition extends oi.i_2 implements ni.l_2 {

    public static final AppModuleDefinition INSTANCE1 = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public final Object l(final Object receiver) {

        final ok.a_2 $this$module = (ok.a_2) receiver;
        e0_2.j($this$module, "$this$module");
        final ShareViewModelDefinition shareViewModelDefinition =
                ShareViewModelDefinition.INSTANCE1;
        // The root scope must exist before its qualifier is taken for every definition below.
        Objects.requireNonNull(rk.c_2.e);
        final qk.b_2 parameterList = rk.c_2.f;
        // Factory kind: each request builds a fresh instance and nothing is cached.
        final lk.c_2 kind = lk.c_2.Factory;
        final ei.w_2 qualifier = ei.w_2.o;
        final lk.a_2 instanceFactory =
                new lk.a_2<>(parameterList, oi.w_2.a(LoginViewModel.class), null, shareViewModelDefinition, kind, qualifier);
        final mk.a_2 o =
                android.support.v4.media.c_2.h(instanceFactory, $this$module);
        final di.f_2 new1 =
                new di.f_2<>($this$module, o);

        final EmptyViewModelDefinition definition =
                EmptyViewModelDefinition.INSTANCE1;
        lk.a_2 instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(EmptyViewModel.class), null, definition, kind, qualifier);
        final mk.a_2 definitionProvider1 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        di.f_2 new2 =
                new di.f_2<>($this$module, definitionProvider1);

        final LoginViewModelDefinition viewModelDefinition =
                LoginViewModelDefinition.INSTANCE1;
        // The holder is reused for every later definition; it is only passed on at once, so
        // reusing it is harmless.
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(LoginViewModel2.class), null, viewModelDefinition, kind, qualifier);
        final mk.a_2 definitionProvider2 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        new2 =
                new di.f_2<>($this$module, definitionProvider2);

        final RegisterViewModelDefinition viewModelDefinition1 =
                RegisterViewModelDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(ResetPasswordViewModel.class), null, viewModelDefinition1, kind, qualifier);
        final mk.a_2 definitionProvider3 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        new2 =
                new di.f_2<>($this$module, definitionProvider3);

        final OnboardingViewModelDefinition viewModelDefinition2 =
                OnboardingViewModelDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(ResetSuccessViewModel.class), null, viewModelDefinition2, kind, qualifier);
        final mk.a_2 definitionProvider4 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        new2 =
                new di.f_2<>($this$module, definitionProvider4);

        final ListViewModelDefinition viewModelDefinition3 =
                ListViewModelDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(ProgressViewModel.class), null, viewModelDefinition3, kind, qualifier);
        final mk.a_2 definitionProvider5 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        new2 =
                new di.f_2<>($this$module, definitionProvider5);

        final StateViewModelDefinition viewModelDefinition4 =
                StateViewModelDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(ChallengeViewModel.class), null, viewModelDefinition4, kind, qualifier);
        final mk.a_2 definitionProvider6 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        new2 =
                new di.f_2<>($this$module, definitionProvider6);

        final BrandDependencyFactory instance1 =
                BrandDependencyFactory.INSTANCE1;
        // From here on, definitions are singletons: one instance per container, built on first
        // use.
        final lk.c_2 singleton =
                lk.c_2.Singleton;
        final lk.a_2 brandInfo =
                new lk.a_2<>(parameterList, oi.w_2.a(DefaultResellerBrandInfo.class), null, instance1, singleton, qualifier);
        final mk.e o1 =
                android.support.v4.media.d_2.h(brandInfo, $this$module);
        // When the module's flag is set, the singleton is also handed to the module's b method;
        // without the flag it is only registered.
        if ($this$module.a) {
            $this$module.b(o1);
        }
        final di.f_2<ok.a_2, mk.e> l3 =
                new di.f_2<>($this$module, o1);

        final ContextDependencyFactory instance2 =
                ContextDependencyFactory.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(AccountEssentials.class), null, instance2, singleton, qualifier);
        final mk.e o2 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.a) {
            $this$module.b(o2);
        }
        final di.f_2<ok.a_2, mk.e> l4 =
                new di.f_2<>($this$module, o2);

        final AccountStoreDefinition storeDefinition =
                AccountStoreDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(AuthSessionHandler.class), null, storeDefinition, singleton, qualifier);
        final mk.e o3 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.a) {
            $this$module.b(o3);
        }
        final di.f_2<ok.a_2, mk.e> l5 =
                new di.f_2<>($this$module, o3);

        final DatabaseDefinition databaseDefinition =
                DatabaseDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(AccountDao.class), null, databaseDefinition, singleton, qualifier);
        final mk.e o4 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.a) {
            $this$module.b(o4);
        }
        final di.f_2<ok.a_2, mk.e> l6 =
                new di.f_2<>($this$module, o4);

        final AuthenticationApiDefinition apiDefinition =
                AuthenticationApiDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(WebServiceApi.class), null, apiDefinition, singleton, qualifier);
        final mk.e o5 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.a) {
            $this$module.b(o5);
        }
        final di.f_2<ok.a_2, mk.e> l7 =
                new di.f_2<>($this$module, o5);

        final AuthRepositoryDefinition repositoryDefinition =
                AuthRepositoryDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(AccountApi.class), null, repositoryDefinition, singleton, qualifier);
        final mk.e o6 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.a) {
            $this$module.b(o6);
        }
        final di.f_2<ok.a_2, mk.e> l8 =
                new di.f_2<>($this$module, o6);

        final SessionRefresherDefinition definition24 =
                SessionRefresherDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(AuthenticationRepository.class), null, definition24, singleton, qualifier);
        final mk.e o7 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.a) {
            $this$module.b(o7);
        }
        // Adds the name "accountMapper" to the AuthenticationRepository definition; consumers must
        // ask for that name to get it.
        final qk.b_2 qualifier2 =
                KoinHelpers.namedQualifier($this$module, o7, "accountMapper");

        final LocalStoreDefinition definition25 =
                LocalStoreDefinition.INSTANCE1;
        // BackwardConverter is keyed by the qualifier made on the step above, so these two steps
        // must stay in this order.
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(BackwardConverter.class), qualifier2, definition25, singleton, qualifier);
        final mk.e o8 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.a) {
            $this$module.b(o8);
        }
        // The name "accountListMapper" goes on the BackwardConverter definition, and that
        // qualifier then keys TwoWayListConverter.
        final qk.b_2 accountListMapperQualifier =
                KoinHelpers.namedQualifier($this$module, o8, "accountListMapper");

        final MapperDefinition converterDefinition =
                MapperDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(TwoWayListConverter.class), accountListMapperQualifier, converterDefinition, singleton, qualifier);
        final mk.e o9 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.a) {
            $this$module.b(o9);
        }
        final di.f_2<ok.a_2, mk.e> l9 =
                new di.f_2<>($this$module, o9);

        final SecondaryStoreDefinition storeDefinition1 =
                SecondaryStoreDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(ForwardConverter.class), null, storeDefinition1, singleton, qualifier);
        final mk.e o10 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.a) {
            $this$module.b(o10);
        }
        final di.f_2<ok.a_2, mk.e> l10 =
                new di.f_2<>($this$module, o10);

        final ReaderDefinition definition35 =
                ReaderDefinition.INSTANCE1;
        instaFact =
                new lk.a_2<>(parameterList, oi.w_2.a(AppInitializationService.class), null, definition35, singleton, qualifier);
        final mk.e o11 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.a) {
            $this$module.b(o11);
        }
        final di.f_2<ok.a_2, mk.e> l11 =
                new di.f_2<>($this$module, o11);

        // Only the registration side effects matter; the value returned carries no data.
        return di.j_2.a;
    }
}
