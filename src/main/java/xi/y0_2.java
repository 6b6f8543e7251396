package xi;

import android.app.Application;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.module.Module;
import org.koin.core.scope.Scope;
import org.koin.dsl.ModuleDSLKt;

/**
 * R8 merged helper: Koin's Android scope accessors and module builder, under the one name the
 * app's modules call. Each member hands on to the library.
 */
public final class y0_2 {
    private y0_2() {
    }

    public static Application c(Scope scope) {
        return ModuleExtKt.androidApplication(scope);
    }

    public static Context d(Scope scope) {
        return ModuleExtKt.androidContext(scope);
    }

    public static Module k(Function1<? super Module, Unit> moduleDeclaration) {
        return ModuleDSLKt.module(false, moduleDeclaration);
    }
}
