/*
 * Wraps one component's instantiator so that each instantiation runs inside a system trace section
 * named after the component.
 */
package trace.components;

import android.os.Trace;

import component.BooleanValue;
import component.DependencyContainer;
import component.EntityLookupBlock;

public final class TracedComponent implements BooleanValue {
    public final EntityLookupBlock component;
    public final String traceName;

    public TracedComponent(String traceName, EntityLookupBlock component) {
        this.traceName = traceName;
        this.component = component;
    }

    @Override
    public final Object instantiate(DependencyContainer container) {
        String name = this.traceName;
        EntityLookupBlock block = this.component;
        try {
            Trace.beginSection(name);
            return block.instantiator.instantiate(container);
        } finally {
            // Placed in finally so the section closes even when instantiation throws, which keeps
            // begin and end calls paired.
            Trace.endSection();
        }
    }
}
