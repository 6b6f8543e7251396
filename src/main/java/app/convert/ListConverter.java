/*
 * Lifts an element TwoWayConverter to lists. convert and convertBack walk the source list in
 * order, apply the mapper's matching method to each element, and collect the results into a new
 * ArrayList. The class implements the raw TwoWayListConverter, so both methods take Object and
 * cast it to List.
 */
package app.convert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import xi.e0_2;

public final class ListConverter<I, O> implements TwoWayListConverter {
    public final TwoWayConverter<I, O> mapper;

    public ListConverter(TwoWayConverter<I, O> mapper) {
        e0_2.j(mapper, "mapper");
        this.mapper = mapper;
    }

    @Override
    public final Object convertBack(Object output) {
        Iterable list = (List) output;
        e0_2.j(list, "output");
        // Presizes to the source size when it is a Collection, so 3 items give capacity 3;
        // otherwise the capacity is 10.
        Collection destination = new ArrayList<>(list instanceof Collection ? ((Collection) list).size() : 10);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            destination.add(mapper.convertBack((O) item));
        }
        return (List) destination;
    }

    @Override
    public final Object convert(Object input) {
        Object result;
        Iterable list = (List) input;
        // Unlike convertBack, this method has a branch for null input.
        if (list != null) {
            Collection destination = new ArrayList<>(list instanceof Collection ? ((Collection) list).size() : 10);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                destination.add(mapper.convert((I) item));
            }
            result = (List) destination;
        } else {
            result = null;
        }
        // A missing input list maps to an empty list
        return result == null ? CollectionsKt.emptyList() : result;
    }
}
