/*
 * Singleton body that builds the FileTransferApi implementation from a Retrofit instance looked up
 * under a named qualifier. Because it is registered as a singleton, Retrofit.create runs once and
 * the resulting API object is shared by FileTransferRepositoryFactory.
 */
package app.di4;

import api.FileTransferApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

import org.koin.core.qualifier.QualifierKt;

import xi.e0_2;

public final class FileTransferApiFactory extends Lambda implements Function2 {
    public static final FileTransferApiFactory INSTANCE = new FileTransferApiFactory();

    public FileTransferApiFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) receiver;
        org.koin.core.parameter.ParametersHolder definitionParameters = (org.koin.core.parameter.ParametersHolder) parameters;
        e0_2.j(scope, "$this$single");
        e0_2.j(definitionParameters, "it");
        // The Retrofit instance is found only under this exact name. An unqualified Retrofit
        // definition would not match this lookup.
        org.koin.core.qualifier.Qualifier qualifier = QualifierKt.named("qualifier_network_retrofit");
        Retrofit retrofit = (Retrofit) scope.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null);
        org.koin.core.module.Module module = AppModuleHolder.appModule;
        e0_2.j(retrofit, "retrofit");
        // Retrofit.create returns a proxy that implements the interface's declared endpoints.
        Object api = retrofit.create(FileTransferApi.class);
        e0_2.i(api, "retrofit.create(IFileTransferApi::class.java)");
        // The cast only narrows the static type of the object that create returned.
        return (FileTransferApi) api;
    }
}
