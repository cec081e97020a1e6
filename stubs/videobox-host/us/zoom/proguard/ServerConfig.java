// Stand-in for the host program's server configuration: web addresses by type.
package us.zoom.proguard;

import java.util.HashMap;
import java.util.Map;

public final class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();
    private final Config config = new Config();

    public static ServerConfig getInstance() { return INSTANCE; }

    public Config getConfig() { return config; }

    public static class Config {
        private final Map<Integer, String> urls = new HashMap<>();

        public String getURLByType(int type) { return urls.get(type); }

        public void setURLByType(int type, String url) { urls.put(type, url); }
    }
}
