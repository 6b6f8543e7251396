/*
 * Rebuilds a registrar's component list so that every named component is instantiated through a
 * TracedComponent. Each rebuilt entry keeps its other attributes, and the list keeps its order;
 * unnamed components pass through unchanged.
 */
package trace.components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import component.ControlValue;
import component.EntityLookupBlock;

public final class TracedComponentRegistrar implements ControlValue {
    @Override
    public final List<EntityLookupBlock<?>> process(ComponentRegistrar registrar) {
        ArrayList traced = new ArrayList<>();
        for (EntityLookupBlock<?> component : registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                // The wrapper holds the original component and calls that component's
                // instantiator, so swapping in the new entry does not make it call itself.
                TracedComponent tracedComponent = new TracedComponent(name, component);
                component = new EntityLookupBlock<>(name, component.providedTypes, component.dependencies,
                        component.instantiation, component.kind, tracedComponent, component.publishedEvents);
            }
            traced.add(component);
        }
        return traced;
    }
}
