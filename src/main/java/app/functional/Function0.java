package app.functional;

import kotlin.jvm.internal.FunctionBase;

/* Represents a function with zero parameters */
public interface Function0<R> extends FunctionBase<R> {
	/**
	 * Takes no arguments and returns the result.
	 */
	R invoke();
}
