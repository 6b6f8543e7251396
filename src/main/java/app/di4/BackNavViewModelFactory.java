package app.di4;

import android.app.Application;

import app.filetransfer.viewmodel.ExternalUploadHandlerViewModel;
import app.theme.ResourceProvider;

import app.functional.p;

import oi.w_2;

import xi.e0_2;

/**
 * Factory definition for ExternalUploadHandlerViewModel. It needs the resource provider and the
 * Application, both resolved without a qualifier.
 */
public final class BackNavViewModelFactory extends oi.i_2 implements p {
    public static final BackNavViewModelFactory INSTANCE = new BackNavViewModelFactory();

    public BackNavViewModelFactory() {
        super(2);
    }

    @Override
    public final Object k(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        pk.a_2 definitionParameters = (pk.a_2) parameters;
        e0_2.j(scope, "$this$viewModel");
        e0_2.j(definitionParameters, "it");
        return new ExternalUploadHandlerViewModel((ResourceProvider) scope.a(w_2.a(ResourceProvider.class), null, null), (Application) scope.a(w_2.a(Application.class), null, null));
    }
}
