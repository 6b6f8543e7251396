package runtime;

import java.util.concurrent.CompletableFuture;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.future.FutureKt;

import org.koin.java.KoinJavaComponent;

/**
 * R8's merged helper class under this name: Kotlin runtime checks, Koin injection and the
 * coroutine-to-future bridge, as the legacy Java classes call them. Each member hands on to the
 * library.
 */
public final class RuntimeHelpers {

    private RuntimeHelpers() {
    }

    /** A lazy lookup of the Koin definition of the given class. */
    public static <T> Lazy<T> inject(Class<?> clazz) {
        return KoinJavaComponent.inject(clazz);
    }

    /** Runs the coroutine body in the global scope and returns its result as a future. */
    public static <T> CompletableFuture<T> future(Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> block) {
        return FutureKt.future(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
