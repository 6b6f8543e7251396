/*
 * Declares the shared app-level Koin bindings: invoke adds two factory definitions for the search
 * view models, then singletons for branding, error alerts, resource providers, file requests,
 * transitions, account data, analytics, caching, upload, cleanup and a suspend action. All
 * bindings sit in the root scope with no secondary types, and each singleton is queued for eager
 * creation when the module's created-at-start flag is set. Definitions resolve their own
 * dependencies from the container when built, so TransitionHelper takes the ResourceProvider bound
 * here and AccountData a Gson bound elsewhere. AnalyticsGateway is the only qualified binding,
 * through a qualifier derived from the FirebaseAnalytics factory.
 */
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

/**
 * Stateless Function1 passed to y0_2.k by DataModule; its one argument is the Module being built.
 */
public final class DataModuleDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final DataModuleDefinition INSTANCE = new DataModuleDefinition();

    public DataModuleDefinition() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        // The receiver must be the Module under construction; any other object fails this cast
        // with ClassCastException.
        org.koin.core.module.Module module = (org.koin.core.module.Module) receiver;
        e0_2.j(module, "$this$module");
        // ViewModelDefinition.INSTANCE is the function that builds SearchContainerViewModel; with
        // Kind.Factory, Koin calls it again on every request.
        ViewModelDefinition viewModelDefinition = ViewModelDefinition.INSTANCE;
        Objects.requireNonNull(org.koin.core.registry.ScopeRegistry.Companion);
        // The root scope qualifier is the scope of every definition here, so nothing in this
        // module needs a named scope to be resolved.
        org.koin.core.qualifier.Qualifier rootQualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        org.koin.core.definition.Kind factory = org.koin.core.definition.Kind.Factory;
        // The empty list fills BeanDefinition's secondary-types slot, so each binding is found
        // only by its primary class.
        java.util.List options = kotlin.collections.CollectionsKt.emptyList();
        new kotlin.Pair<>(module, android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchContainerViewModel.class), null, viewModelDefinition, factory, options), module));
        // SearchExplorerViewModel is referenced by its full package name and also bound as a
        // factory, with its definition function passed inline.
        new kotlin.Pair<>(module, android.support.v4.media.c_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(app.search.SearchExplorerViewModel.class), null, SearchExplorerViewModelDefinition.INSTANCE, factory, options), module));
        BrandManagerDefinition brandManagerDefinition = BrandManagerDefinition.INSTANCE;
        // Singletons below get one instance per container, built on first request unless the
        // module is created at start.
        org.koin.core.definition.Kind singleton = org.koin.core.definition.Kind.Singleton;
        // BrandManager singleton; like most singletons below, its SingleInstanceFactory goes
        // through the created-at-start check and is then wrapped in a Pair.
        org.koin.core.instance.SingleInstanceFactory brandManagerFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandManager.class), null, brandManagerDefinition, singleton, options), module);
        // When createdAtStart is set on the module, prepareForCreationAtStart queues the factory
        // so Koin builds BrandManager during startup rather than on the first get.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(brandManagerFactory);
        }
        new kotlin.Pair<>(module, brandManagerFactory);
        // Provider names and bound types differ: MdServiceDefinition builds the
        // ErrorAlertDisplayer, and each definition here is tied to its type only by the
        // BeanDefinition it is passed to.
        MdServiceDefinition errorAlertDisplayerDefinition = MdServiceDefinition.INSTANCE;
        org.koin.core.instance.SingleInstanceFactory errorAlertDisplayerFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ErrorAlertDisplayer.class), null, errorAlertDisplayerDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(errorAlertDisplayerFactory);
        }
        new kotlin.Pair<>(module, errorAlertDisplayerFactory);
        ZdDeviceDefinition deviceResourceProviderDefinition = ZdDeviceDefinition.INSTANCE;
        // ResourceProvider is bound unqualified and built by ZdDeviceDefinition;
        // ResourceProviderDefinition resolves it later to build TransitionHelper, so removing this
        // binding breaks that singleton.
        org.koin.core.instance.SingleInstanceFactory resourceProviderFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, deviceResourceProviderDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(resourceProviderFactory);
        }
        new kotlin.Pair<>(module, resourceProviderFactory);
        ZdBrandDefinition fileListResourcesDefinition = ZdBrandDefinition.INSTANCE;
        // Because Koin keys a binding by class, qualifier and scope, ResourceProvider,
        // FileListResources and ContextualResourceProvider can each be bound here without a
        // qualifier.
        org.koin.core.instance.SingleInstanceFactory fileListResourcesFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileListResources.class), null, fileListResourcesDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileListResourcesFactory);
        }
        new kotlin.Pair<>(module, fileListResourcesFactory);
        ZdResourceDefinition contextualResourceProviderDefinition = ZdResourceDefinition.INSTANCE;
        org.koin.core.instance.SingleInstanceFactory contextualResourceProviderFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContextualResourceProvider.class), null, contextualResourceProviderDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(contextualResourceProviderFactory);
        }
        new kotlin.Pair<>(module, contextualResourceProviderFactory);
        GeRepositoryDefinition fileRequestBuilderDefinition = GeRepositoryDefinition.INSTANCE;
        // FileRequestBuilder is built by GeRepositoryDefinition.
        org.koin.core.instance.SingleInstanceFactory fileRequestBuilderFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileRequestBuilder.class), null, fileRequestBuilderDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileRequestBuilderFactory);
        }
        new kotlin.Pair<>(module, fileRequestBuilderFactory);
        ResourceProviderDefinition resourceProviderDefinition = ResourceProviderDefinition.INSTANCE;
        // TransitionHelper is built by ResourceProviderDefinition, which takes the
        // ResourceProvider bound above; Koin resolves that dependency when TransitionHelper is
        // first requested, not at declaration.
        org.koin.core.instance.SingleInstanceFactory transitionHelperFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TransitionHelper.class), null, resourceProviderDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(transitionHelperFactory);
        }
        new kotlin.Pair<>(module, transitionHelperFactory);
        AccountDataDefinition accountDataDefinition = AccountDataDefinition.INSTANCE;
        // AccountData comes from AccountDataDefinition, which requests an unqualified Gson; no
        // Gson binding appears in this block, so another loaded module has to supply it.
        org.koin.core.instance.SingleInstanceFactory accountDataFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountData.class), null, accountDataDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(accountDataFactory);
        }
        new kotlin.Pair<>(module, accountDataFactory);
        ZdAnalyticsDefinition brandedResourceProviderDefinition = ZdAnalyticsDefinition.INSTANCE;
        // BrandedResourceProvider is built by ZdAnalyticsDefinition, despite the provider's name.
        org.koin.core.instance.SingleInstanceFactory brandedResourceProviderFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandedResourceProvider.class), null, brandedResourceProviderDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(brandedResourceProviderFactory);
        }
        new kotlin.Pair<>(module, brandedResourceProviderFactory);
        BrandDefinition brandDefinition = BrandDefinition.INSTANCE;
        // BrandThemer is built by BrandDefinition.
        org.koin.core.instance.SingleInstanceFactory brandThemerFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BrandThemer.class), null, brandDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(brandThemerFactory);
        }
        new kotlin.Pair<>(module, brandThemerFactory);
        NameResourcesDefinition nameResourcesDefinition = NameResourcesDefinition.INSTANCE;
        // NameResources is built by NameResourcesDefinition.
        org.koin.core.instance.SingleInstanceFactory nameResourcesFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NameResources.class), null, nameResourcesDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(nameResourcesFactory);
        }
        new kotlin.Pair<>(module, nameResourcesFactory);
        FirebaseAnalyticsDefinition firebaseAnalyticsDefinition = FirebaseAnalyticsDefinition.INSTANCE;
        // FirebaseAnalytics singleton; its factory is not wrapped in a Pair but passed on to
        // createFileRequest after the created-at-start check.
        org.koin.core.instance.SingleInstanceFactory firebaseAnalyticsFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FirebaseAnalytics.class), null, firebaseAnalyticsDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(firebaseAnalyticsFactory);
        }
        // The returned qualifier is used by the next definition.
        org.koin.core.qualifier.Qualifier viewAnalyticsQualifier = FormatExtensions.createFileRequest(module, firebaseAnalyticsFactory, "qualifier_view_analytics_gateway");
        CdAnalyticsDefinition viewAnalyticsGatewayDefinition = CdAnalyticsDefinition.INSTANCE;
        // AnalyticsGateway is bound under the qualifier derived from
        // "qualifier_view_analytics_gateway"; DomainModuleDefinition binds its own
        // AnalyticsGateway under a qualifier from a different string, so a caller gets this one
        // only by passing this qualifier.
        org.koin.core.instance.SingleInstanceFactory analyticsGatewayFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsGateway.class), viewAnalyticsQualifier, viewAnalyticsGatewayDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(analyticsGatewayFactory);
        }
        new kotlin.Pair<>(module, analyticsGatewayFactory);
        AnalyticsGatewayDefinition analyticsGatewayDefinition = AnalyticsGatewayDefinition.INSTANCE;
        // ViewAnalytics, built by AnalyticsGatewayDefinition, is unqualified.
        org.koin.core.instance.SingleInstanceFactory viewAnalyticsFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ViewAnalytics.class), null, analyticsGatewayDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(viewAnalyticsFactory);
        }
        new kotlin.Pair<>(module, viewAnalyticsFactory);
        AnalyticsTrackerDefinition analyticsTrackerDefinition = AnalyticsTrackerDefinition.INSTANCE;
        // FetchResultSource is built by AnalyticsTrackerDefinition.
        org.koin.core.instance.SingleInstanceFactory fetchResultSourceFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FetchResultSource.class), null, analyticsTrackerDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fetchResultSourceFactory);
        }
        new kotlin.Pair<>(module, fetchResultSourceFactory);
        LdGatewayDefinition cacheManagerDefinition = LdGatewayDefinition.INSTANCE;
        // CacheManager is built by LdGatewayDefinition.
        org.koin.core.instance.SingleInstanceFactory cacheManagerFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CacheManager.class), null, cacheManagerDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(cacheManagerFactory);
        }
        new kotlin.Pair<>(module, cacheManagerFactory);
        GdServiceDefinition fileUploaderDefinition = GdServiceDefinition.INSTANCE;
        // FileUploader is built by GdServiceDefinition.
        org.koin.core.instance.SingleInstanceFactory fileUploaderFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FileUploader.class), null, fileUploaderDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(fileUploaderFactory);
        }
        new kotlin.Pair<>(module, fileUploaderFactory);
        AdServiceDefinition cleanupDataSourceDefinition = AdServiceDefinition.INSTANCE;
        // CleanupDataSource is built by AdServiceDefinition.
        org.koin.core.instance.SingleInstanceFactory cleanupDataSourceFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CleanupDataSource.class), null, cleanupDataSourceDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(cleanupDataSourceFactory);
        }
        new kotlin.Pair<>(module, cleanupDataSourceFactory);
        HeServiceDefinition suspendActionDefinition = HeServiceDefinition.INSTANCE;
        // SuspendAction, built by HeServiceDefinition, is the last binding in this module.
        org.koin.core.instance.SingleInstanceFactory suspendActionFactory = android.support.v4.media.d_2.h(new org.koin.core.definition.BeanDefinition<>(rootQualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SuspendAction.class), null, suspendActionDefinition, singleton, options), module);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(suspendActionFactory);
        }
        new kotlin.Pair<>(module, suspendActionFactory);
        // Returning Unit completes the Function1 contract; the work of this call is what it adds
        // to the module.
        return kotlin.Unit.INSTANCE;
    }
}
