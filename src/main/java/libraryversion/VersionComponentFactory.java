/*
 * Builds a LibraryVersion when the container asks for one: it fetches the Context from the
 * container, has nameProvider derive the version string from it, and pairs that with the fixed
 * name. The container must be a ContainerImpl, and a null from the provider fails requireNonNull.
 */
package libraryversion;

import android.content.Context;

import components.Container;
import components.ContainerImpl;
import components.InstanceFactory;

public final class VersionComponentFactory implements InstanceFactory {
    public final String name;
    public final VersionComponents.NameProvider<Context> nameProvider;

    public VersionComponentFactory(String name, VersionComponents.NameProvider<Context> nameProvider) {
        this.name = name;
        this.nameProvider = nameProvider;
    }

    @Override
    public final Object create(Container container) {
        return new LibraryVersion(this.name, this.nameProvider.provideName((Context) ((ContainerImpl) container).get(Context.class)));
    }
}
