/*
 * Koin definition producing a CleanupFilesUsecase; both collaborators are resolved unqualified
 * from the same scope each time invoke runs, and their own registrations decide whether the
 * instances are shared.
 */
package app.di2;

import app.analytics2.CleanupFilesUsecase;
import app.functional.Function2;
import app.login.FileUploader;
import app.maintenance.CacheManager;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Singleton definition for CleanupFilesUsecase, built from the scope's CacheManager and FileUploader
 * bindings.
 */
public final class AnalyticsTrackerDefinition extends Lambda implements Function2 {
    public static final AnalyticsTrackerDefinition INSTANCE = new AnalyticsTrackerDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // CacheManager is resolved before FileUploader; a missing binding for either makes
        // scope.get throw, and no usecase is built.
        return new CleanupFilesUsecase((CacheManager) scope.get(Reflection.getOrCreateKotlinClass(CacheManager.class), null, null),
                (FileUploader) scope.get(Reflection.getOrCreateKotlinClass(FileUploader.class), null, null));
    }

    /**
     * The 2 passed to Lambda is the arity, matching invoke's receiver and parameters.
     */
    public AnalyticsTrackerDefinition() {
        super(2);
    }
}
