/*
 * Definition function for the TransitionHelper singleton in DataModuleDefinition: it gets a
 * ResourceProvider from ScopeHelpers.checkedGet, given the scope, the parameters and the
 * ResourceProvider class, and wraps it in a new TransitionHelper.
 */
package app.di2;

import resources.ResourceProvider;

import app.ui.transition.TransitionHelper;

import xi.e0_2;

public final class ResourceProviderDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ResourceProviderDefinition INSTANCE = new ResourceProviderDefinition();

    public ResourceProviderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object single, Object parameterSet) {
        ResourceProvider resourceProvider = (ResourceProvider) android.support.v4.media.ScopeHelpers.checkedGet((org.koin.core.scope.Scope) single, "$this$single",
                (org.koin.core.parameter.ParametersHolder) parameterSet, "it", ResourceProvider.class, null, null);
        org.koin.core.module.Module module = DataModule.dataModule;
        e0_2.j(resourceProvider, "resourceProvider");
        // A new TransitionHelper is made on each call; since it is bound as a singleton, Koin
        // makes that call once per container.
        return new TransitionHelper(resourceProvider);
    }
}
