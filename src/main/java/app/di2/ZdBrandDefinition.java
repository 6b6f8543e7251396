/*
 * Koin definition that pairs a Context with the scope's BrandManager to create a
 * FileListResources.
 */
package app.di2;

import android.content.Context;
import android.support.v4.media.a_2;

import app.branding.BrandManager;
import app.functional.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import resources.FileListResources;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ZdBrandDefinition extends Lambda implements Function2 {
    public static final ZdBrandDefinition INSTANCE = new ZdBrandDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        Context context = a_2.h(scope, "$this$single", (ParametersHolder) parameters, "it", scope);
        // BrandManager is looked up by type without a qualifier; scope.get throws if none is
        // bound.
        BrandManager brandManager = (BrandManager) scope.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null);
        Module module = DataModule.dataModule;
        // Both checks throw on null before construction, so FileListResources always receives
        // non-null arguments.
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(brandManager, "brandManager");
        return new FileListResources(context, brandManager);
    }

    /**
     * The 2 passed to Lambda is the arity of invoke: the scope receiver and the parameters.
     */
    public ZdBrandDefinition() {
        super(2);
    }
}
