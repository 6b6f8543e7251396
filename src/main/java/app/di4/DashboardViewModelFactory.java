/*
 * Koin factory body for FolderDownloadViewModel. It resolves the ResourceProvider singleton and
 * the app.transfer FileTransferRepository by type from the scope, with no qualifier. The
 * parameters holder is checked but unused. AppModuleDefinition registers this as Kind.Factory, so
 * each request builds a new view model that shares those singletons.
 */
package app.di4;

import app.filetransfer.viewmodel.FolderDownloadViewModel;
import resources.ResourceProvider;
import app.transfer.FileTransferRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import xi.e0_2;

/**
 * Factory definition: each request gets a new FolderDownloadViewModel (the folder download dialog's) with its repository and
 * resource provider resolved from the scope.
 */
public final class DashboardViewModelFactory extends Lambda implements Function2 {
    /**
     * The lambda holds no state, so this one instance serves every request.
     */
    public static final DashboardViewModelFactory INSTANCE = new DashboardViewModelFactory();

    public DashboardViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder definitionParameters = (org.koin.core.parameter.ParametersHolder) parameters;
        e0_2.j(scope, "$this$viewModel");
        e0_2.j(definitionParameters, "it");
        // ResourceProvider comes first and the repository second, which matches the order of the
        // constructor. The repository is the one built by FileTransferUseCaseFactory.
        return new FolderDownloadViewModel((ResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), (FileTransferRepository) scope.get(Reflection.getOrCreateKotlinClass(FileTransferRepository.class), null, null));
    }
}
