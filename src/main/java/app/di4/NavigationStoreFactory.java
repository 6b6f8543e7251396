/*
 * Singleton body that builds a ListConverter over a new DtoConverter. AppModuleDefinition
 * registers it as TwoWayListConverter, and FileTransferRepositoryFactory receives it as
 * uploadListMapper.
 */
package app.di4;

import app.convert.ListConverter;
import app.mapping.DtoConverter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import xi.e0_2;

public final class NavigationStoreFactory extends Lambda implements Function2 {
    public static final NavigationStoreFactory INSTANCE = new NavigationStoreFactory();

    public NavigationStoreFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder definitionParameters = (org.koin.core.parameter.ParametersHolder) parameters;
        e0_2.j(scope, "$this$single");
        e0_2.j(definitionParameters, "it");
        org.koin.core.module.Module module = AppModuleHolder.appModule;
        // The DtoConverter is created here and owned by this ListConverter alone.
        return new ListConverter<>(new DtoConverter());
    }
}
