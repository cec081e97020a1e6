// Stand-in for the host program's chat-app message actions in the meeting chat.
package us.zoom.proguard;

import java.util.Map;

public final class MessageActionUtils {
    private MessageActionUtils() {}

    public static Map<String, String> parseActionParams(String action) { return ActionMessageHelper.parseParams(action); }

    public static void sendHttpMessage(Map<String, String> params, MessengerInstance inst) { ActionMessageHelper.sendHttpMessage(params, inst); }
}
