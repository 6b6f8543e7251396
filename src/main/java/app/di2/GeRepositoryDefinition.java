/*
 * Koin definition that constructs a FileRequestBuilder from a ContextualResourceProvider and the
 * scope's BrandManager. Both values are null-checked before construction, and the constructor
 * receives them in brand-then-resources order, the reverse of the order in which they are fetched.
 */
package app.di2;

import android.support.v4.media.ScopeHelpers;

import app.branding.BrandManager;
import app.files.FileRequestBuilder;
import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import resources.ContextualResourceProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GeRepositoryDefinition extends Lambda implements Function2 {
    public static final GeRepositoryDefinition INSTANCE = new GeRepositoryDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ContextualResourceProvider resourceProvider = (ContextualResourceProvider) ScopeHelpers.checkedGet(scope, "$this$single",
                (ParametersHolder) parameters, "it", ContextualResourceProvider.class, null, null);
        // BrandManager is looked up by type with no qualifier; a missing binding makes scope.get
        // throw.
        BrandManager brandManager = (BrandManager) scope.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null);
        Module module = DataModule.dataModule;
        // These checks throw if either dependency is null, so FileRequestBuilder never sees a null
        // argument.
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(brandManager, "brandManager");
        return new FileRequestBuilder(brandManager, resourceProvider);
    }

    /**
     * Arity 2 matches the scope receiver and the parameters.
     */
    public GeRepositoryDefinition() {
        super(2);
    }
}
