/*
 * Koin factory body for ExternalUploadHandlerViewModel. On each request it builds a new instance
 * from the ResourceProvider and Application found in the scope. The parameters holder is checked
 * but never read.
 */
package app.di4;

import android.app.Application;

import app.filetransfer.viewmodel.ExternalUploadHandlerViewModel;
import resources.ResourceProvider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import xi.e0_2;

public final class BackNavViewModelFactory extends Lambda implements Function2 {
    /**
     * The lambda holds no state, so this one instance is shared by the module definition.
     */
    public static final BackNavViewModelFactory INSTANCE = new BackNavViewModelFactory();

    public BackNavViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder definitionParameters = (org.koin.core.parameter.ParametersHolder) parameters;
        e0_2.j(scope, "$this$viewModel");
        e0_2.j(definitionParameters, "it");
        // Both lookups use no qualifier and no parameters. Koin throws if either type cannot be
        // resolved.
        return new ExternalUploadHandlerViewModel((ResourceProvider) scope.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}
