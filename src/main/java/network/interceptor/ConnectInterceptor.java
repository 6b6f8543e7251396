/*
 * Interceptor that builds an Exchange for the call and proceeds down the chain with it. Under the
 * call's lock it checks the call state, then obtains an ExchangeCodec through the call's
 * ExchangeFinder and wraps it in an Exchange. It records that exchange on the call, again under
 * the lock, and proceeds with the original request.
 */
package network.interceptor;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.ExchangeFinder;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RouteException;
import okhttp3.internal.http.ExchangeCodec;
import okhttp3.internal.http.RealInterceptorChain;

public final class ConnectInterceptor implements Interceptor {

    /**
     * Holds no state, so a single shared instance serves every chain.
     */
    public static final ConnectInterceptor INSTANCE = new ConnectInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        RealCall call = realChain.b;
        // Under the lock held on o, throws released if z is set and fails the check if u already
        // holds a value.
        synchronized (call.o) {
            if (call.z) {
                throw new IllegalStateException("released");
            }
            if (call.u != null) {
                throw new IllegalStateException("Check failed.");
            }
        }
        ExchangeFinder finder = call.s;
        if (finder == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        OkHttpClient okHttpClient = call.C;
        Intrinsics.checkParameterIsNotNull(okHttpClient, "client");
        ExchangeCodec exchange;
        try {
            if (false) {
                throw (IOException) null;
            }
            // The last argument is true for any request method other than GET.
            exchange = finder.a(realChain.g, realChain.h, realChain.i, okHttpClient.pingIntervalMillis(), okHttpClient.retryOnConnectionFailure(), !Intrinsics.areEqual(realChain.f.method(), "GET")).i(okHttpClient, realChain);
        } catch (RouteException e) {
            // Both failure paths pass the cause to finder.c; a plain IOException is also wrapped
            // in a RouteException, so callers only see RouteException here.
            finder.c(e.o);
            throw e;
        } catch (IOException e) {
            finder.c(e);
            throw new RouteException(e);
        }
        EventListener eventListener = call.p;
        ExchangeFinder finder2 = call.s;
        if (finder2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Exchange result = new Exchange(call, eventListener, finder2, exchange);

        call.B = result;
        // u is assigned under the same lock that guarded the earlier checks, together with
        // resetting v and w.
        synchronized (call.o) {
            call.u = result;
            call.v = false;
            call.w = false;
        }
        // Passes the new exchange to RealInterceptorChain.a and proceeds on the returned chain
        // with the original request f.
        return RealInterceptorChain.a(realChain, 0, result, null, 0, 0, 0, 61).proceed(realChain.f);
    }
}
