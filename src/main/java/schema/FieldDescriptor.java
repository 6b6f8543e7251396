/*
 * Pairs a name with a map of properties keyed by class; equals and hashCode both depend on the
 * name and the whole map, so descriptors with equal contents are interchangeable as keys. withName
 * gives a descriptor with no properties.
 */
package schema;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor withName(String name) {
        // Collections.emptyMap is immutable, so properties of such a descriptor cannot be added
        // to.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) return false;
        FieldDescriptor other = (FieldDescriptor) o;
        // A null name makes equals throw a NullPointerException.
        return name.equals(other.name) && properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        // Matches equals. For an empty map the map hash is 0, so the result is just 31 times the
        // name's hash.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public final String toString() {
        // Only the property values are printed, not their class keys.
        return "FieldDescriptor{"
                + "name=" + name
                + ", properties=" + properties.values()
                + '}';
    }
}
