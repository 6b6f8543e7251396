package app.di3;

import android.content.Context;

import account.sync.AccountEssentials;

import xi.e0_2;

/**
 * Builds the single AccountEssentials from the application Context; registered as a Singleton.
 */
public final class ContextDependencyFactory extends oi.i_2 implements ni.p {
    public static final ContextDependencyFactory INSTANCE1 = new ContextDependencyFactory();

    public ContextDependencyFactory() {
        super(2);
    }

    @Override
    public final Object k(final Object receiver, final Object parameters) {
        final sk.b_2 $this$single = (sk.b_2) receiver;
        final Context context = android.support.v4.media.a_2.h($this$single, "$this$single", (pk.a_2) parameters, "it", $this$single);

        // Reading appModule touches AppModules here; the value itself is never used.
        final ok.a_2 appModule = AppModules.appModule;

        e0_2.j(context, "context");

        return new AccountEssentials(context);

    }
}
