/*
 * A privileged action that creates a ServiceLoader for ServiceType using the given class loader.
 * The loader is lazy, so providers are located only when it is iterated.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader loader;

    public ServiceLoaderAction(ClassLoader loader) {
        this.loader = loader;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        return ServiceLoader.load(ServiceType.class, this.loader);
    }
}
