// Stand-in for the host program's one emoji reaction on a message.
package us.zoom.proguard;

public class EmojiReaction {
    private final String emoji;
    private int count;

    public EmojiReaction(String emoji, int count) {
        this.emoji = emoji;
        this.count = count;
    }

    public String getEmoji() { return emoji; }
    public int getCount() { return count; }
}
