/*
 * Holds one page of results together with the total page count. The list reference is stored as
 * passed, with only an unchecked cast.
 */
package app.search2;

import java.util.List;

import xi.e0_2;

public final class PagedList<T> {
    public final List<T> items;
    public final int pageCount;

    public PagedList(List<? extends T> items, int pageCount) {
        e0_2.j(items, "items");

        this.items = (List<T>) items;
        this.pageCount = pageCount;
    }
}
