package app.di4;

import app.cache.CacheStore;

import app.functional.p;

import xi.e0_2;

/**
 * Singleton definition producing a CacheStore, with no dependencies taken from the scope.
 */
public final class DefaultServiceFactory extends oi.i_2 implements p {
    public static final DefaultServiceFactory INSTANCE = new DefaultServiceFactory();

    public DefaultServiceFactory() {
        super(2);
    }

    @Override
    public final Object k(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        pk.a_2 definitionParameters = (pk.a_2) parameters;
        e0_2.j(scope, "$this$single");
        e0_2.j(definitionParameters, "it");
        ok.a_2 module = AppModuleHolder.appModule;
        return new CacheStore();
    }
}
