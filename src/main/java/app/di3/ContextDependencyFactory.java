/*
 * Koin definition lambda for AccountEssentials. invoke gets a Context through a_2.h from the
 * resolving Scope and its parameters, then returns a new AccountEssentials built on that Context.
 */
package app.di3;

import android.content.Context;

import account.sync.AccountEssentials;

import xi.e0_2;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ContextDependencyFactory extends Lambda implements Function2 {
    public static final ContextDependencyFactory INSTANCE1 = new ContextDependencyFactory();

    public ContextDependencyFactory() {
        super(2);
    }

    @Override
    public final Object invoke(final Object receiver, final Object parameters) {
        final Scope $this$single = (Scope) receiver;
        final Context context = android.support.v4.media.a_2.h($this$single, "$this$single", (ParametersHolder) parameters, "it", $this$single);

        final Module appModule = AppModules.appModule;

        e0_2.j(context, "context");

        // Every call makes a new object. Only one instance exists because AppModuleDefinition
        // registers this lambda with the Singleton kind.
        return new AccountEssentials(context);

    }
}
