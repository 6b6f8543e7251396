/*
 * Module-building function that registers the captured Context, cast to Application, as a
 * singleton in the root scope. invoke receives the module Configurator and builds a singleton
 * factory from an ApplicationDefinition. It adds that factory to the module only when
 * allowOverride is set. It then appends Context and Application to the definition's secondary
 * types and registers the same factory under a key for each, so both types resolve to one
 * instance.
 */
package app.di5;

import android.app.Application;
import android.content.Context;
import android.support.v4.media.LookupUtils;

import base.ArgumentPair;
import base.Unit;

import collections.ArrayAppender;
import collections.ModuleQualifiers;

import definitions.Kind;
import definitions.Source;

import app.functional.Function1;

import helpers.DefinitionSupport;
import xi.Intrinsics;

import instances.Target;
import instances.TargetImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import jvm.Lambda;
import jvm.Reflection;

import modules.Configurator;

import qualifiers.ScopeQualifier;

import reflect.KClass;

import registry.Root;

public final class AppModule extends Lambda implements Function1 {
    public final Context context;

    public AppModule(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        Configurator configuration = (Configurator) obj;
        Intrinsics.checkNotNullParameter(configuration, "$this$module");
        ApplicationDefinition definition = new ApplicationDefinition(this.context);
        Objects.requireNonNull(Root.Companion);
        ScopeQualifier rootQualifier = Root.rootQualifier;
        Kind type = Kind.Singleton;
        ModuleQualifiers makeOptions = ModuleQualifiers.INSTANCE;
        TargetImpl transTarget = LookupUtils.singleFactory(new Source(rootQualifier, Reflection.getOrCreateKotlinClass(Application.class), null, definition, type, makeOptions), configuration);
        // The definition is added here only when overriding is allowed; the key registrations
        // below run either way.
        if (configuration.allowOverride) {
            configuration.addDefinition(transTarget);
        }
        ArgumentPair p = new ArgumentPair(configuration, transTarget);
        // The Application singleton is also bound as Context and Application.
        KClass[] kClassArr = new KClass[2];
        KClass contextClass = Reflection.getOrCreateKotlinClass(Context.class);
        int i = 0;
        kClassArr[0] = contextClass;
        kClassArr[1] = Reflection.getOrCreateKotlinClass(Application.class);
        Source source = ((Target) p.second).source;
        Collection secondaryTypes = source.secondaryTypes;
        Intrinsics.checkNotNullParameter(secondaryTypes, "<this>");
        // Copies the existing secondary types into a new list sized for the two extra entries and
        // stores it back, so earlier bindings are kept.
        ArrayList list = new ArrayList<>(secondaryTypes.size() + 2);
        list.addAll(secondaryTypes);
        ArrayAppender.appendAll(list, kClassArr);
        source.secondaryTypes = list;
        int length = kClassArr.length;
        // Each extra type gets its own key, built from that type with the definition's qualifier
        // and scope, and every key points at the same factory.
        while (i < length) {
            KClass kClass = kClassArr[i];
            Source target2 = ((Target) p.second).source;
            ((Configurator) p.first).register(DefinitionSupport.keyOf(kClass, target2.qualifier, target2.scope), (Target) p.second, true);
            i++;
        }
        return Unit.INSTANCE;
    }
}
