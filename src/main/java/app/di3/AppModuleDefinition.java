/*
 * Fills in the app's Koin module: invoke receives the Module being built and adds eighteen bean
 * definitions, all in the root scope. Seven view model types are registered with the Factory kind,
 * so Koin runs their definition lambda on every request. Eleven types, from
 * DefaultResellerBrandInfo through AppInitializationService, are registered with the Singleton
 * kind and are built once. Each entry pairs a target class with an INSTANCE lambda object, such as
 * BrandDependencyFactory, that Koin calls to build it. Two registrations each yield a named
 * qualifier, and the next definition is bound under that qualifier.
 */
package app.di3;

import app.account.AccountApi;
import app.account.db.AccountDao;
import app.authentication.viewmodel.ChallengeViewModel;
import app.authentication.viewmodel.NavigateToLoginViewModel;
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
import app.startup.AppInitializationService;
import account.sync.AccountEssentials;
import app.auth.usecase.AuthenticationRepository;
import auth.WebServiceApi;
import xi.e0_2;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.module.Module;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

/**
 * A Kotlin Lambda of arity one. AppModules passes INSTANCE1 to ModuleDSLKt.module, which calls
 * invoke with the Module under construction.
 */
public final class AppModuleDefinition extends Lambda implements Function1 {

    /**
     * invoke keeps no state in fields, so this one shared object can serve every build of the
     * module.
     */
    public static final AppModuleDefinition INSTANCE1 = new AppModuleDefinition();

    public AppModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(final Object receiver) {

        // A receiver of any other type fails with ClassCastException before anything is
        // registered.
        final Module $this$module = (Module) receiver;
        e0_2.j($this$module, "$this$module");
        final ShareViewModelDefinition shareViewModelDefinition =
                ShareViewModelDefinition.INSTANCE;
        Objects.requireNonNull(ScopeRegistry.Companion);
        // Every definition below takes this root scope qualifier as its scope. All the beans
        // therefore resolve from the root scope and not from a child scope.
        final Qualifier parameterList = ScopeRegistry.Companion.getRootScopeQualifier();
        final Kind kind = Kind.Factory;
        // The Factory kind combined with an empty list of secondary types means each view model
        // gets no extra bound types and is created fresh on every get.
        final java.util.List qualifier = CollectionsKt.emptyList();
        // The third argument is null, so LoginViewModel has no qualifier and is found by its class
        // alone. ShareViewModelDefinition is the lambda that produces it.
        final BeanDefinition instanceFactory =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, shareViewModelDefinition, kind, qualifier);
        // Factory entries go through c_2.h, while the singletons further down go through d_2.h,
        // which returns a SingleInstanceFactory.
        final InstanceFactory o =
                android.support.v4.media.c_2.h(instanceFactory, $this$module);
        final KoinDefinition new1 =
                new KoinDefinition<>($this$module, o);

        final EmptyViewModelDefinition definition =
                EmptyViewModelDefinition.INSTANCE;
        BeanDefinition instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(NavigateToLoginViewModel.class), null, definition, kind, qualifier);
        final InstanceFactory definitionProvider1 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        KoinDefinition new2 =
                new KoinDefinition<>($this$module, definitionProvider1);

        final LoginViewModelDefinition viewModelDefinition =
                LoginViewModelDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(LoginViewModel2.class), null, viewModelDefinition, kind, qualifier);
        final InstanceFactory definitionProvider2 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        new2 =
                new KoinDefinition<>($this$module, definitionProvider2);

        final RegisterViewModelDefinition viewModelDefinition1 =
                RegisterViewModelDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(ResetPasswordViewModel.class), null, viewModelDefinition1, kind, qualifier);
        final InstanceFactory definitionProvider3 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        new2 =
                new KoinDefinition<>($this$module, definitionProvider3);

        final OnboardingViewModelDefinition viewModelDefinition2 =
                OnboardingViewModelDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(ResetSuccessViewModel.class), null, viewModelDefinition2, kind, qualifier);
        final InstanceFactory definitionProvider4 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        new2 =
                new KoinDefinition<>($this$module, definitionProvider4);

        final ListViewModelDefinition viewModelDefinition3 =
                ListViewModelDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(ProgressViewModel.class), null, viewModelDefinition3, kind, qualifier);
        final InstanceFactory definitionProvider5 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        new2 =
                new KoinDefinition<>($this$module, definitionProvider5);

        final StateViewModelDefinition viewModelDefinition4 =
                StateViewModelDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(ChallengeViewModel.class), null, viewModelDefinition4, kind, qualifier);
        final InstanceFactory definitionProvider6 =
                android.support.v4.media.c_2.h(instaFact, $this$module);
        new2 =
                new KoinDefinition<>($this$module, definitionProvider6);

        final BrandDependencyFactory instance1 =
                BrandDependencyFactory.INSTANCE1;
        final Kind singleton =
                Kind.Singleton;
        final BeanDefinition brandInfo =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(DefaultResellerBrandInfo.class), null, instance1, singleton, qualifier);
        final SingleInstanceFactory o1 =
                android.support.v4.media.d_2.h(brandInfo, $this$module);
        // AppModules builds appModule with module(false, ...), so get_createdAtStart is false and
        // this eager step is skipped. A module built with true would create the singleton when
        // Koin starts.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(o1);
        }
        final KoinDefinition l3 =
                new KoinDefinition<>($this$module, o1);

        final ContextDependencyFactory instance2 =
                ContextDependencyFactory.INSTANCE1;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(AccountEssentials.class), null, instance2, singleton, qualifier);
        final SingleInstanceFactory o2 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(o2);
        }
        final KoinDefinition l4 =
                new KoinDefinition<>($this$module, o2);

        final AccountStoreDefinition storeDefinition =
                AccountStoreDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(AuthSessionHandler.class), null, storeDefinition, singleton, qualifier);
        final SingleInstanceFactory o3 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(o3);
        }
        final KoinDefinition l5 =
                new KoinDefinition<>($this$module, o3);

        final DatabaseDefinition databaseDefinition =
                DatabaseDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(AccountDao.class), null, databaseDefinition, singleton, qualifier);
        final SingleInstanceFactory o4 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(o4);
        }
        final KoinDefinition l6 =
                new KoinDefinition<>($this$module, o4);

        final AuthenticationApiDefinition apiDefinition =
                AuthenticationApiDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(WebServiceApi.class), null, apiDefinition, singleton, qualifier);
        final SingleInstanceFactory o5 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(o5);
        }
        final KoinDefinition l7 =
                new KoinDefinition<>($this$module, o5);

        final AuthRepositoryDefinition repositoryDefinition =
                AuthRepositoryDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(AccountApi.class), null, repositoryDefinition, singleton, qualifier);
        final SingleInstanceFactory o6 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(o6);
        }
        final KoinDefinition l8 =
                new KoinDefinition<>($this$module, o6);

        final SessionRefresherDefinition definition24 =
                SessionRefresherDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(AuthenticationRepository.class), null, definition24, singleton, qualifier);
        final SingleInstanceFactory o7 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(o7);
        }
        final Qualifier qualifier2 =
                KoinHelpers.namedQualifier($this$module, o7, "accountMapper");

        final LocalStoreDefinition definition25 =
                LocalStoreDefinition.INSTANCE;
        // Unlike the definitions above, this one has a non-null qualifier. Two BackwardConverter
        // singletons could therefore live side by side as long as their qualifiers differ.
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(BackwardConverter.class), qualifier2, definition25, singleton, qualifier);
        final SingleInstanceFactory o8 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(o8);
        }
        final Qualifier accountListMapperQualifier =
                KoinHelpers.namedQualifier($this$module, o8, "accountListMapper");

        final MapperDefinition converterDefinition =
                MapperDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(TwoWayListConverter.class), accountListMapperQualifier, converterDefinition, singleton, qualifier);
        final SingleInstanceFactory o9 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(o9);
        }
        final KoinDefinition l9 =
                new KoinDefinition<>($this$module, o9);

        final SecondaryStoreDefinition storeDefinition1 =
                SecondaryStoreDefinition.INSTANCE;
        // ForwardConverter goes back to a null qualifier, so it is found by its type alone.
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(ForwardConverter.class), null, storeDefinition1, singleton, qualifier);
        final SingleInstanceFactory o10 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(o10);
        }
        final KoinDefinition l10 =
                new KoinDefinition<>($this$module, o10);

        final ReaderDefinition definition35 =
                ReaderDefinition.INSTANCE;
        instaFact =
                new BeanDefinition<>(parameterList, Reflection.getOrCreateKotlinClass(AppInitializationService.class), null, definition35, singleton, qualifier);
        final SingleInstanceFactory o11 =
                android.support.v4.media.d_2.h(instaFact, $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(o11);
        }
        final KoinDefinition l11 =
                new KoinDefinition<>($this$module, o11);

        // Returning Unit.INSTANCE meets the Function1 contract of a Kotlin module body that
        // returns Unit.
        return Unit.INSTANCE;
    }
}
