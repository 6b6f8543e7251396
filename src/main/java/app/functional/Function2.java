package app.functional;

import lambdas.FunctionBase;

/* Represents a function with two parameters */
public interface Function2<P1,P2,R> extends FunctionBase<R> {
	/**
	 * Declared as invoke2 rather than invoke, so callers must use that name.
	 */
	R invoke2(final P1 p1, final P2 p2);
}
