// Stand-in for the host program's cloud-storage folders the engine links to sessions.
package com.belrozo.videobox.ptapp.mm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EmbeddedFileIntegrationMgr {
    private final Map<String, String> rootNodes = new HashMap<>();
    private final Set<String> requested = new HashSet<>();

    /** The session's cloud folder, null until the engine has fetched it. */
    public String getRootNodeInfoFromCache(String sessionId) { return rootNodes.get(sessionId); }

    /** Asks the engine to fetch the session's cloud folder. */
    public void getRootNodeInfo(String sessionId) { requested.add(sessionId); }

    public boolean isRequested(String sessionId) { return requested.contains(sessionId); }

    public void setRootNodeInfo(String sessionId, String node) { rootNodes.put(sessionId, node); }
}
