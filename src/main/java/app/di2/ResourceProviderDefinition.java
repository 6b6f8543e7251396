package app.di2;

import resources.ResourceProvider;

import app.ui.transition.TransitionHelper;

import xi.e0_2;

public final class ResourceProviderDefinition extends oi.i_2 implements ni.p {
    public static final ResourceProviderDefinition INSTANCE = new ResourceProviderDefinition();

    public ResourceProviderDefinition() {
        super(2);
    }

    /**
     * Resolves ResourceProvider from the scope and wraps it in a new TransitionHelper.
     */
    @Override
    public final Object k(Object single, Object parameterSet) {
        ResourceProvider resourceProvider = (ResourceProvider) android.support.v4.media.b_2.n((sk.b_2) single, "$this$single",
                (pk.a_2) parameterSet, "it", ResourceProvider.class, null, null);
        ok.a_2 module = DataModule.module;
        e0_2.j(resourceProvider, "resourceProvider");
        return new TransitionHelper(resourceProvider);
    }
}
