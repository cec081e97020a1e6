// Stand-in for the host program's emoji, sticker and GIF input panel of the compose box.
package com.belrozo.videobox.view.mm.sticker;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belrozo.videobox.view.GiphyPreviewView;
import com.belrozo.videobox.view.emoji.CommonIEmojiPanelView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext2;
import us.zoom.proguard.OnGiphySelectListener;

public class StickerInputView extends LinearLayout {
    public static final int MODE_EMOJI = 0;
    public static final int MODE_STICKER = 1;
    public static final int MODE_GIPHY = 2;

    private final MessengerInstance inst;
    private final NavContext2 navContext;
    private final CommonIEmojiPanelView emojiPanel;
    private final GiphyPreviewView giphyView;
    private final Map<String, String> privateStickers = new LinkedHashMap<>();
    private final Map<String, Integer> stickerStatus = new LinkedHashMap<>();
    private int mode = MODE_EMOJI;
    private boolean showEmoji = true;
    private boolean showSticker;
    private boolean darkUI;
    private boolean disallowControlActivityTouch;
    private int keyboardHeight;
    private String lastGiphyRequestId;
    private EditText emojiInputEditText;
    private OnPrivateStickerSelectListener privateStickerSelectListener;
    private OnGiphySelectListener giphySelectListener;
    private OnGiphyPreviewBackClickListener giphyPreviewBackClickListener;
    private View.OnClickListener sendClickListener;
    private OnAvailableStatusChangedListener availableStatusChangedListener;

    public interface OnPrivateStickerSelectListener {
        void onPrivateStickerSelect(String stickerId, String path);
    }

    public interface OnGiphyPreviewBackClickListener {
        void onGiphyPreviewBackClick();
    }

    public interface OnAvailableStatusChangedListener {
        void onAvailableStatusChanged(boolean available);
    }

    public StickerInputView(MessengerInstance inst, NavContext2 navContext, Context context, boolean isDarkUI) {
        super(context);
        this.inst = inst;
        this.navContext = navContext;
        this.darkUI = isDarkUI;
        setOrientation(VERTICAL);
        emojiPanel = new CommonIEmojiPanelView(context);
        giphyView = new GiphyPreviewView(context);
        giphyView.setVisibility(GONE);
        addView(emojiPanel);
        addView(giphyView);
    }

    /** Stickers need a running engine. */
    public static boolean isStickerSupported(MessengerInstance inst) {
        return inst != null && inst.getZoomMessenger() != null && !inst.isFileTransferDisabled();
    }

    public int getMode() { return mode; }

    public void setMode(int mode) {
        this.mode = mode;
        emojiPanel.setVisibility(mode == MODE_EMOJI && showEmoji ? VISIBLE : GONE);
        giphyView.setVisibility(mode == MODE_GIPHY ? VISIBLE : GONE);
    }

    public void setShowEmoji(boolean show) {
        showEmoji = show;
        setMode(mode);
    }

    public void setShowSticker(boolean show) {
        showSticker = show;
        if (!show && mode == MODE_STICKER) setMode(MODE_EMOJI);
    }

    public boolean isStickerInputShown() { return isShown() && (mode == MODE_STICKER || mode == MODE_GIPHY); }

    public boolean isGiphyShown() { return isShown() && mode == MODE_GIPHY; }

    public void dismissInput() { setVisibility(GONE); }

    public void setIsDarkUI(boolean dark) { darkUI = dark; }

    public void setDisallowControlActivityTouch(boolean disallow) {
        disallowControlActivityTouch = disallow;
        emojiPanel.setDisallowControlActivityTouch(disallow);
    }

    public void setKeyboardHeight(int height) {
        keyboardHeight = height;
        setMinimumHeight(height);
    }

    public void setGiphyVisibility(int visibility) { giphyView.setVisibility(visibility); }

    public void setmGiphyPreviewVisible(int visibility) { giphyView.setVisibility(visibility); }

    public void setGiphyPreviewViewSendbuttonVisibility(int visibility) {}

    /** Results of a GIF search or of the trending list; the newest request wins. */
    public void indicateGetGifFromGiphyResult(int searchType, String requestId, List<String> gifs, String keyWord, String offset) {
        lastGiphyRequestId = requestId;
        giphyView.setGifs(gifs);
    }

    public void indicateGetHotGiphyInfoResult(int searchType, String requestId, List<String> gifs, String keyWord, String token) {
        indicateGetGifFromGiphyResult(searchType, requestId, gifs, keyWord, token);
    }

    public void showGiphySearchResult(String keyword, int searchType) {
        setMode(MODE_GIPHY);
        giphyView.search(keyword);
    }

    public void onMakePrivateSticker(int result, String stickerId, String stickerPath) {
        if (result == 0 && stickerId != null) privateStickers.put(stickerId, stickerPath);
    }

    public void onDiscardPrivateSticker(int result, String stickerId) {
        if (result == 0 && stickerId != null) privateStickers.remove(stickerId);
    }

    public void onPrivateStickersUpdated() {
        if (availableStatusChangedListener != null) availableStatusChangedListener.onAvailableStatusChanged(!privateStickers.isEmpty());
    }

    public void onStickerStatusChanged(String stickerId, int status, String info) {
        if (stickerId != null) stickerStatus.put(stickerId, status);
    }

    /** A downloaded sticker: result 0 with its local path. */
    public void onStickerResult(int result, String stickerId, String path) {
        if (result == 0 && stickerId != null && path != null) privateStickers.put(stickerId, path);
    }

    public void selectPrivateSticker(String stickerId) {
        if (privateStickerSelectListener != null && privateStickers.containsKey(stickerId)) {
            privateStickerSelectListener.onPrivateStickerSelect(stickerId, privateStickers.get(stickerId));
        }
    }

    public Map<String, String> getPrivateStickers() { return new LinkedHashMap<>(privateStickers); }

    public void onResume() { setMode(mode); }

    public void clear() {
        giphyView.setGifs(null);
        lastGiphyRequestId = null;
    }

    public void refresh() { setMode(mode); }

    public void release() {
        clear();
        privateStickers.clear();
        stickerStatus.clear();
    }

    public void setEmojiInputEditText(EditText editText) { emojiInputEditText = editText; }

    public void setOnPrivateStickerSelectListener(OnPrivateStickerSelectListener l) { privateStickerSelectListener = l; }

    public void setmOnGiphySelectListener(OnGiphySelectListener l) {
        giphySelectListener = l;
        giphyView.setGiphyPreviewItemClickListener(l == null ? null : l::onGiphySelect);
    }

    public void setmOnGiphyPreviewBackClickListener(OnGiphyPreviewBackClickListener l) { giphyPreviewBackClickListener = l; }

    public void setmOnSendClickListener(View.OnClickListener l) { sendClickListener = l; }

    public void setmGiphyPreviewItemClickListener(GiphyPreviewView.GiphyPreviewItemClickListener l) { giphyView.setGiphyPreviewItemClickListener(l); }

    public void setOnAvailableStatusChangedListener(OnAvailableStatusChangedListener l) { availableStatusChangedListener = l; }

    public void setOnsearchListener(GiphyPreviewView.OnSearchListener l) { giphyView.setOnSearchListener(l); }
}
