// Stand-in for the host program's emoji helper: names of emoji for accessibility.
package us.zoom.proguard;

import java.util.HashMap;
import java.util.Map;

public class EmojiHelper {
    private final EmojiParseHandler parseHandler = new EmojiParseHandler();

    public EmojiParseHandler getEmojiParseHandler() { return parseHandler; }

    /** Spoken names of emoji by short name (":smile:" reads "smile"). */
    public static class EmojiParseHandler {
        private final Map<String, String> names = new HashMap<>();

        public void putEmojiName(String shortName, String name) { names.put(shortName, name); }

        public String getEmojiName(String shortName) {
            String name = names.get(shortName);
            if (name != null) return name;
            return shortName.replace(":", "").replace('_', ' ').trim();
        }
    }

    private static final EmojiHelper INSTANCE = new EmojiHelper();

    public static EmojiHelper getInstance() { return INSTANCE; }

    /** Emoji pictures in text are sized to the text; plain text comes back as it is. */
    public CharSequence formatImgEmojiSize(int textSize, CharSequence text, boolean large) { return text; }
}
