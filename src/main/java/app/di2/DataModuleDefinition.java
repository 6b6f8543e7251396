package app.di2;

import accountdata.AccountData;
import app.alerts2.ErrorAlertDisplayer;
import app.analytics2.FetchResultSource;
import app.analytics2.ViewAnalytics;
import app.branding.BrandManager;
import app.branding.BrandThemer;
import app.data.cleanup.CleanupDataSource;
import app.explorer.SearchContainerViewModel;
import app.files.FileRequestBuilder;
import app.files.FormatExtensions;
import app.maintenance.AnalyticsGateway;
import app.maintenance.CacheManager;
import resources.NameResources;
import resources.BrandedResourceProvider;
import resources.ContextualResourceProvider;
import resources.FileListResources;
import resources.ResourceProvider;
import app.common.result.SuspendAction;
import app.ui.transition.TransitionHelper;
import app.login.FileUploader;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import xi.e0_2;

public final class DataModuleDefinition extends oi.i_2 implements ni.l_2 {
    public static final DataModuleDefinition INSTANCE = new DataModuleDefinition();

    public DataModuleDefinition() {
        super(1);
    }

    /**
     * Registers the search view model as a factory and the app-wide data services as singletons.
     */
    @Override
    public final Object l(Object receiver) {
        ok.a_2 module = (ok.a_2) receiver;
        e0_2.j(module, "$this$module");
        ViewModelDefinition viewModelDefinition = ViewModelDefinition.INSTANCE;
        Objects.requireNonNull(rk.c_2.e);
        qk.b_2 rootQualifier = rk.c_2.f;
        // Factory kind gives a new view model on each lookup.
        lk.c_2 factory = lk.c_2.Factory;
        ei.w_2 options = ei.w_2.o;
        new di.f_2<>(module, android.support.v4.media.c_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(SearchContainerViewModel.class), null, viewModelDefinition, factory, options), module));
        BrandManagerDefinition brandManagerDefinition = BrandManagerDefinition.INSTANCE;
        // The remaining bindings use Singleton kind.
        lk.c_2 singleton = lk.c_2.Singleton;
        mk.e brandManagerFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BrandManager.class), null, brandManagerDefinition, singleton, options), module);
        if (module.a) {
            module.b(brandManagerFactory);
        }
        new di.f_2<>(module, brandManagerFactory);
        ErrorAlertDisplayerDefinition errorAlertDisplayerDefinition = ErrorAlertDisplayerDefinition.INSTANCE;
        mk.e errorAlertDisplayerFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(ErrorAlertDisplayer.class), null, errorAlertDisplayerDefinition, singleton, options), module);
        if (module.a) {
            module.b(errorAlertDisplayerFactory);
        }
        new di.f_2<>(module, errorAlertDisplayerFactory);
        DeviceResourceProviderDefinition deviceResourceProviderDefinition = DeviceResourceProviderDefinition.INSTANCE;
        mk.e resourceProviderFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(ResourceProvider.class), null, deviceResourceProviderDefinition, singleton, options), module);
        if (module.a) {
            module.b(resourceProviderFactory);
        }
        new di.f_2<>(module, resourceProviderFactory);
        FileListResourcesDefinition fileListResourcesDefinition = FileListResourcesDefinition.INSTANCE;
        mk.e fileListResourcesFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(FileListResources.class), null, fileListResourcesDefinition, singleton, options), module);
        if (module.a) {
            module.b(fileListResourcesFactory);
        }
        new di.f_2<>(module, fileListResourcesFactory);
        ContextualResourceProviderDefinition contextualResourceProviderDefinition = ContextualResourceProviderDefinition.INSTANCE;
        mk.e contextualResourceProviderFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(ContextualResourceProvider.class), null, contextualResourceProviderDefinition, singleton, options), module);
        if (module.a) {
            module.b(contextualResourceProviderFactory);
        }
        new di.f_2<>(module, contextualResourceProviderFactory);
        FileRequestBuilderDefinition fileRequestBuilderDefinition = FileRequestBuilderDefinition.INSTANCE;
        mk.e fileRequestBuilderFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(FileRequestBuilder.class), null, fileRequestBuilderDefinition, singleton, options), module);
        if (module.a) {
            module.b(fileRequestBuilderFactory);
        }
        new di.f_2<>(module, fileRequestBuilderFactory);
        ResourceProviderDefinition resourceProviderDefinition = ResourceProviderDefinition.INSTANCE;
        mk.e transitionHelperFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(TransitionHelper.class), null, resourceProviderDefinition, singleton, options), module);
        if (module.a) {
            module.b(transitionHelperFactory);
        }
        new di.f_2<>(module, transitionHelperFactory);
        AccountDataDefinition accountDataDefinition = AccountDataDefinition.INSTANCE;
        mk.e accountDataFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(AccountData.class), null, accountDataDefinition, singleton, options), module);
        if (module.a) {
            module.b(accountDataFactory);
        }
        new di.f_2<>(module, accountDataFactory);
        BrandedResourceProviderDefinition brandedResourceProviderDefinition = BrandedResourceProviderDefinition.INSTANCE;
        mk.e brandedResourceProviderFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BrandedResourceProvider.class), null, brandedResourceProviderDefinition, singleton, options), module);
        if (module.a) {
            module.b(brandedResourceProviderFactory);
        }
        new di.f_2<>(module, brandedResourceProviderFactory);
        BrandDefinition brandDefinition = BrandDefinition.INSTANCE;
        mk.e brandThemerFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(BrandThemer.class), null, brandDefinition, singleton, options), module);
        if (module.a) {
            module.b(brandThemerFactory);
        }
        new di.f_2<>(module, brandThemerFactory);
        NameResourcesDefinition nameResourcesDefinition = NameResourcesDefinition.INSTANCE;
        mk.e nameResourcesFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(NameResources.class), null, nameResourcesDefinition, singleton, options), module);
        if (module.a) {
            module.b(nameResourcesFactory);
        }
        new di.f_2<>(module, nameResourcesFactory);
        FirebaseAnalyticsDefinition firebaseAnalyticsDefinition = FirebaseAnalyticsDefinition.INSTANCE;
        mk.e firebaseAnalyticsFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(FirebaseAnalytics.class), null, firebaseAnalyticsDefinition, singleton, options), module);
        if (module.a) {
            module.b(firebaseAnalyticsFactory);
        }
        // The returned qualifier is used by the next definition.
        qk.b_2 viewAnalyticsQualifier = FormatExtensions.createFileRequest(module, firebaseAnalyticsFactory, "qualifier_view_analytics_gateway");
        ViewAnalyticsGatewayDefinition viewAnalyticsGatewayDefinition = ViewAnalyticsGatewayDefinition.INSTANCE;
        // AnalyticsGateway is bound here only under the view analytics qualifier; the domain
        // module binds another under a backup qualifier.
        mk.e analyticsGatewayFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(AnalyticsGateway.class), viewAnalyticsQualifier, viewAnalyticsGatewayDefinition, singleton, options), module);
        if (module.a) {
            module.b(analyticsGatewayFactory);
        }
        new di.f_2<>(module, analyticsGatewayFactory);
        AnalyticsGatewayDefinition analyticsGatewayDefinition = AnalyticsGatewayDefinition.INSTANCE;
        mk.e viewAnalyticsFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(ViewAnalytics.class), null, analyticsGatewayDefinition, singleton, options), module);
        if (module.a) {
            module.b(viewAnalyticsFactory);
        }
        new di.f_2<>(module, viewAnalyticsFactory);
        AnalyticsTrackerDefinition analyticsTrackerDefinition = AnalyticsTrackerDefinition.INSTANCE;
        mk.e fetchResultSourceFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(FetchResultSource.class), null, analyticsTrackerDefinition, singleton, options), module);
        if (module.a) {
            module.b(fetchResultSourceFactory);
        }
        new di.f_2<>(module, fetchResultSourceFactory);
        CacheManagerDefinition cacheManagerDefinition = CacheManagerDefinition.INSTANCE;
        mk.e cacheManagerFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(CacheManager.class), null, cacheManagerDefinition, singleton, options), module);
        if (module.a) {
            module.b(cacheManagerFactory);
        }
        new di.f_2<>(module, cacheManagerFactory);
        FileUploaderDefinition fileUploaderDefinition = FileUploaderDefinition.INSTANCE;
        mk.e fileUploaderFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(FileUploader.class), null, fileUploaderDefinition, singleton, options), module);
        if (module.a) {
            module.b(fileUploaderFactory);
        }
        new di.f_2<>(module, fileUploaderFactory);
        CleanupDataSourceDefinition cleanupDataSourceDefinition = CleanupDataSourceDefinition.INSTANCE;
        mk.e cleanupDataSourceFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(CleanupDataSource.class), null, cleanupDataSourceDefinition, singleton, options), module);
        if (module.a) {
            module.b(cleanupDataSourceFactory);
        }
        new di.f_2<>(module, cleanupDataSourceFactory);
        SuspendActionDefinition suspendActionDefinition = SuspendActionDefinition.INSTANCE;
        mk.e suspendActionFactory = android.support.v4.media.d_2.h(new lk.a_2<>(rootQualifier, oi.w_2.a(SuspendAction.class), null, suspendActionDefinition, singleton, options), module);
        if (module.a) {
            module.b(suspendActionFactory);
        }
        new di.f_2<>(module, suspendActionFactory);
        return di.j_2.a;
    }
}
