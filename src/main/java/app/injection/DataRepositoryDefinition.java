package app.injection;

import app.functional.Function2;

import oi.Lambda;
import oi.Reflection;

import qe.DataRepository;

import sk.Scope;

import app.branding.BrandManager;

import xi.ChannelKt;

/**
 * Builds the DataRepository singleton from the scope's context and a BrandManager.
 */
public final class DataRepositoryDefinition extends Lambda implements Function2 {
    public static final DataRepositoryDefinition INSTANCE = new DataRepositoryDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The BrandManager lookup is unqualified.
        return new DataRepository(ChannelKt.resolveContext(scope),
                (BrandManager) scope.get(Reflection.getOrCreateKotlinClass(BrandManager.class), null, null));
    }

    public DataRepositoryDefinition() {
        super(2);
    }
}
