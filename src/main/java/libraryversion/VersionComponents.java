/*
 * Builds component specs that publish a LibraryInfo into a component container.
 * createVersionComponent fixes both name and version now through a ConstantFactory, while
 * createComponentWithProvider declares a dependency on Context and leaves the version to a
 * VersionComponentFactory, which asks the NameProvider when the component is created.
 */
package libraryversion;

import android.content.Context;

import components.ComponentSpec;
import components.ConstantFactory;
import components.DependencySpec;

public final class VersionComponents {
    public static ComponentSpec<?> createVersionComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
        builder.type = 1;
        builder.factory = new ConstantFactory(libraryVersion, 0);
        return builder.build();
    }

    public static ComponentSpec<?> createComponentWithProvider(String name, NameProvider<Context> nameProvider) {
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryInfo.class);
        builder.type = 1;
        builder.add(new DependencySpec(Context.class, 1, 0));
        builder.factory = new VersionComponentFactory(name, nameProvider);
        return builder.build();
    }

    public interface NameProvider<T> {
        String provideName(T t);
    }
}
