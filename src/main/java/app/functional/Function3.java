package app.functional;

import kotlin.jvm.internal.FunctionBase;

/* Represents a function with three parameters */
public interface Function3<P1,P2,P3,R> extends FunctionBase<R> {
	/**
	 * Applies the function to three arguments in order.
	 */
	public R invoke(final P1 p1, final P2 p2, final P3 p3);
}
