/*
 * Builds the Koin module that wires the devices screen. AppModule.invoke declares one factory
 * (DevicesViewModel) and seven singletons (ResourceProvider, AjaxHandlerApi, FileRepository,
 * RemoteFileSource, DeviceDao and two qualified converters), each pairing a type with one of the
 * sibling definition lambdas. Definitions resolve each other by type, and by string qualifier for
 * the converters, when an instance is requested. The chain runs view model, RemoteFileSource,
 * FileRepository, then AjaxHandlerApi, DeviceDao and the list converter, which needs the
 * single-item converter. Retrofit, Gson, CalrizoDatabase, BrandManager and SavedStateHandle are
 * not declared here and come from the scope.
 */
package app.di;

import app.brand.ResourceProvider;

import app.convert.TwoWayConverter;
import app.convert.TwoWayListConverter;

import app.devices.data.FileRepository;

import app.devices2.DeviceDao;

import app.files.FormatExtensions;

import app.functional.Function1;

import kotlin.Pair;
import kotlin.Unit;

import briefcase.remote.RemoteFileSource;

import kotlin.collections.CollectionsKt;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import org.koin.dsl.ModuleDSLKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.qualifier.Qualifier;

import org.koin.core.registry.ScopeRegistry;

import devices.viewmodel.DevicesViewModel;

import webservice.ajax.AjaxHandlerApi;

public final class AppModules {

    /**
     * module(false, ...) passes false as the eager-creation flag and runs AppModule to fill the
     * module when this class is initialised.
     */
    public static final Module appModule = ModuleDSLKt.module(false, AppModule.INSTANCE);

    public static final class AppModule extends Lambda implements Function1 {
        public static final AppModule INSTANCE = new AppModule();

        public AppModule() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Module $this$module = (Module) o;
            Intrinsics.checkNotNullParameter($this$module, "$this$module");
            Objects.requireNonNull(ScopeRegistry.Companion);
            // Every definition below uses the root scope qualifier, so all of them belong to the
            // root scope rather than a named one.
            Qualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
            // Kind.Factory means a new DevicesViewModel is built on every request. Unlike the
            // singletons, it gets no created-at-start check.
            FactoryInstanceFactory create = android.support.v4.media.c_2.h(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(DevicesViewModel.class), null, AlertsViewModelDefinition.INSTANCE, Kind.Factory, CollectionsKt.emptyList()), $this$module);
            new Pair<>($this$module, create);
            SingleInstanceFactory create2 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, ContextStoreDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
            // The singleton is queued for creation at start only when the module's
            // created-at-start flag is set. With the false passed above, it is built on first
            // request instead.
            if ($this$module.get_createdAtStart()) {
                $this$module.prepareForCreationAtStart(create2);
            }
            new Pair<>($this$module, create2);
            SingleInstanceFactory create3 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AjaxHandlerApi.class), null, ApiDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
            if ($this$module.get_createdAtStart()) {
                $this$module.prepareForCreationAtStart(create3);
            }
            new Pair<>($this$module, create3);
            // FileRepository is produced by BackupSetRepositoryDefinition, which returns a
            // DevicesRepository.
            SingleInstanceFactory create4 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(FileRepository.class), null, BackupSetRepositoryDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
            if ($this$module.get_createdAtStart()) {
                $this$module.prepareForCreationAtStart(create4);
            }
            new Pair<>($this$module, create4);
            // RemoteFileSource is produced by CloudRepositoryDefinition as a DevicesUsecase over
            // the FileRepository singleton.
            SingleInstanceFactory create5 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RemoteFileSource.class), null, CloudRepositoryDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
            if ($this$module.get_createdAtStart()) {
                $this$module.prepareForCreationAtStart(create5);
            }
            new Pair<>($this$module, create5);
            SingleInstanceFactory create6 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(DeviceDao.class), null, DatabaseDaoDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
            if ($this$module.get_createdAtStart()) {
                $this$module.prepareForCreationAtStart(create6);
            }
            // The qualifier returned for "backupSetMapper" names the next definition.
            // BackupSetListDefinition looks the converter up by the same string, so renaming only
            // one side breaks that lookup.
            Qualifier createQualifier = FormatExtensions.createFileRequest($this$module, create6, "backupSetMapper");
            // The qualified TwoWayConverter singleton is the FileConverter built by
            // SyncStateDefinition.
            SingleInstanceFactory create7 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(TwoWayConverter.class), createQualifier, SyncStateDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
            if ($this$module.get_createdAtStart()) {
                $this$module.prepareForCreationAtStart(create7);
            }
            // Same pattern for "backupSetListMapper", which BackupSetRepositoryDefinition uses to
            // fetch the list converter.
            Qualifier qualifier = FormatExtensions.createFileRequest($this$module, create7, "backupSetListMapper");
            SingleInstanceFactory create8 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(TwoWayListConverter.class), qualifier, BackupSetListDefinition.INSTANCE, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
            if ($this$module.get_createdAtStart()) {
                $this$module.prepareForCreationAtStart(create8);
            }
            new Pair<>($this$module, create8);
            return Unit.INSTANCE;
        }
    }
}
