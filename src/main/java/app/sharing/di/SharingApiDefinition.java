package app.sharing.di;

import app.functional.Function2;

import oi.Lambda;
import oi.Reflection;

import qh.ISharingApi;

import vk.Retrofit;

import app.script.AppUtils;

import xi.Intrinsics;

/**
 * Singleton definition creating the Retrofit-backed ISharingApi.
 */
public final class SharingApiDefinition extends Lambda implements Function2 {
    public static final SharingApiDefinition INSTANCE = new SharingApiDefinition();

    public SharingApiDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        sk.b_2 scope = (sk.b_2) receiver;
        pk.a_2 holder = (pk.a_2) parameters;
        Intrinsics.j(scope, "$this$single");
        Intrinsics.j(holder, "it");
        // Must use the named Retrofit qualifier; an unqualified lookup would resolve a different
        // binding or fail.
        qk.b_2 qualifier = AppUtils.wrapString("qualifier_network_retrofit");
        Retrofit retrofit = (Retrofit) scope.a(Reflection.a(Retrofit.class), qualifier, null);
        ok.a_2 module = SharingModule.sharingModule;
        Intrinsics.j(retrofit, "retrofit");
        // Retrofit generates the implementation from the interface's annotations.
        Object api = retrofit.create(ISharingApi.class);
        Intrinsics.i(api, "retrofit.create(ISharingApi::class.java)");
        return (ISharingApi) api;
    }
}
