// Stand-in for the host program's sticker and giphy panel of a compose box.
package com.belrozo.videobox.view.mm.sticker.stickerV2;

public abstract class StickerPanelFragment extends StickerInputViewFragment {
    public void showPanel(boolean show) {
        if (show) showPanel(); else hidePanel();
    }
}
