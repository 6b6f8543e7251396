package app.sharing.di;

import app.functional.Function2;

import oi.Lambda;

import xi.Intrinsics;
import xi.y0_2;

/**
 * Exposes the scope's Context as a singleton so the other definitions can resolve it.
 */
public final class ContextDefinition extends Lambda implements Function2 {
    public static final ContextDefinition INSTANCE = new ContextDefinition();

    public ContextDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        pk.a_2 holder = (pk.a_2) parameters;
        Intrinsics.j(scope, "$this$single");
        Intrinsics.j(holder, "it");
        return y0_2.c(scope);
    }
}
