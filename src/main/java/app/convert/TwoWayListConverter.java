/*
 * TwoWayConverter between lists, converting List<? extends I> to List<? extends O> and back.
 */
package app.convert;

import java.util.List;

public interface TwoWayListConverter<I, O> extends TwoWayConverter<List<? extends I>, List<? extends O>> {
}
