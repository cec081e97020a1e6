// Stand-in for the host program's handler of chat-app message actions.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActionMessageHelper {
    private ActionMessageHelper() {}

    /** "a=1&b=2" into a map; null for an empty text. */
    public static Map<String, String> parseParams(String query) {
        if (query == null || query.isEmpty()) return null;
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(pair.substring(0, i), android.net.Uri.decode(pair.substring(i + 1)));
        }
        return map;
    }

    /** Hands an HTTP action of a chat app to the engine, which calls the app's server. */
    public static void sendHttpMessage(Map<String, String> params, MessengerInstance inst) {
        ZoomMessenger m = inst.getZoomMessenger();
        if (m != null && params != null) m.sendAppHttpAction(params);
    }
}
