/*
 * Marker subtype of TwoWayConverter that adds no methods of its own.
 */
package app.convert;

public interface BackwardConverter<I, O> extends TwoWayConverter<I, O> {
}
