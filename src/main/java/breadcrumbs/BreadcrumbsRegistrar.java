/*
 * Ignores each event's content and only passes a fixed message to e.c.b.
 */
package breadcrumbs;

import x8.e;

public final class BreadcrumbsRegistrar implements BreadcrumbsHandler {
    @Override
    public final void onEvent(BreadcrumbsEvent breadcrumbsEvent) {
        e.c.b("Could not register handler for breadcrumbs events.");
    }
}
