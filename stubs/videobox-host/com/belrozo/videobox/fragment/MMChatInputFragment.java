// Stand-in for the host program's base of the chat compose boxes: the text field, its buttons, attachments and panels, and what it sends.
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.view.CommandEditText;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.sticker.stickerV2.StickerInputViewFragment;
import com.belrozo.videobox.view.mm.sticker.stickerV2.StickerPanelFragment;
import com.belrozo.videobox.viewmodel.MMThreadsFragmentViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import us.zoom.core.data.emoji.CommonEmoji;
import us.zoom.core.event.EventTaskManager;
import us.zoom.core.event.IUIElement;
import us.zoom.proguard.ChatMessageSentListener;
import us.zoom.proguard.MessengerEvent;
import us.zoom.proguard.SelectedImageInfo;
import com.belrozo.videobox.view.mm.sticker.stickerV2.GiphyPreviewFragment;
import com.belrozo.videobox.viewmodel.MMFileStorageViewModel;
import us.zoom.proguard.BaseFragment;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.CommandPopupWindow;
import us.zoom.proguard.GiphyPreviewItem;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext2;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

public abstract class MMChatInputFragment extends BaseFragment implements IUIElement, View.OnClickListener {

    /** What the chat screen hears from its compose box. */
    public interface OnChatInputListener {
        void onPopupShown(String sessionId, int kind);
        void onMessageSent(String sessionId, String messageId);
        void onCommentSent(String sessionId, String threadId, String messageId);
    }

    /** What a send carries besides its attachments. */
    public static class SendContent {
        public final CharSequence text;
        public final String robotJid;
        public final CommandEditText.SendMsgType msgType;
        public final List<ZMsgProtos.ChatAppMessagePreviewV2> previews;

        public SendContent(CharSequence text, String robotJid, CommandEditText.SendMsgType msgType, List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
            this.text = text;
            this.robotJid = robotJid;
            this.msgType = msgType;
            this.previews = previews;
        }
    }

    /** The attachments of a send and whether they go apart from the text. */
    public static class SendRequest {
        public final List<String> images;
        public final List<String> files;
        public final boolean isTextEmpty;
        public final boolean isPreviewEmpty;
        public final boolean sendSeparately;
        public final boolean showNotice;

        public SendRequest(List<String> images, List<String> files, boolean isTextEmpty, boolean isPreviewEmpty, boolean sendSeparately, boolean showNotice) {
            this.images = images;
            this.files = files;
            this.isTextEmpty = isTextEmpty;
            this.isPreviewEmpty = isPreviewEmpty;
            this.sendSeparately = sendSeparately;
            this.showNotice = showNotice;
        }
    }

    /** The text part of a send of the meeting chat. */
    public static class SendMessageParams {
        public final CharSequence text;
        public final String robotJid;
        public final CommandEditText.SendMsgType sendMsgType;

        public SendMessageParams(CharSequence text, String robotJid, CommandEditText.SendMsgType sendMsgType) {
            this.text = text;
            this.robotJid = robotJid;
            this.sendMsgType = sendMsgType;
        }
    }

    /** Result of a send that may wait for the user: 2 sent after a warning, 4 blocked. */
    public interface SendResultListener {
        void onResult(int result);
    }

    public interface SendCallback {
        void onResult(int result);
    }

    /** An entry of the "send a file" menu: label, action and icon. */
    public static class FileShareItem {
        public final String label;
        public final int action;
        public final int iconRes;

        public FileShareItem(String label, int action, int iconRes) {
            this.label = label;
            this.action = action;
            this.iconRes = iconRes;
        }

        public int getAction() { return action; }

        @Override public String toString() { return label; }
    }

    public static class FileShareItemComparator implements Comparator<FileShareItem> {
        @Override public int compare(FileShareItem a, FileShareItem b) { return Integer.compare(a.action, b.action); }
    }

    public static class SendFileMenuItem extends FileShareItem {
        public SendFileMenuItem(String label, int action, int iconRes) { super(label, action, iconRes); }
    }

    public static class SendFileMenuItemComparator implements Comparator<SendFileMenuItem> {
        @Override public int compare(SendFileMenuItem a, SendFileMenuItem b) { return Integer.compare(a.action, b.action); }
    }

    /** A file that can't be attached, and why. */
    public static class AttachmentError {
        public final int reason;
        public final String path;

        public AttachmentError(int reason, String path) {
            this.reason = reason;
            this.path = path;
        }

        @Override public boolean equals(Object o) {
            return o instanceof AttachmentError && ((AttachmentError) o).reason == reason && java.util.Objects.equals(((AttachmentError) o).path, path);
        }

        @Override public int hashCode() { return java.util.Objects.hash(reason, path); }
    }

    /** Timing record of one send, reported to the usage log. */
    public static class PerformanceEvent {
        public String code;
        public long duration;

        public void setCode(String code) { this.code = code; }
        public void setDuration(long duration) { this.duration = duration; }

        @Override public String toString() { return code + "/" + duration; }
    }

    /** The compose box's session, as the screen set it up. */
    public static class InputHelper {
        public String tempDir;
        public View container;
        public String sessionId;
        public boolean isGroup;
        public boolean isReply;

        public void attach(String tempDir, View container, String sessionId, boolean isGroup, boolean isReply) { init(tempDir, container, sessionId, isGroup, isReply); }

        public void init(String tempDir, View container, String sessionId, boolean isGroup, boolean isReply) {
            this.tempDir = tempDir;
            this.container = container;
            this.sessionId = sessionId;
            this.isGroup = isGroup;
            this.isReply = isReply;
        }
    }

    /** File-sharing integrations (cloud drives) need an integration service, which this host lacks. */
    public static boolean isFileIntegrationEnabled(Context context) { return false; }

    public static boolean isFileIntegrationAvailable(Context context) { return false; }

    // ---- state ----
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());
    protected final CompositeDisposable disposables = new CompositeDisposable();
    protected final InputHelper inputHelper = new InputHelper();
    protected final List<String> pendingImages = new ArrayList<>();
    protected final List<String> pendingFiles = new ArrayList<>();
    protected final List<Object> pendingItems = new ArrayList<>();
    protected final LinkedHashMap<String, GiphyPreviewItem> giphyPreviewMap = new LinkedHashMap<>();
    protected List<ZMsgProtos.FontStyleItem> pendingFontStyleItems = new ArrayList<>();
    protected List<ZMsgProtos.ChatAppMessagePreviewV2> chatAppPreviews = new ArrayList<>();
    protected OnChatInputListener chatInputListener;
    protected ZMKeyboardDetector keyboardDetector;
    protected MMThreadsFragmentViewModel viewModel;
    protected PerformanceEvent performanceEvent;
    protected ZmBuddyMetaInfo buddyMetaInfo;
    protected MMMessageItem threadMessageItem;
    protected ZoomMessage editingMessage;
    protected CommandPopupWindow commandPopup;
    protected StickerPanelFragment stickerPanel;
    protected StickerInputViewFragment stickerInputView;
    protected String sessionId;
    protected String threadId;
    protected String draftId;
    protected String scheduledDraftId;
    protected String defaultMessage;
    protected String editingMessageId;
    protected boolean isGroup;
    protected boolean isE2E;
    protected boolean isAnnouncement;
    protected boolean isReplyThread;
    protected boolean isMyNote;
    protected boolean isMeetingChat;
    protected boolean isEditing;
    protected boolean isEditingE2E;
    protected boolean isCopiedMessage;
    protected boolean isSendingHttpMessage;
    protected boolean hasAtAll;
    protected boolean pendingHintUpdate;
    protected boolean voiceInputMode;
    protected int commandStartIndex = -1;
    protected int mentionInsertIndex = -1;
    protected int stickerPanelVisibility = View.GONE;
    // ---- views ----
    protected LinearLayout inputContainer;
    protected CommandEditText inputEditText;
    protected View commandAnchorView;
    protected ImageButton sendButton;
    protected ImageButton stickerButton;
    protected ImageButton shortcutButton;
    protected ImageView sendOptionView;
    protected ImageButton scheduleButton;
    protected ViewGroup schedulePanel;
    protected View editSendButton;
    protected View editCancelButton;
    protected View imagesPanel;
    protected FrameLayout bottomPanel;
    protected FilesAdapter filesAdapter = new FilesAdapter();

    /** Files waiting to be sent, as the attachment list shows them. */
    public class FilesAdapter {
        public void clearAll() { pendingFiles.clear(); }
    }

    // ---- what each compose box decides ----
    public abstract MessengerInstance getMessengerInst();
    public abstract NavContext2 getNavContext();
    public abstract ChatOption getChatOption();
    /** The send button: the field's text and the pending attachments. */
    public boolean sendCommandText(CommandEditText editText, List<String> images, List<String> files, List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
        return sendMessageFromEditor(editText, images, files, previews);
    }
    public boolean sendMessageFromEditor(CommandEditText editText, List<String> images, List<String> files, List<ZMsgProtos.ChatAppMessagePreviewV2> previews) { return false; }
    public boolean sendText(CharSequence text, String robotJid, CommandEditText.SendMsgType type) { return sendTextMessage(text, robotJid, type); }
    public boolean sendTextMessage(CharSequence text, String robotJid, CommandEditText.SendMsgType type) { return false; }

    public void setListener(OnChatInputListener listener) { chatInputListener = listener; }
    public void setKeyboardDetector(ZMKeyboardDetector detector) { keyboardDetector = detector; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        imagesPanel = new LinearLayout(c);
        imagesPanel.setVisibility(View.GONE);
        root.addView(imagesPanel);
        schedulePanel = new LinearLayout(c);
        scheduleButton = new ImageButton(c);
        schedulePanel.addView(scheduleButton);
        schedulePanel.setVisibility(View.GONE);
        root.addView(schedulePanel);
        inputContainer = new LinearLayout(c);
        inputContainer.setGravity(Gravity.CENTER_VERTICAL);
        shortcutButton = button(c, v -> toggleBottomFragment(getAlternateFragmentName()));
        inputEditText = new CommandEditText(c);
        inputContainer.addView(inputEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        commandAnchorView = inputEditText;
        stickerButton = button(c, v -> onStickerButtonClick());
        sendOptionView = new ImageView(c);
        inputContainer.addView(sendOptionView);
        sendButton = button(c, v -> sendCommandText(inputEditText, new ArrayList<>(pendingImages), new ArrayList<>(pendingFiles), chatAppPreviews));
        sendButton.setContentDescription(c.getString(R.string.zm_btn_send));
        editSendButton = new Button(c);
        editCancelButton = new Button(c);
        editSendButton.setVisibility(View.GONE);
        editCancelButton.setVisibility(View.GONE);
        inputContainer.addView(editSendButton);
        inputContainer.addView(editCancelButton);
        root.addView(inputContainer);
        bottomPanel = new FrameLayout(c);
        bottomPanel.setId(View.generateViewId());
        root.addView(bottomPanel);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count >= 1 && before == 0) onCharTyped(s, start + count - 1);
            }
            @Override public void afterTextChanged(Editable s) { updateSendButtonState(); }
        });
        viewModel = new MMThreadsFragmentViewModel();
        fileStorageViewModel = viewModel;
        commandEditText = inputEditText;
        popupAnchorView = commandAnchorView;
        emojiButton = (ImageButton) stickerButton;
        moreButton = shortcutButton;
        inputPanel = inputContainer;
        inputBackgroundView = inputContainer;
        imagePreviewPanel = (ViewGroup) imagesPanel;
        attachmentRecyclerView = imagesPanel;
        editConfirmButton = editSendButton;
        draftTarget = inputContainer;
        return root;
    }

    private ImageButton button(Context c, View.OnClickListener l) {
        ImageButton b = new ImageButton(c);
        b.setOnClickListener(l);
        inputContainer.addView(b);
        return b;
    }

    /** Of typed text, the last character: "@" offers contacts, "#" channels, ":" emoji, and "/" at the start robot commands. */
    protected void onCharTyped(CharSequence s, int at) {
        char ch = s.charAt(at);
        if (ch == '@') showMentionPopup();
        else if (ch == '#') showGroupMentionPopup();
        else if (ch == ':') showEmojiPopup();
        else if (ch == '/' && at == 0) showCommandPopup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateHint();
        updateStickerVisibility();
        updateSendButtonState();
        onViewAttached(view);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        if (commandPopup != null) commandPopup.dismiss();
        super.onDestroyView();
    }

    /** Shows the named fragment in the bottom panel, or hides it when it shows already. */
    protected void toggleBottomFragment(String className) {
        if (className == null || !isAdded()) return;
        Fragment shown = getChildFragmentManager().findFragmentById(bottomPanel.getId());
        if (shown != null && shown.getClass().getName().equals(className)) {
            getChildFragmentManager().beginTransaction().remove(shown).commitNowAllowingStateLoss();
            return;
        }
        Fragment f = getChildFragmentManager().getFragmentFactory().instantiate(requireContext().getClassLoader(), className);
        getChildFragmentManager().beginTransaction().replace(bottomPanel.getId(), f, className).commitNowAllowingStateLoss();
    }

    /** 0 shows the sticker panel (made on first use), 8 hides it. */
    protected void setStickerPanelVisibility(int visibility, boolean animate) {
        stickerPanelVisibility = visibility;
        if (visibility == View.VISIBLE) {
            if (stickerPanel == null) stickerPanel = createStickerV2Fragment();
            if (stickerPanel != null && !stickerPanel.isAdded()) {
                getChildFragmentManager().beginTransaction().replace(bottomPanel.getId(), stickerPanel, "sticker").commitNowAllowingStateLoss();
            }
        } else if (stickerPanel != null && stickerPanel.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(stickerPanel).commitNowAllowingStateLoss();
        }
    }

    // ---- hooks with the plain compose box's behaviour ----
    protected void onViewAttached(View view) {}
    protected String getAlternateFragmentName() { return null; }
    protected StickerInputViewFragment createStickerFragment() { return null; }
    protected StickerPanelFragment createStickerV2Fragment() { return null; }
    protected int getMaxTextLength() { return 4096; }
    protected void onInputModeChanged(boolean voice) {}
    protected void updateStickerButton(boolean show) {}
    protected void updateStickerVisibility() {}
    protected boolean canShowSticker() { return true; }
    public void onStickerButtonClick() {}
    protected void updateHint() {}
    protected void refreshHint() { updateHint(); }
    protected void updateHintWithName() {}
    protected void setHintText(CharSequence hint) { if (inputEditText != null) inputEditText.setHint(hint); }
    public void showMentionPopup() {}
    protected void showGroupMentionPopup() {}
    protected void showEmojiPopup() {}
    protected void showCommandPopup() {}
    public void markPendingUpdate() { pendingHintUpdate = true; }
    public void requestHotGiphyInfo() {}
    public void showSoftKeyboard() {}
    protected boolean isRecordMessageEnabled() { return false; }
    public boolean isFileTransferAllowed() { return true; }
    public boolean isFileAndTextMsgAllowed() { return false; }
    public void onActionMessage(String robotJid, String action) {}
    protected void updateSendButtonState() {}
    public void updateKeyboardPadding() {}
    protected void sendEditedMessage() {}
    protected void onClickSendFile() {}
    protected void onClickTakePhoto() {}
    public void sendImage(String path, boolean skipCheck) {}
    public void sendVideoFile(String path, String name, long size) {}
    protected boolean isMyMessage(ZoomMessage message) { return false; }
    public void onSelectFileResult(String requestKey, String action, Object result) {}
    public boolean sendTextMessage(CharSequence text, String robotJid, CommandEditText.SendMsgType type, List<String> images, List<String> files,
                                   SendResultListener listener, LinkedHashMap<String, GiphyPreviewItem> previews) { return false; }
    public int getFileStorageMode() { return 0; }
    protected boolean isAutoPreviewEnabled() { return false; }
    protected void onLayoutChanged(ViewGroup root, boolean keyboardOpen, boolean panelOpen) {}
    public void onMessageRead(ZoomMessage message) {}
    public boolean canShowMessageItem(MMMessageItem item) { return true; }
    public void onResetInput() {}
    void onPhotosChosen(List<String> paths, boolean sendDirectly) {}
    protected void onArgumentsLoaded() {}
    protected void onBeforeSendImages(List<String> images, boolean isTextEmpty, boolean isPreviewEmpty) {}
    protected void onFileShareItemSelected(FileShareItem item) {}
    /** Before an edit is sent: the edited text's command spans stay as typed. */
    protected void prepareEditInput(CommandEditText editText) {}
    /** Puts "/command arg" into the field with the command as a span of the robot's. */
    protected void insertRobotCommand(String command, String arg, String robotJid) {
        if (inputEditText == null) return;
        inputEditText.setText(arg == null || arg.isEmpty() ? command + " " : command + " " + arg);
        inputEditText.addCommandSpan(1, command, arg, robotJid, 0);
        inputEditText.setSelection(inputEditText.getText().length());
    }
    protected FileShareItem createFileShareItem(int type) { return new FileShareItem(getFileStorageName(type), type, 0); }

    // ---- the compose box's own work ----
    protected void initSession(String sessionId, boolean isGroup, boolean isE2E) {
        this.sessionId = sessionId;
        this.isGroup = isGroup;
        this.isE2E = isE2E;
    }

    protected void applyDefaultMessage(String message) { setInputContent(message); }

    protected void setInputContent(CharSequence content) {
        if (inputEditText == null || content == null) return;
        inputEditText.setText(content);
        inputEditText.setSelection(inputEditText.getText().length());
    }

    protected void setChatAppPreviews(List<ZMsgProtos.ChatAppMessagePreviewV2> previews) { chatAppPreviews = new ArrayList<>(previews); }

    public String getInputText() { return inputEditText == null ? null : inputEditText.getText().toString(); }

    public void insertText(String text) {
        if (inputEditText == null || text == null) return;
        inputEditText.getText().insert(Math.max(0, inputEditText.getSelectionStart()), text);
    }

    /** Replaces the typed trigger (from commandStartIndex to the cursor) with a span. */
    private void insertSpan(String jid, String label, int type) {
        if (inputEditText == null) return;
        int end = Math.max(0, inputEditText.getSelectionStart());
        int start = commandStartIndex >= 0 && commandStartIndex <= end ? commandStartIndex : end;
        inputEditText.getText().replace(start, end, label);
        inputEditText.addCommandSpan(type, label, "", jid, start);
        commandStartIndex = -1;
    }

    protected void insertBuddyMention(ZmBuddyMetaInfo buddy) { insertSpan(buddy.getJid(), "@" + buddy.getScreenName() + " ", 2); }

    public void addMention(ZmBuddyMetaInfo buddy) {
        commandStartIndex = -1;
        insertBuddyMention(buddy);
    }

    protected void insertGroupMention(String groupId) {
        com.belrozo.videobox.ptapp.mm.ZoomChatSession s = getMessengerInst().getZoomMessenger() == null ? null : getMessengerInst().getZoomMessenger().getSessionById(groupId);
        insertSpan(groupId, "#" + (s == null ? groupId : s.getSessionName()) + " ", 3);
    }

    protected void insertEmoji(CommonEmoji emoji) {
        if (inputEditText == null) return;
        int end = Math.max(0, inputEditText.getSelectionStart());
        int start = commandStartIndex >= 0 && commandStartIndex <= end ? commandStartIndex : end;
        inputEditText.getText().replace(start, end, emoji.getOutput());
        commandStartIndex = -1;
    }

    protected void restoreImages(List<String> images) { if (images != null) pendingImages.addAll(images); refreshAttachments(); }
    protected void restoreFiles(List<String> files) { if (files != null) pendingFiles.addAll(files); refreshAttachments(); }

    protected int countPendingAttachments(boolean images, boolean files) {
        return (images ? pendingImages.size() : 0) + (files ? pendingFiles.size() : 0);
    }

    protected void refreshAttachments() {
        if (imagesPanel != null) imagesPanel.setVisibility(pendingImages.isEmpty() && pendingFiles.isEmpty() ? View.GONE : View.VISIBLE);
    }

    protected void refreshSendState() { updateSendButtonState(); }

    protected void refreshInputViews() {
        refreshHint();
        updateStickerVisibility();
        updateSendButtonState();
    }

    /** After a send: the text, attachments and previews are cleared. */
    protected void onSendFinished() {
        if (inputEditText != null) inputEditText.setText("");
        pendingImages.clear();
        pendingFiles.clear();
        giphyPreviewMap.clear();
        chatAppPreviews.clear();
        refreshAttachments();
        refreshSendState();
    }

    protected boolean checkCanSendAttachment(boolean showTip) { return isFileTransferAllowed() && !isInputDisabled(); }

    protected boolean isInputDisabled() { return inputEditText == null || !inputEditText.isEnabled(); }

    protected boolean isVoiceInputMode() { return voiceInputMode; }

    protected void setButtonsVisible(boolean sticker, boolean send) {
        if (stickerButton != null) stickerButton.setVisibility(sticker ? View.VISIBLE : View.GONE);
        if (sendButton != null) sendButton.setVisibility(send ? View.VISIBLE : View.GONE);
    }

    /** 1 edit started, 0 edit ended: the edit buttons replace the send button. */
    protected void updateEditState(int state) {
        isEditing = state == 1;
        if (editSendButton != null) editSendButton.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        if (editCancelButton != null) editCancelButton.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        if (sendButton != null) sendButton.setVisibility(isEditing ? View.GONE : View.VISIBLE);
    }

    protected String getTempFileDir() {
        File dir = new File(requireContext().getCacheDir(), "chat_temp");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Names of the cloud storages by type. */
    protected String getFileStorageName(int type) {
        switch (type) {
            case 1: return "Dropbox";
            case 2: return "OneDrive";
            case 3: return "Google Drive";
            case 4: return "Box";
            case 5: return "SharePoint";
            default: return "Zoom";
        }
    }

    protected boolean isPlayableVideo(String path) { return getMessengerInst().isPlayableVideoOptionEnabled() && us.zoom.libtools.utils.ZmMimeTypeUtils.isVideoFile(path); }

    /** A file message of the engine's (type 4); videos go as video messages. */
    protected void sendFileByPath(String path) {
        File f = new File(path);
        if (us.zoom.libtools.utils.ZmMimeTypeUtils.isVideoFile(path)) {
            sendVideoFile(path, f.getName(), f.length());
            return;
        }
        com.belrozo.videobox.ptapp.mm.ZoomMessenger m = getMessengerInst().getZoomMessenger();
        if (m == null || sessionId == null) return;
        com.belrozo.videobox.ptapp.mm.SendMessageParamBean bean = new com.belrozo.videobox.ptapp.mm.SendMessageParamBean();
        bean.setMsgType(4);
        bean.setSessionID(sessionId);
        bean.setFile(path);
        bean.setBody(f.getName());
        String id = m.sendMessage(bean, true);
        if (id != null && chatInputListener != null) chatInputListener.onMessageSent(sessionId, id);
    }

    /** A shared file is copied into the temporary folder first. */
    protected void sendFileByUri(Uri uri) {
        String path = us.zoom.proguard.ZmFileHelper.createFilePathForUri(requireContext(), uri, getTempFileDir());
        if (us.zoom.proguard.FileCopyHelper.copyFromUri(requireContext(), uri, path)) sendFileByPath(path);
    }

    protected void sendImageFile(String path, boolean skipCheck) { sendImage(path, skipCheck); }

    protected void sendImageFromUri(Uri uri, String dir) { sendImage(uri.toString(), false); }

    /** The camera is the host's; a photo taken comes back through onPhotosChosen. */
    protected void takePhoto() {}

    // ---- calls of the chat screen ----
    public boolean checkReplyAvailable(boolean showTip) { return !isInputDisabled(); }

    public void setReplyThread(String threadId, boolean isE2E) {
        this.threadId = threadId;
        this.isReplyThread = threadId != null;
        this.isE2E = isE2E;
        refreshHint();
    }

    public void hideKeyboard() { us.zoom.proguard.KeyboardHelper.hideSoftKeyboard(getActivity(), inputEditText); }

    public void refreshMeetingButton() {}

    public void startVideoCall() { us.zoom.proguard.MeetingEventManager.getInstance().notifyNewCall(sessionId, 1); }

    public void startAudioCall() { us.zoom.proguard.MeetingEventManager.getInstance().notifyNewCall(sessionId, 0); }

    /** Keeps the text as the session's draft in the engine. */
    public void saveDraft() {
        if (getMessengerInst().getZoomMessenger() == null || inputEditText == null || sessionId == null) return;
        String text = inputEditText.getText().toString();
        if (text.trim().isEmpty()) return;
        long now = System.currentTimeMillis();
        getMessengerInst().getZoomMessenger().getDraftMessageMgr().saveDraft(ZMsgProtos.DraftItemInfo.newBuilder().setDraftId(java.util.UUID.randomUUID().toString())
                .setSessionId(sessionId).setThreadId(threadId).setDraft(text).setCreatedTime(now).setLastEditingTime(now).build());
    }

    public void onParentDisappear() {
        hideKeyboard();
        saveDraft();
    }

    // ---- the meeting chat's names for the same parts ----
    protected CommandEditText commandEditText;
    protected View popupAnchorView;
    protected ImageButton emojiButton;
    protected ImageButton moreButton;
    protected View inputPanel;
    protected View inputBackgroundView;
    protected ViewGroup imagePreviewPanel;
    protected View attachmentRecyclerView;
    protected View editConfirmButton;
    protected View draftTarget;
    protected MMMessageItem threadItem;
    protected ChatMessageSentListener messageSentListener;
    protected StickerInputViewFragment stickerInputFragment;
    protected GiphyPreviewFragment giphyPreviewFragment;
    protected MMFileStorageViewModel fileStorageViewModel;
    protected final LinkedHashMap<String, SelectedImageInfo> imageInfoMap = new LinkedHashMap<>();
    protected List<ZMsgProtos.FontStyleItem> fontStyleAttachments = new ArrayList<>();
    protected final InputHelper draftHelper = new InputHelper();
    protected String editMessageGuid;
    protected String sessionBuddyId;
    protected boolean isThreadReply;
    protected boolean isE2ESession;
    protected boolean isEditE2E;
    protected boolean isHttpMsgSending;
    protected boolean isMyNotes;
    protected boolean isCommandCopied;
    protected boolean isDarkMode;
    protected boolean isAttendeeSelectionLocked;
    protected boolean pendingShowKeyboard;
    protected int inputDisableReason;
    protected int popupSelectedIndex = -1;
    protected int popupSelectedType;
    private EventTaskManager eventTaskManager;

    public void setMessageSentListener(ChatMessageSentListener listener) { messageSentListener = listener; }

    @Override
    public void onClick(View v) { onViewClicked(v); }

    /** UI events run on this compose box once it is shown. */
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        if (eventTaskManager == null) eventTaskManager = new EventTaskManager(this);
        return eventTaskManager;
    }

    // ---- hooks of the meeting chat ----
    public boolean sendMessageWithAttachments(CharSequence text, String robotJid, CommandEditText.SendMsgType type, List<String> images, List<String> files,
                                              SendCallback callback, LinkedHashMap<String, SelectedImageInfo> imageInfos) { return false; }
    protected boolean isSendDisabled() { return isInputDisabled(); }
    protected boolean canShowSendButton() { return true; }
    protected void updateHintOnResume() { updateHint(); }
    protected void updateHintOnLayout() { updateHint(); }
    protected void updateHintText() { updateHint(); }
    protected void onInputTextChanged(CharSequence text) {}
    public void showChatTipIfNeeded() {}
    public void markChatOptionChanged() {}
    public boolean isFileAndTextMsgEnabled() { return isFileAndTextMsgAllowed(); }
    protected void onStickerVisibilityChanged(boolean visible) {}
    protected void updateSendButtonVisibility(boolean visible) { if (sendButton != null) sendButton.setVisibility(visible ? View.VISIBLE : View.GONE); }
    protected void updateHotGiphyInfo() { requestHotGiphyInfo(); }
    public void onMessageEvent(MessengerEvent event) {}
    protected void onViewClicked(View view) {}
    protected void onRequestFilePermission() {}
    public void onSendDataReceived(String sessionId, String threadId, Object data) {}
    protected String getSessionFragmentName() { return getAlternateFragmentName(); }
    protected GiphyPreviewFragment createStickerPicker() { return null; }
    protected int getMaxInputLength() { return getMaxTextLength(); }
    /** 1 a chat, 2 a meeting chat. */
    public int getChatInputMode() { return 1; }
    public void handleMessageAction(String robotJid, String action) { onActionMessage(robotJid, action); }
    protected void sendEditMessage() { sendEditedMessage(); }
    void sendPickedPhotos(List<String> paths, boolean sendDirectly) { onPhotosChosen(paths, sendDirectly); }
    public void showBuddyPopup() { showMentionPopup(); }
    protected void showGroupPopup() { showGroupMentionPopup(); }
    protected boolean isFileSendEnabled() { return isFileTransferAllowed(); }
    protected void initChatBuddyPanel(ViewGroup container, boolean enabled, boolean visible) {}

    // ---- the meeting chat's calls ----
    protected boolean canSendMessage() { return !isSendDisabled(); }
    /** A thread can take replies while its first message is a person's. */
    protected boolean canReplyThread(MMMessageItem thread) { return thread != null && thread.isReplyable(); }
    /** Ends any composing (IME) span so the field holds the final text. */
    protected void commitInput(CommandEditText editText) { if (editText != null) editText.clearComposingText(); }
    protected boolean checkCanSendFile(boolean showTip) { return checkCanSendAttachment(showTip); }
    /** At most 9 attachments go at once. */
    protected boolean checkAttachmentCount(ArrayList<String> paths) { return paths == null || paths.size() <= 9; }
    /** 0 when the file can be attached, 1 when it is missing, 2 when it is too large. */
    protected int checkAttachmentFile(String path, boolean isImage) {
        File f = path == null ? null : new File(path);
        if (f == null || !f.exists()) return 1;
        return getNavContext().getFileSendPolicy().isSizeAllowed(f.length()) ? 0 : 2;
    }
    protected void showAttachmentErrors(java.util.HashSet<AttachmentError> errors) {
        if (getContext() != null && errors != null && !errors.isEmpty()) us.zoom.proguard.ToastUtils.showText(getString(R.string.zm_msg_img_too_large), 1);
    }
    protected void clearAttachmentViews() {
        pendingImages.clear();
        pendingFiles.clear();
        refreshAttachments();
    }
    protected void showImageAttachments(ArrayList<String> images) { pendingImages.clear(); pendingImages.addAll(images); refreshAttachments(); }
    protected void showFileAttachments(ArrayList<String> files) { pendingFiles.clear(); pendingFiles.addAll(files); refreshAttachments(); }
    protected void refreshAttachmentViews() { refreshAttachments(); }
    protected void refreshSendButton() { updateSendButtonState(); }
    protected SendFileMenuItem createFileIntegrationMenuItem(int type) { return new SendFileMenuItem(getFileStorageName(type), type, 0); }
    protected void onSendFileMenuItemClick(SendFileMenuItem item) { onFileShareItemSelected(item); }
    protected void initInputState() { refreshInputViews(); }
    protected void insertMention(ZmBuddyMetaInfo buddy) { insertBuddyMention(buddy); }
    protected boolean isVideoPath(String path) { return us.zoom.libtools.utils.ZmMimeTypeUtils.isVideoFile(path); }
    protected void onMessageSendDone() { onSendFinished(); }
    /** After a send of the meeting chat: the field is cleared when it went. */
    protected void onSendResult(boolean sent) { if (sent) onSendFinished(); }
    /** The system's file picker; its answer comes back in onActivityResult. */
    protected void openSystemFilePicker() {
        startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("*/*"), 7002);
    }
    protected void recordPendingImages(List<String> images, boolean isTextEmpty) { if (images != null) pendingImages.addAll(images); }
    protected void sendFilePath(String path) { sendFileByPath(path); }
    protected void sendFileUri(Uri uri) { sendFileByUri(uri); }
    protected void sendImagePath(String path, boolean sendDirectly) { sendImageFile(path, sendDirectly); }
    protected void sendImageUri(Uri uri, String dir) { sendImageFromUri(uri, dir); }
    /** reason 0 enables the field; other reasons disable it. */
    protected void updateDisabledState(int reason, boolean animate) {
        inputDisableReason = reason;
        if (inputEditText != null) inputEditText.setEnabled(reason == 0);
        updateSendButtonState();
    }
}
