package app.functional;

import kotlin.jvm.internal.FunctionBase;

/* Represents a function with one parameter */
public interface Function1<P1,R> extends FunctionBase<R>, kotlin.jvm.functions.Function1<P1,R> {
	/**
	 * Applies the function to its single argument.
	 */
	public R invoke(final P1 p1);
}
