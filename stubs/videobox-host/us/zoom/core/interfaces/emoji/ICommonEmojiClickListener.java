// Stand-in for the host program's listener of taps in an emoji panel.
package us.zoom.core.interfaces.emoji;

import us.zoom.core.data.emoji.CommonEmoji;
import us.zoom.core.data.emoji.EmojiIndex;

public interface ICommonEmojiClickListener {
    void onCommonEmojiClick(CommonEmoji emoji);

    void onZoomEmojiClick(EmojiIndex emoji);
}
