package app.di4;

import app.convert.ListConverter;
import app.mapping.DtoConverter;

import app.functional.p;

import xi.e0_2;

/**
 * Singleton definition for the list converter. It wraps a per-item DtoConverter, so each list
 * element is converted the same way.
 */
public final class NavigationStoreFactory extends oi.i_2 implements p {
    public static final NavigationStoreFactory INSTANCE = new NavigationStoreFactory();

    public NavigationStoreFactory() {
        super(2);
    }

    @Override
    public final Object k(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        pk.a_2 definitionParameters = (pk.a_2) parameters;
        e0_2.j(scope, "$this$single");
        e0_2.j(definitionParameters, "it");
        ok.a_2 module = AppModuleHolder.appModule;
        return new ListConverter<>(new DtoConverter());
    }
}
