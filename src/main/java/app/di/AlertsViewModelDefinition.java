package app.di;

import androidx.lifecycle.o0_2;

import app.context.ContextStore;
import app.functional.Function2;

import briefcase.remote.RemoteFileSource;

import intrinsics.ChannelKt;
import intrinsics.Intrinsics;

import lambdas.ClassRefs;
import lambdas.Lambda;

import parameters.DefinitionParameters;

import scopes.Scope;

import viewmodels.AlertsViewModel;

/**
 * Builds an AlertsViewModel from the scope's RemoteFileSource, ContextStore and o0_2 plus the
 * application context; definition parameters are not used.
 */
public final class AlertsViewModelDefinition extends Lambda implements Function2 {
    public static final AlertsViewModelDefinition INSTANCE = new AlertsViewModelDefinition();

    public AlertsViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new AlertsViewModel((RemoteFileSource) viewModel.get(ClassRefs.of(RemoteFileSource.class), null, null), (ContextStore) viewModel.get(ClassRefs.of(ContextStore.class), null, null), (o0_2) viewModel.get(ClassRefs.of(o0_2.class), null, null), ChannelKt.applicationContext(viewModel));
    }
}
