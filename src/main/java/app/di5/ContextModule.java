/*
 * Module-building function that registers the captured Context as a root-scope singleton built
 * from a ContextDefinition. Unlike AppModule, it binds no secondary types, so only the Context
 * type resolves to it.
 */
package app.di5;

import android.content.Context;
import android.support.v4.media.LookupUtils;

import base.ArgumentPair;
import base.Unit;

import collections.ModuleQualifiers;

import definitions.Kind;
import definitions.Source;

import app.functional.Function1;

import xi.Intrinsics;

import instances.TargetImpl;

import java.util.Objects;

import jvm.Lambda;
import jvm.Reflection;

import modules.Configurator;

import qualifiers.ScopeQualifier;

import registry.Root;

public final class ContextModule extends Lambda implements Function1 {
    public final Context context;

    public ContextModule(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        Configurator configuration = (Configurator) obj;
        Intrinsics.checkNotNullParameter(configuration, "$this$module");
        ContextDefinition definition = new ContextDefinition(this.context);
        Objects.requireNonNull(Root.Companion);
        ScopeQualifier rootQualifier = Root.rootQualifier;
        Kind type = Kind.Singleton;
        ModuleQualifiers makeOptions = ModuleQualifiers.INSTANCE;
        TargetImpl transTarget = LookupUtils.singleFactory(new Source(rootQualifier, Reflection.getOrCreateKotlinClass(Context.class), null, definition, type, makeOptions), configuration);
        // The factory is added to the module only when allowOverride is set.
        if (configuration.allowOverride) {
            configuration.addDefinition(transTarget);
        }
        // The pair is built and then dropped; no secondary-type binding follows.
        new ArgumentPair(configuration, transTarget);
        return Unit.INSTANCE;
    }
}
