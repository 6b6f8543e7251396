package app.di4;

import app.network.FileTransferApi;

import app.functional.p;

import oi.w_2;

import vk.y;

import app.script.p4_2;

import xi.e0_2;

/**
 * Builds the transfer API from the Retrofit instance bound under the network qualifier.
 */
public final class FileTransferApiFactory extends oi.i_2 implements p {
    public static final FileTransferApiFactory INSTANCE = new FileTransferApiFactory();

    public FileTransferApiFactory() {
        super(2);
    }

    @Override
    public final Object k(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        pk.a_2 definitionParameters = (pk.a_2) parameters;
        e0_2.j(scope, "$this$single");
        e0_2.j(definitionParameters, "it");
        // Without this qualifier the lookup would target an unqualified Retrofit binding instead.
        qk.b_2 qualifier = p4_2.z("qualifier_network_retrofit");
        y retrofit = (y) scope.a(w_2.a(y.class), qualifier, null);
        ok.a_2 module = AppModuleHolder.appModule;
        e0_2.j(retrofit, "retrofit");
        // Retrofit generates the interface implementation at this point. The result is cached
        // because this definition is a singleton.
        Object api = retrofit.b(FileTransferApi.class);
        e0_2.i(api, "retrofit.create(IFileTransferApi::class.java)");
        return (FileTransferApi) api;
    }
}
