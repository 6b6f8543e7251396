package app.sharing.di;

import androidx.lifecycle.o0_2;

import app.functional.Function2;

import oi.Lambda;
import oi.Reflection;

import sharing.usecase.ISharingUseCase;

import vh.SharingHelper;

import xh.SharingViewModel;

import xi.Intrinsics;
import xi.y0_2;

/**
 * View-model definition; each resolve creates a new SharingViewModel with the use case, helper, an
 * o0_2 from the scope and the scope's Context.
 */
public final class SharingViewModelDefinition extends Lambda implements Function2 {
    public static final SharingViewModelDefinition INSTANCE = new SharingViewModelDefinition();

    public SharingViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        pk.a_2 holder = (pk.a_2) parameters;
        Intrinsics.j(scope, "$this$viewModel");
        Intrinsics.j(holder, "it");
        return new SharingViewModel((ISharingUseCase) scope.a(Reflection.a(ISharingUseCase.class), null, null), (SharingHelper) scope.a(Reflection.a(SharingHelper.class), null, null), (o0_2) scope.a(Reflection.a(o0_2.class), null, null), y0_2.c(scope));
    }
}
