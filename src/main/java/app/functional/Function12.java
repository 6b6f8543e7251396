/*
 * Declares a twelve-parameter function type with no invoke method of its own.
 */
package app.functional;

import kotlin.jvm.internal.FunctionBase;

public interface Function12<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> extends FunctionBase<R> {
}
