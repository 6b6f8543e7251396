package app.di4;

import app.filetransfer.viewmodel.FileTransferViewModel;
import app.theme.ResourceProvider;
import app.transfer.FileTransferRepository;

import app.functional.p;

import oi.w_2;

import xi.e0_2;

/**
 * Factory definition: each request gets a new FileTransferViewModel with its repository and
 * resource provider resolved from the scope.
 */
public final class DashboardViewModelFactory extends oi.i_2 implements p {
    public static final DashboardViewModelFactory INSTANCE = new DashboardViewModelFactory();

    public DashboardViewModelFactory() {
        super(2);
    }

    @Override
    public final Object k(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        pk.a_2 definitionParameters = (pk.a_2) parameters;
        e0_2.j(scope, "$this$viewModel");
        e0_2.j(definitionParameters, "it");
        // Each dependency is looked up by class with no qualifier, so exactly one binding of each
        // type must exist.
        return new FileTransferViewModel((FileTransferRepository) scope.a(w_2.a(FileTransferRepository.class), null, null), (ResourceProvider) scope.a(w_2.a(ResourceProvider.class), null, null));
    }
}
