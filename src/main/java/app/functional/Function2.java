package app.functional;

import kotlin.jvm.internal.FunctionBase;

/* Represents a function with two parameters */
public interface Function2<P1,P2,R> extends FunctionBase<R>, kotlin.jvm.functions.Function2<P1,P2,R> {
	/**
	 * Applies the function to its two arguments.
	 */
	R invoke(final P1 p1, final P2 p2);
}
