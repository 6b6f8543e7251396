/*
 * Declares a five-parameter function type with no invoke method of its own.
 */
package app.functional;

import kotlin.jvm.internal.FunctionBase;

public interface Function5<P1,P2,P3,P4,P5,R> extends FunctionBase<R> {
}
