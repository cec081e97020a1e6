// Stand-in for the host program's emoji of the host's own emoji set, by its place in the set.
package us.zoom.core.data.emoji;

public class EmojiIndex {
    private final int index;
    private final String output;

    public EmojiIndex(int index, String output) {
        this.index = index;
        this.output = output;
    }

    public int getIndex() { return index; }
    public String getOutput() { return output; }
}
