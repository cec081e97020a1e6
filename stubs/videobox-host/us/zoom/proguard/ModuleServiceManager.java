// Stand-in for the host program's registry of the host's module services.
package us.zoom.proguard;

import java.util.HashMap;
import java.util.Map;

public final class ModuleServiceManager {
    private static final ModuleServiceManager INSTANCE = new ModuleServiceManager();

    private final Map<Class<?>, Object> services = new HashMap<>();

    private ModuleServiceManager() {}

    public static ModuleServiceManager getInstance() { return INSTANCE; }

    public synchronized <T> void register(Class<T> type, T service) { services.put(type, service); }

    /** Null while no module registered the service. */
    public synchronized <T> T getService(Class<T> type) { return type.cast(services.get(type)); }
}
