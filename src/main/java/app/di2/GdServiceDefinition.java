/*
 * Koin definition that builds a CleanupFilesRepository on top of the CleanupDataSource bound in
 * the scope; the parameters are checked but unused.
 */
package app.di2;

import app.data.cleanup.CleanupDataSource;
import app.functional.Function2;
import app.login.CleanupFilesRepository;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Singleton definition for CleanupFilesRepository; needs a CleanupDataSource binding in the
 * resolving scope.
 */
public final class GdServiceDefinition extends Lambda implements Function2 {
    public static final GdServiceDefinition INSTANCE = new GdServiceDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The lookup asks for the CleanupDataSource type with no qualifier, so the binding must be
        // declared under that type; a binding registered only under a concrete subtype won't
        // match, and scope.get throws.
        return new CleanupFilesRepository((CleanupDataSource) scope.get(Reflection.getOrCreateKotlinClass(CleanupDataSource.class), null, null));
    }

    public GdServiceDefinition() {
        super(2);
    }
}
