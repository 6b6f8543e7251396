/*
 * Another marker subtype of TwoWayConverter, also adding no methods of its own.
 */
package app.convert;

public interface ForwardConverter<I, O> extends TwoWayConverter<I, O> {
}
