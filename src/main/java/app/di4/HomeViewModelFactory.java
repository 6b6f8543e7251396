package app.di4;

import androidx.lifecycle.o0_2;

import app.branding.BrandManager;
import app.filetransfer.viewmodel.UploadManagerViewModel;

import app.functional.p;

import oi.w_2;

import resources.BrandedResourceProvider;

import xi.e0_2;
import xi.y0_2;

/**
 * Factory definition for UploadManagerViewModel. The first argument comes from the scope itself
 * rather than from a type lookup. The other three are resolved by class.
 */
public final class HomeViewModelFactory extends oi.i_2 implements p {
    public static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

    public HomeViewModelFactory() {
        super(2);
    }

    @Override
    public final Object k(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        pk.a_2 definitionParameters = (pk.a_2) parameters;
        e0_2.j(scope, "$this$viewModel");
        e0_2.j(definitionParameters, "it");
        return new UploadManagerViewModel(y0_2.c(scope), (o0_2) scope.a(w_2.a(o0_2.class), null, null), (BrandManager) scope.a(w_2.a(BrandManager.class), null, null), (BrandedResourceProvider) scope.a(w_2.a(BrandedResourceProvider.class), null, null));
    }
}
