package app.di;

import app.context.ContextStore;

import app.convert.TwoWayConverter;
import app.convert.TwoWayListConverter;

import app.devices.data.FileRepository;

import app.devices2.DeviceDao;

import app.files.FormatExtensions;

import app.functional.Function1;

import basics.ArgumentPair;
import basics.Unit;

import briefcase.remote.RemoteFileSource;

import collections.EmptyList;

import definitions.BeanDefinition;
import definitions.Kind;

import instances.FactoryInstance;
import instances.SingleInstance;

import intrinsics.ChannelKt;
import intrinsics.Intrinsics;

import java.util.Objects;

import lambdas.ClassRefs;
import lambdas.Lambda;

import modules.Module;

import qualifiers.Qualifier;

import registry.ScopeRegistry;

import viewmodels.AlertsViewModel;

import webservice.ajax.AjaxHandlerApi;

/**
 * Dependency module wiring view models, repositories, DAO and mappers into the root scope.
 */
public final class AppModules {

    public static final Module appModule = ChannelKt.module(AppModule.INSTANCE);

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
            Qualifier rootScopeQualifier = ScopeRegistry.rootScopeQualifier;
            // AlertsViewModel is a factory, so each request builds a new instance; every other
            // binding here is a singleton.
            FactoryInstance create = android.support.v4.media.c_2.h(new BeanDefinition<>(rootScopeQualifier, ClassRefs.of(AlertsViewModel.class), null, AlertsViewModelDefinition.INSTANCE, Kind.Factory, EmptyList.INSTANCE), $this$module);
            new ArgumentPair<>($this$module, create);
            SingleInstance create2 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, ClassRefs.of(ContextStore.class), null, ContextStoreDefinition.INSTANCE, Kind.Singleton, EmptyList.INSTANCE), $this$module);
            // When the module is marked createdAtStart, each singleton is queued to be created
            // eagerly rather than on first lookup.
            if ($this$module.createdAtStart) {
                $this$module.prepareForCreationAtStart(create2);
            }
            new ArgumentPair<>($this$module, create2);
            SingleInstance create3 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, ClassRefs.of(AjaxHandlerApi.class), null, ApiDefinition.INSTANCE, Kind.Singleton, EmptyList.INSTANCE), $this$module);
            if ($this$module.createdAtStart) {
                $this$module.prepareForCreationAtStart(create3);
            }
            new ArgumentPair<>($this$module, create3);
            SingleInstance create4 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, ClassRefs.of(FileRepository.class), null, BackupSetRepositoryDefinition.INSTANCE, Kind.Singleton, EmptyList.INSTANCE), $this$module);
            if ($this$module.createdAtStart) {
                $this$module.prepareForCreationAtStart(create4);
            }
            new ArgumentPair<>($this$module, create4);
            SingleInstance create5 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, ClassRefs.of(RemoteFileSource.class), null, CloudRepositoryDefinition.INSTANCE, Kind.Singleton, EmptyList.INSTANCE), $this$module);
            if ($this$module.createdAtStart) {
                $this$module.prepareForCreationAtStart(create5);
            }
            new ArgumentPair<>($this$module, create5);
            SingleInstance create6 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, ClassRefs.of(DeviceDao.class), null, DatabaseDaoDefinition.INSTANCE, Kind.Singleton, EmptyList.INSTANCE), $this$module);
            if ($this$module.createdAtStart) {
                $this$module.prepareForCreationAtStart(create6);
            }
            // The string qualifiers given here must match the ones used for lookups in
            // BackupSetRepositoryDefinition and BackupSetListDefinition; a mismatch makes those
            // resolutions fail at runtime.
            Qualifier createQualifier = FormatExtensions.createFileRequest($this$module, create6, "backupSetMapper");
            // Only these two mapper bindings are qualified, so other unqualified TwoWayConverter
            // or TwoWayListConverter bindings would not clash with them.
            SingleInstance create7 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, ClassRefs.of(TwoWayConverter.class), createQualifier, SyncStateDefinition.INSTANCE, Kind.Singleton, EmptyList.INSTANCE), $this$module);
            if ($this$module.createdAtStart) {
                $this$module.prepareForCreationAtStart(create7);
            }
            Qualifier qualifier = FormatExtensions.createFileRequest($this$module, create7, "backupSetListMapper");
            SingleInstance create8 = android.support.v4.media.d_2.h(new BeanDefinition<>(rootScopeQualifier, ClassRefs.of(TwoWayListConverter.class), qualifier, BackupSetListDefinition.INSTANCE, Kind.Singleton, EmptyList.INSTANCE), $this$module);
            if ($this$module.createdAtStart) {
                $this$module.prepareForCreationAtStart(create8);
            }
            new ArgumentPair<>($this$module, create8);
            return Unit.INSTANCE;
        }
    }
}
