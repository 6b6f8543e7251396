/*
 * Creates a ProgressViewModel from the Android Context that Koin holds for the receiver scope. The
 * parameters holder is only cast and null-checked.
 */
package app.di3;

import app.explorer.ProgressViewModel;

import app.functional.Function2;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import org.koin.android.ext.koin.ModuleExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class ListViewModelDefinition extends Lambda implements Function2 {
    public static final ListViewModelDefinition INSTANCE = new ListViewModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) params;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // androidContext throws if the Koin application was started without an Android context, so
        // that context must be registered before this runs.
        return new ProgressViewModel(ModuleExtKt.androidContext($this$viewModel));
    }

    public ListViewModelDefinition() {
        super(2);
    }
}
