// Stand-in for the host program's emoji of the emoji panels (the text it writes and its short name).
package us.zoom.core.data.emoji;

public class CommonEmoji {
    private final String output;
    private final String shortName;

    public CommonEmoji(String output, String shortName) {
        this.output = output;
        this.shortName = shortName;
    }

    /** The characters it puts in the text; empty for a blank cell. */
    public String getOutput() { return output; }
    public String getShortName() { return shortName; }
}
