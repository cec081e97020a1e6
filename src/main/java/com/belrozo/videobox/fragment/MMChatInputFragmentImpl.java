/*
 * Implements the chat message input panel. It reads the session arguments, sets the hint text and
 * buttons, opens the mention, group, emoji and command popups, and turns typed text, picked
 * images, files, Giphy previews and app previews into messages on the messenger. sendCommandText
 * decides how content goes out: one combined message, a single image or file, or separate sends.
 * Images and files pass through RxJava jobs on the io scheduler that copy or compress them, and
 * come back on the main thread to sendByRequest and sendMessageInternal. sendMessageInternal runs
 * the Dlp policy check, and doSendMessage builds the parameter bean with mention and font-style
 * items and sends it. The pending image, file and preview state and the scheduled draft id are
 * shared fields that successful sends clear.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.model.MessageActionType;
import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.ZoomLogEventTracking;
import com.belrozo.videobox.ptapp.mm.DraftMessageMgr;
import com.belrozo.videobox.ptapp.mm.EmbeddedFileIntegrationMgr;
import com.belrozo.videobox.ptapp.mm.MentionGroupMgr;
import com.belrozo.videobox.ptapp.mm.SendMessageParamBean;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.CommandEditText;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMZoomGroup;
import com.belrozo.videobox.view.mm.sticker.stickerV2.ChatStickerInputViewFragment;
import com.belrozo.videobox.view.mm.sticker.stickerV2.ChatStickerPanelFragment;
import com.belrozo.videobox.view.mm.sticker.stickerV2.StickerInputViewFragment;
import com.belrozo.videobox.view.mm.sticker.stickerV2.StickerPanelFragment;
import com.belrozo.videobox.viewmodel.MMFileStorageViewModel;
import com.belrozo.videobox.viewmodel.MMThreadsFragmentViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.core.data.FileInfo;
import us.zoom.core.data.emoji.CommonEmoji;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.ActionMessageHelper;
import us.zoom.proguard.AtAllPermissionHelper;
import us.zoom.proguard.BuddyNameHelper;
import us.zoom.proguard.ChatAppPreviewConverter;
import us.zoom.proguard.ChatCommandPopup;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.ClassificationColors;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.CommandPopupWindow;
import us.zoom.proguard.DlpHelper;
import us.zoom.proguard.EmojiHelper;
import us.zoom.proguard.EmojiUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FileCopyHelper;
import us.zoom.proguard.FileSelectResult;
import us.zoom.proguard.FileSendPolicy;
import us.zoom.proguard.FileSendPolicyProvider;
import us.zoom.proguard.FileShareMenuAdapter;
import us.zoom.proguard.FontStyleHelper;
import us.zoom.proguard.FormatLogBuilder;
import us.zoom.proguard.GiphyPreviewItem;
import us.zoom.proguard.InputRestoreCallback;
import us.zoom.proguard.InputRestoreData;
import us.zoom.proguard.KeyboardHelper;
import us.zoom.proguard.ListHelper;
import us.zoom.proguard.LogBuilderFactory;
import us.zoom.proguard.MentionSpanInfo;
import us.zoom.proguard.MenuTitleViewFactory;
import us.zoom.proguard.MessageSecurityUtil;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NameCollatorProvider;
import us.zoom.proguard.NavContext2;
import us.zoom.proguard.NetworkHelper;
import us.zoom.proguard.OnContextMenuClickListener;
import us.zoom.proguard.PTAppHelper;
import us.zoom.proguard.PermissionHelper;
import us.zoom.proguard.PersistentMeetingInfo;
import us.zoom.proguard.SessionJidHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastHelper;
import us.zoom.proguard.VideoThumbnailHelper;
import us.zoom.proguard.ZMAlertDialog;
import us.zoom.proguard.ZMDialogHelper;
import us.zoom.proguard.ZMMenuDialog;
import us.zoom.proguard.ZMSimpleMessageDialog;
import us.zoom.proguard.ZmFileHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.R;

/**
 * Supplies the chat-specific behaviour for the hooks of MMChatInputFragment. Most fields read
 * here, such as sessionId, isGroup, inputEditText, pendingImages, pendingFiles, giphyPreviewMap,
 * disposables and the popup and panel views, are not declared in this class and are reached
 * through that parent.
 */
public class MMChatInputFragmentImpl extends MMChatInputFragment {


    /**
     * The two text caps. getMaxTextLength writes the same values as literals: 1024 for a meeting
     * chat whose persistent meeting type is 1, and 4096 in every other case.
     */
    private static final int TEXT_LIMIT_SHORT = 1024;
    private static final int TEXT_LIMIT_LONG = 4096;

    private int textLimit = TEXT_LIMIT_LONG;
    /**
     * Elapsed-realtime stamp of the last accepted sticker button tap. onStickerButtonClick ignores
     * a tap that comes within 200 ms of this value. Starting at zero lets the first tap through,
     * because elapsedRealtime counts from boot.
     */
    private long lastStickerClickTime = 0;

    /**
     * 发送单个文件，并清空待发送的文件列表。
     *
     * @return true如果发送了消息
     */
    private boolean sendSingleFile(String filePath) {
        // An empty or null path sends nothing, leaves the pending lists unchanged and returns
        // false, so processSendRequest's OR over the results stays false for that entry.
        if (StringUtils.isEmptyOrNull(filePath)) {
            return false;
        }
        // Picker results can be content URIs rather than file paths. Those go through the Uri
        // overload, and anything else is sent as a plain path.
        if (filePath.startsWith("content://")) {
            sendFileByUri(Uri.parse(filePath));
        } else {
            sendFileByPath(filePath);
        }
        // Every pending file is dropped, not only the one just sent. The attachment strip and send
        // button are then refreshed to match the emptied list.
        pendingFiles.clear();
        refreshAttachments();
        refreshSendState();

        // The adapter may not exist yet. When it does, its items are cleared too, so the file list
        // view matches the emptied pendingFiles.
        if (filesAdapter != null) {
            filesAdapter.clearAll();
        }

        return true;
    }

    /**
     * 发送单张图片，并清空待发送的图片列表。
     *
     * @return true如果发送了消息
     */
    private boolean sendSingleText(String imagePath) {
        // An empty or null image path sends nothing and returns false.
        if (StringUtils.isEmptyOrNull(imagePath)) {
            return false;
        }
        // Reuses the gallery-result path with skipStorageCheck false. A content URI is routed by
        // its resolved MIME type, a local path by the video check, and the third-party storage
        // check in sendImage still applies.
        onChoosePhotoResult(ListHelper.listOf(imagePath), false);
        // After the send, all pending images and every Giphy preview entry are discarded, and the
        // image panel is hidden (8 is View.GONE) if it exists.
        pendingImages.clear();
        giphyPreviewMap.clear();
        refreshAttachments();
        refreshSendState();
        if (imagesPanel != null) {
            imagesPanel.setVisibility(8);
        }
        return true;
    }

    /**
     * 发送图片
     */
    private boolean sendFilesWithFallback(MMChatInputFragment.SendContent content, List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            // 没有选中的图片时，尝试发送待发送列表中的图片
            if (countPendingAttachments(true, false) > 0) {
                // An empty list goes to preprocessImages, which converts nothing and sends with an
                // empty image list. The true result means the background job started, not that the
                // message was delivered.
                preprocessImages(content, new ArrayList());
                return true;
            }
            return false;
        }

        // At most 9 images go in one send, and a copy of the list is handed to the job. With 10 or
        // more, the over-limit dialog is shown with 9 filled in, nothing is sent and false is
        // returned.
        if (list.size() <= 9) {
            preprocessImages(content, new ArrayList(list));
            return true;
        } else {
            ZMSimpleMessageDialog.newInstance(getString(R.string.zm_picker_over_max_count_tips, 9))
                    .show(getFragmentManager(), ZMSimpleMessageDialog.class.getName());
            return false;
        }
    }

    private void preSendMultipleFiles(final MMChatInputFragment.SendContent content, List<String> list) {
        // The application context is captured for the io-thread work. If it is null, no job starts
        // and nothing is sent.
        final Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }

        // fromArray(list) emits the whole list as one item, so flatMap runs once and emits one
        // converted list. The subscriber below is therefore called once, with all surviving paths.
        Disposable disposable = Observable.fromArray(list)
                .flatMap(new Function<List<String>, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(List<String> paths) throws Exception {
                        ArrayList<String> pathList = new ArrayList<>();

                        for (String path : paths) {
                            // Empty entries are skipped. Plain file paths are kept unchanged, in
                            // their original order relative to the copied URIs.
                            if (StringUtils.isEmptyOrNull(path)) {
                                continue;
                            }

                            if (!path.startsWith("content://")) {
                                pathList.add(path);
                                continue;
                            }

                            // A content URI is copied into the temp directory under its display
                            // name and extension, so the messenger receives a real file path. A
                            // missing FileInfo or a failed copy drops that entry; only the copy
                            // failure is logged.
                            Uri uri = Uri.parse(path);
                            FileInfo fileInfo = ZmMimeTypeUtils.getFileInfo(context, uri);
                            if (fileInfo != null) {
                                String newPath = ZmFileHelper.createFilePath(context, getTempFileDir(), fileInfo.getDisplayName(), fileInfo.getExt());
                                if (FileCopyHelper.copyFromUri(context, uri, newPath)) {
                                    pathList.add(newPath);
                                } else {
                                    ZMLog.d("MMChatInputFragment", "preSendMultipleFileMessage, gif copyFileFromUri failed!");
                                }
                            }
                        }

                        return Observable.fromArray(pathList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> paths) throws Exception {
                        // Runs on the main thread. The converted paths go in as the file list (the
                        // second list argument), with no images and no preview map.
                        sendContentWithMap(content, null, paths, null);
                    }
                });

        // Stored in the shared disposables container, alongside the other background jobs.
        disposables.add(disposable);
    }

    /**
     * 预处理图片并发消息
     */
    private void preprocessImages(final MMChatInputFragment.SendContent content, List<String> list) {
        // The Giphy preview map is copied on the calling thread. The io-thread loop can then add
        // entries keyed by new temp paths without writing to the live giphyPreviewMap.
        final LinkedHashMap<String, GiphyPreviewItem> previewsMap = new LinkedHashMap<>(giphyPreviewMap);
        // The temp directory is resolved once, before the job, and reused for every output file.
        final String filesDir = getTempFileDir();
        Disposable disposable = Observable.fromArray(list)
                .flatMap(new Function<List<String>, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(List<String> paths) throws Exception {
                        ArrayList<String> pathList = new ArrayList<>();
                        Context context = ZmBaseApplication.getAppContext();

                        // Without an application context an empty list is still emitted, so the
                        // subscriber runs the send with no images.
                        if (context == null) {
                            return Observable.fromArray(pathList);
                        }

                        for (String path : paths) {
                            // oriSize holds the list length before this path is handled. After the
                            // branches, a larger size means this path produced exactly one output,
                            // found at index oriSize.
                            int oriSize = pathList.size();
                            // The size limit handed to both compress calls below.
                            int maxOutputSize = 1048576;
                            if (StringUtils.isEmptyOrNull(path)) {
                                continue;
                            }

                            // A content URI is routed by its resolved MIME type. Video is copied
                            // as-is, image/gif is copied into a gif temp file, and anything else
                            // is recompressed: as png when the type is image/png, otherwise as
                            // jpg, which includes an empty or unknown type. A failed copy of a
                            // video is not logged.
                            if (path.startsWith("content://")) {
                                Uri uri = Uri.parse(path);
                                String mimeType = ZmFileHelper.getMimeType(context, uri);
                                if (!StringUtils.isEmptyOrNull(mimeType) && mimeType.startsWith("video/")) {
                                    // 视频的文件拷贝到本地
                                    String dstPath = ZmFileHelper.createFilePathForUri(context, uri, filesDir);
                                    if (ZmFileHelper.copyFromUri(context, uri, dstPath)) {
                                        pathList.add(dstPath);
                                    }
                                } else if (!StringUtils.isEmptyOrNull(mimeType) && "image/gif".equals(mimeType)) {
                                    // gif拷贝文件，不压缩
                                    String dstPath = AppUtil.createTempFile("pic", filesDir, "gif");
                                    if (ZmFileHelper.copyFromUri(context, uri, dstPath)) {
                                        pathList.add(dstPath);
                                    } else {
                                        ZMLog.d("MMChatInputFragment", "preprocessImages, gif copyFileFromUri failed!");
                                    }
                                } else {
                                    // 图片压缩文件
                                    String ext = "jpg";
                                    if ("image/png".equals(mimeType)) {
                                        ext = "png";
                                    }
                                    String dstPath = AppUtil.createTempFile("pic", filesDir, ext);
                                    if (EmojiUtils.compressImageFromUri(context, uri, dstPath, maxOutputSize)) {
                                        pathList.add(dstPath);
                                    } else {
                                        ZMLog.d("MMChatInputFragment", "preprocessImages, compressImageFromUri failed!");
                                    }
                                }
                            } else {
                                // For local paths, a name containing giphy is passed through
                                // before any MIME check. A local gif is copied rather than
                                // compressed, and other images are compressed as in the URI case.
                                String mimeType = EmojiUtils.getMimeType(path);
                                if (path.contains("giphy")) {
                                    pathList.add(path);
                                } else if ("image/gif".equals(mimeType)) {
                                    // gif拷贝文件，不压缩
                                    String dstPath = AppUtil.createTempFile("pic", filesDir, "gif");
                                    if (FileCopyHelper.copyFile(path, dstPath)) {
                                        pathList.add(dstPath);
                                    } else {
                                        ZMLog.d("MMChatInputFragment", "preprocessImages, copyFile failed!");
                                    }
                                } else {
                                    // 图片压缩文件
                                    String ext = "jpg";
                                    if ("image/png".equals(mimeType)) {
                                        ext = "png";
                                    }
                                    String dstPath = AppUtil.createTempFile("pic", filesDir, ext);
                                    if (EmojiUtils.compressImage(path, dstPath, maxOutputSize)) {
                                        pathList.add(dstPath);
                                    } else {
                                        ZMLog.d("MMChatInputFragment", "preprocessImages, compressImage failed!");
                                    }
                                }
                            }

                            // When this path produced an output, the preview stored for the source
                            // path is re-keyed under the output path. For example, source p copied
                            // to temp t sets previewsMap[t] = previewsMap[p]. A giphy path passed
                            // through has t equal to p, and a source without a preview maps t to
                            // null.
                            if (oriSize != pathList.size()) {
                                String key = pathList.get(oriSize);
                                previewsMap.put(key, previewsMap.get(path));
                            }
                        }

                        return Observable.fromArray(pathList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> paths) throws Exception {
                        // Back on the main thread, the converted paths go in as the image list
                        // (the first list argument), together with the re-keyed preview map.
                        sendContentWithMap(content, paths, null, previewsMap);
                    }
                });

        disposables.add(disposable);
    }

    /**
     * 相册选择的回调
     */
    private void onChoosePhotoResult(List<String> list, boolean skipStorageCheck) {
        ZMLog.d("MMChatInputFragment", "onResultChoosePhoto() called");
        // A null or empty list is a no-op.
        if (list == null || list.isEmpty()) {
            return;
        }

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }

        int len = list.size();
        // Each path is sent as its own message. A content URI is checked by resolved MIME type:
        // video goes to sendFileByUri, anything else to sendImageFromUri with the temp directory.
        // A plain path uses the file-name video check, and otherwise goes to sendImageFile
        // carrying skipStorageCheck.
        for (int i = 0; i < len; i++) {
            String path = list.get(i);
            if (path.startsWith("content:")) {
                Uri uri = Uri.parse(path);
                String mimeType = ZmFileHelper.getMimeType(context, uri);
                if (!StringUtils.isEmptyOrNull(mimeType) && mimeType.startsWith("video/")) {
                    sendFileByUri(uri);
                } else {
                    sendImageFromUri(uri, getTempFileDir());
                }
            } else if (ZmMimeTypeUtils.isVideoFile(path)) {
                sendFileByPath(path);
            } else {
                sendImageFile(path, skipStorageCheck);
            }
        }
    }

    private void showSeparateSendNotice() {
        boolean isChannel = false;
        // The preference flag is written only when the dialog is actually shown. A call while the
        // activity is finishing leaves it unset, so the notice can still appear on a later
        // separate send.
        if (PreferenceUtil.readBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", false)) {
            // The notification has already been displayed
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Check if the chat is a channel
        if (isGroup) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
                if (zoomGroup != null && zoomGroup.isRoom()) {
                    isChannel = true;
                }
            }
        }

        Dialog dialog = new ZMAlertDialog.Builder(activity)
                .setMessage(isChannel ? R.string.zm_mm_lbl_message_sent_separately_in_channel_notification_137127 :
                                     R.string.zm_mm_lbl_message_sent_separately_in_chat_notification_137127)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        if (!activity.isFinishing()) {
            PreferenceUtil.saveBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", true);
            dialog.show();
        }
    }

    @Override
    public void requestHotGiphyInfo() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // When the messenger returns no file ids, a request with count 8 is sent for this session.
        // Otherwise the ids go straight to the sticker panel's result callback with result 0 and
        // empty strings, and no request is made. If there is no sticker panel, the ids are
        // dropped.
        List<String> fileIDList = zoomMessenger.checkIfNeedUpdateHotGiphyInfo();
        if (fileIDList == null || fileIDList.isEmpty()) {
            zoomMessenger.getHotGiphyInfo(sessionId, 8);
        } else if (stickerPanel != null) {
            stickerPanel.Indicate_GetHotGiphyInfoResult(0, "", fileIDList, "", sessionId);
        }
    }

    /**
     * 聊天输入框限制的最长文本字符数
     * @return
     */
    @Override
    protected int getMaxTextLength() {
        // Only meeting chats can get the short cap. The group must be found and its persistent
        // meeting info must have type 1, which returns 1024. A missing messenger, group, info or
        // type, or any chat that is not a meeting chat, returns 4096. updateSendButtonState and
        // the mention checks read this value.
        if (isMeetingChat) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return 4096;
            }
            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
            if (group == null) {
                return 4096;
            }
            PersistentMeetingInfo persistentMeetingInfo = group.getPersistentMeetingInfo(false);
            if (persistentMeetingInfo != null && persistentMeetingInfo.getType() != null && persistentMeetingInfo.getType().intValue() == 1) {
                return 1024;
            }
        }
        return 4096;
    }

    @Override
    public void showSoftKeyboard ()
    {
        KeyboardHelper.showSoftKeyboard(getActivity(), inputEditText);
    }

    @Override
    protected void onInputModeChanged(boolean voice) {
        // In voice mode both arguments are false and the buttons are hidden; text mode shows them.
        setButtonsVisible(!voice, !voice);
    }

    @Override
    protected StickerInputViewFragment createStickerFragment() {
        // Chat mode is set before the fragment is returned, so it is already on when the caller
        // attaches it.
        ChatStickerInputViewFragment fragment = new ChatStickerInputViewFragment();
        fragment.setChatMode(true);
        return fragment;
    }

    @Override
    protected void updateStickerButton(boolean show) {
        // The button shows only when the caller asks for it and canShowSticker agrees, which means
        // the input is not in voice mode.
        this.stickerButton.setVisibility((show && canShowSticker()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStickerButtonClick() {
        // A tap less than 200 ms after the last accepted tap is ignored, so a quick double tap
        // cannot toggle the panel twice. The stamp is updated only for accepted taps.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime - this.lastStickerClickTime < 200) {
            return;
        }
        this.lastStickerClickTime = elapsedRealtime;
        // If the panel is already shown and the keyboard is open, the target visibility is 8
        // (GONE). If the panel is shown and the keyboard is closed, it is 0 and showPanel(true) is
        // called. If the panel is not shown, it becomes 0. setStickerPanelVisibility then applies
        // the stored value with false.
        StickerPanelFragment panel = this.stickerPanel;
        if (panel != null && panel.isPanelShown()) {
            ZMKeyboardDetector detector = this.keyboardDetector;
            if (detector != null && detector.isKeyboardOpen()) {
                stickerPanelVisibility = 8;
            } else {
                stickerPanelVisibility = 0;
                this.stickerPanel.showPanel(true);
            }
        } else {
            stickerPanelVisibility = 0;
        }
        setStickerPanelVisibility(stickerPanelVisibility, false);
    }

    @Override
    protected void updateHint() {
        // Hint precedence is announcement, then thread reply, then the name of the peer or group.
        // The name branch posts its update through uiHandler, so it lands on a later main-loop
        // pass while the other two apply at once.
        EditText editText = this.inputEditText;
        if (editText != null) {
            if (this.isAnnouncement) {
                editText.setHint(R.string.zm_msg_announcements_hint_143931);
            } else if (this.isReplyThread) {
                editText.setHint(R.string.zm_lbl_type_message_replay_hint_143931);
            } else {
                updateHintWithName();
            }
        }
    }

    @Override
    public void showMentionPopup() {
        // Member mentions are offered only in group chats with input enabled and a messenger
        // available.
        if (!this.isGroup) {
            return;
        }
        if (isInputDisabled()) {
            return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // Needs a session id and an attached activity. Any open command popup is dismissed first,
        // so at most one popup is referenced by commandPopup.
        if (!StringUtils.isEmptyOrNull(this.sessionId) && getActivity() != null) {
            PopupWindow popupWindow = this.commandPopup;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // The user must also be a member of the group the messenger returns. An unknown group
            // or a non-member gets no popup.
            if (this.isGroup) {
                ZoomGroup groupById = zoomMessenger.getGroupById(this.sessionId);
                if (groupById == null || !groupById.amIInGroup()) {
                    return;
                }
            }
            // Popup type 2 with the thread id. The handler below receives the selected object and
            // two offsets.
            this.commandPopup = new ChatCommandPopup(getActivity(), this.commandAnchorView, 2, this.sessionId, this.threadId, this.isGroup, getMessengerInst(), getNavContext());
            this.commandPopup.setOnCommandClickListener(new CommandPopupWindow.OnCommandClickListener() {
                @Override
                public void onCommandClick(Object obj, int i, int i2) {
                    // Only buddy selections are handled. i becomes commandStartIndex and i2
                    // becomes mentionInsertIndex before insertBuddyMention reads them. The popup
                    // reference is then cleared, so the next call builds a new popup.
                    if (obj instanceof ZmBuddyMetaInfo) {
                        ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) obj;
                        MMChatInputFragmentImpl fragment = MMChatInputFragmentImpl.this;
                        fragment.commandStartIndex = i;
                        fragment.mentionInsertIndex = i2;
                        fragment.insertBuddyMention(zmBuddyMetaInfo);
                        MMChatInputFragmentImpl.this.commandPopup = null;
                    }
                }
            });
            // The listener is told that a kind-1 popup opened for this session before it is shown.
            // A haptic pulse (constant 0, LONG_PRESS) then plays on the fragment view if it
            // exists.
            if (this.chatInputListener != null) {
                this.chatInputListener.onPopupShown(this.sessionId, 1);
            }
            this.commandPopup.showPopup();
            if (getView() != null) {
                getView().performHapticFeedback(0);
            }
        }
    }

    @Override
    protected void showGroupMentionPopup() {
        // In one-to-one chats, group mentions need the peer buddy to exist and not be a robot.
        // Group chats skip this check and only need the messenger below.
        if (!this.isGroup) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            ZoomBuddy myFriendByJid = zoomMessenger.getBuddyWithJID(this.sessionId);
            if (myFriendByJid == null || myFriendByJid.isRobot()) {
                return;
            }
        }

        if (getMessengerInst().getZoomMessenger() == null) {
            return;
        }

        if (!StringUtils.isEmptyOrNull(this.sessionId) && getActivity() != null) {
            PopupWindow popupWindow = this.commandPopup;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // Popup type 3. Unlike the member popup, no thread id is passed.
            this.commandPopup = new ChatCommandPopup(getActivity(), this.commandAnchorView, 3, this.sessionId, this.isGroup, getMessengerInst(), getNavContext());
            this.commandPopup.setOnCommandClickListener(new CommandPopupWindow.OnCommandClickListener() {
                @Override
                public void onCommandClick(Object obj, int i, int i2) {
                    // A selected group with an empty id is not inserted, but the popup reference
                    // is still cleared. The second offset i2 is not used for group mentions.
                    if (obj instanceof MMZoomGroup) {
                        MMZoomGroup mMZoomGroup = (MMZoomGroup) obj;
                        if (!StringUtils.isEmptyOrNull(mMZoomGroup.getGroupId())) {
                            MMChatInputFragmentImpl fragment = MMChatInputFragmentImpl.this;
                            fragment.commandStartIndex = i;
                            fragment.insertGroupMention(mMZoomGroup.getGroupId());
                        }
                        MMChatInputFragmentImpl.this.commandPopup = null;
                    }
                }
            });
            if (this.chatInputListener != null) {
                this.chatInputListener.onPopupShown(this.sessionId, 1);
            }
            this.commandPopup.showPopup();
            if (getView() != null) {
                getView().performHapticFeedback(0);
            }
        }
    }

    @Override
    protected void showEmojiPopup() {
        // Emoji suggestions need the messenger, and in one-to-one chats a known peer that is not a
        // robot.
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (!this.isGroup) {
            ZoomBuddy myFriendByJid = zoomMessenger.getBuddyWithJID(this.sessionId);
            if (myFriendByJid == null || myFriendByJid.isRobot()) {
                return;
            }
        }

        if (!StringUtils.isEmptyOrNull(this.sessionId) && getActivity() != null) {
            PopupWindow popupWindow = this.commandPopup;
            // Unlike the mention popups, a popup that is already showing is left in place rather
            // than replaced. Only a null or hidden popup is rebuilt with type 4, and this popup
            // plays no haptic feedback.
            if ((popupWindow == null || !popupWindow.isShowing())) {
                this.commandPopup = new ChatCommandPopup(getActivity(), this.commandAnchorView, 4, this.sessionId, this.isGroup, getMessengerInst(), getNavContext());
                this.commandPopup.setOnCommandClickListener(new CommandPopupWindow.OnCommandClickListener() {
                    @Override
                    public void onCommandClick(Object obj, int i, int i2) {
                        if (obj instanceof CommonEmoji) {
                            CommonEmoji commonEmoji = (CommonEmoji) obj;
                            MMChatInputFragmentImpl fragment = MMChatInputFragmentImpl.this;
                            // Insertion needs the edit text. Without it the selection is ignored
                            // and commandPopup keeps its reference.
                            if (fragment.inputEditText != null) {
                                fragment.commandStartIndex = i;
                                fragment.insertEmoji(commonEmoji);
                                MMChatInputFragmentImpl.this.commandPopup = null;
                            }
                        }
                    }
                });
                if (this.chatInputListener != null) {
                    this.chatInputListener.onPopupShown(this.sessionId, 1);
                }
                this.commandPopup.showPopup();
            }
        }
    }

    @Override
    protected void showCommandPopup() {
        // The fragment must be added, because requireContext below throws when it is not attached,
        // and a session id must exist.
        if (!isAdded()) {
            return;
        }
        if (StringUtils.isEmptyOrNull(this.sessionId)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // Commands are offered in groups, or when the peer is a known buddy, and not at all while
        // isMyNote is set.
        if (this.isGroup || zoomMessenger.getBuddyWithJID(this.sessionId) != null) {
            if (!this.isMyNote) {
                PopupWindow popupWindow = this.commandPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                this.commandPopup = new ChatCommandPopup(requireContext(), this.commandAnchorView, 1, this.sessionId, this.threadId, this.isGroup, getMessengerInst(), getNavContext());
                this.commandPopup.setOnCommandClickListener(new CommandPopupWindow.OnCommandClickListener() {
                    @Override
                    public void onCommandClick(Object obj, int i, int i2) {
                        if (obj instanceof CommandPopupWindow.CommandItem) {
                            CommandPopupWindow.CommandItem item = (CommandPopupWindow.CommandItem) obj;
                            // Items missing command info or a command name are ignored, apart from
                            // clearing commandPopup.
                            if (!(item.getCommandInfo() == null || item.getCommandName() == null)) {
                                MMChatInputFragmentImpl.this.commandStartIndex = i;
                                // For type-5 items the command text is cut down to its arguments.
                                // If it equals the name, the argument is empty. If it starts with
                                // the name, every occurrence of the name is removed and the rest
                                // trimmed, so name "/poll" with command "/poll new" gives "new".
                                // Other types keep the whole trimmed command as the argument.
                                if (item.getType() == 5) {
                                    String trim = item.getCommandInfo().getCommand().trim();
                                    if (TextUtils.equals(trim, item.getCommandName().trim())) {
                                        trim = "";
                                    } else if (trim.startsWith(item.getCommandName())) {
                                        trim = trim.replace(item.getCommandName(), "").trim();
                                    }
                                    MMChatInputFragmentImpl.this.insertRobotCommand(item.getCommandName(), trim, item.getExtra());
                                } else {
                                    MMChatInputFragmentImpl.this.insertRobotCommand(item.getCommandName(), item.getCommandInfo().getCommand().trim(), item.getExtra());
                                }
                            }
                            MMChatInputFragmentImpl.this.commandPopup = null;
                        }
                    }
                });
                if (this.chatInputListener != null) {
                    this.chatInputListener.onPopupShown(this.sessionId, 1);
                }
                this.commandPopup.showPopup();
                if (getView() != null) {
                    getView().performHapticFeedback(0);
                }
            }
        }
    }

    @Override
    public void markPendingUpdate() {
        // Only raises pendingHintUpdate; no hint is changed here.
        pendingHintUpdate = true;
    }

    @Override
    protected boolean canShowSticker() {
        return !isVoiceInputMode();
    }

    @Override
    protected void refreshHint() {
        // Same precedence as updateHint. The nested returns end the method whether or not the edit
        // text exists, so a missing input view never falls through to the name hint.
        if (this.isAnnouncement) {
            EditText editText = this.inputEditText;
            if (editText != null) {
                editText.setHint(R.string.zm_msg_announcements_hint_143931);
                return;
            }
            return;
        }
        if (this.isReplyThread) {
            EditText editText2 = this.inputEditText;
            if (editText2 != null) {
                editText2.setHint(R.string.zm_lbl_type_message_replay_hint_143931);
                return;
            }
            return;
        }
        updateHintWithName();
    }

    @Override
    void onPhotosChosen(List<String> list, boolean skipStorageCheck) {
        // Forwards picker results with the caller's storage-check flag. processSendRequest calls
        // this with true, so images sent there skip the third-party storage branch of sendImage.
        onChoosePhotoResult(list, skipStorageCheck);
    }

    @Override
    protected boolean isRecordMessageEnabled() {
        return PTAppHelper.getMessengerInstance().isEnableRecordMessage();
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionProvider.getDefault();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return PTAppHelper.getMessengerInstance();
    }

    @Override
    public NavContext2 getNavContext() {
        return NameCollatorProvider.getNavContext();
    }

    @Override
    public boolean isFileTransferAllowed() {
        // File transfer needs the global switch on, and the peer must not be a room contact. A
        // null buddyMetaInfo passes this second condition.
        return !getMessengerInst().isFileTransferDisabled() && (this.buddyMetaInfo == null || !this.buddyMetaInfo.isZoomRoomContact());
    }

    @Override
    protected void updateStickerVisibility() {
        // Voice mode hides the button. Otherwise it shows only when a sticker input view exists
        // and StickerInputViewFragment reports stickers as supported for this messenger.
        if (isVoiceInputMode() || !canShowSticker()) {
            this.stickerButton.setVisibility(View.GONE);
        } else {
            boolean stickerSupported = false;
            if (this.stickerInputView != null && StickerInputViewFragment.isStickerSupported(getMessengerInst())) {
                stickerSupported = true;
            }
            this.stickerButton.setVisibility(stickerSupported ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isFileAndTextMsgAllowed() {
        // Combined file-and-text messages are refused for sessions on third-party storage.
        // Otherwise they are allowed only when the messenger's option value is 1, and a missing
        // messenger gives false.
        MMFileStorageViewModel mMFileStorageViewModel = viewModel;
        if (mMFileStorageViewModel != null && mMFileStorageViewModel.isThirdPartyStorage(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();

        return zoomMessenger != null && zoomMessenger.getFileAndTextMsgOption() == 1;
    }

    @Override
    public void onActionMessage(String str, String str2) {
        // str is passed on as the jid argument of sendText and addCommandSpan, and str2 is the
        // action text from which the type and parameters are parsed. Both must be non-empty, and
        // an unknown action type does nothing.
        if (!StringUtils.isEmptyOrNull(str) && !StringUtils.isEmptyOrNull(str2)) {
            MessageActionType parseType = MessageActionType.parseType(str2);
            if (parseType != null) {
                Map<String, String> params = ActionMessageHelper.parseParams(str2);
                if (parseType == MessageActionType.SENDHTTPMSG) {
                    // A second HTTP action within 1000 ms is dropped. The flag is raised before
                    // sending and a Timer clears it a second later, so rapid repeated taps send
                    // once. Actions whose parameters cannot be parsed are dropped too.
                    if (isSendingHttpMessage || params == null) {
                        return;
                    }

                    isSendingHttpMessage = true;
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            MMChatInputFragmentImpl.this.isSendingHttpMessage = false;
                        }
                    }, 1000);

                    ActionMessageHelper.sendHttpMessage(params, getMessengerInst());
                } else if (parseType == MessageActionType.SENDMSG) {
                    // SENDMSG needs a message parameter. A missing or empty type, or "2", sends it
                    // as a slash command, "1" sends plain text, and any other value sends nothing.
                    if (params != null && params.containsKey("message")) {
                        String str3 = params.get("type");
                        if (!TextUtils.isEmpty(str3) && !"2".equals(str3)) {
                            if (!TextUtils.isEmpty(str3) && "1".equals(str3)) {
                                sendText(params.get("message"), str, CommandEditText.SendMsgType.MESSAGE);
                            }
                        } else {
                            sendText(params.get("message"), str, CommandEditText.SendMsgType.SLASH_COMMAND);
                        }
                    }
                } else if (parseType == MessageActionType.COPYMSG && params != null && params.containsKey("type")) {
                    String str4 = params.get("type");
                    if (!TextUtils.isEmpty(str4) && !"2".equals(str4)) {
                        if (!TextUtils.isEmpty(str4) && "1".equals(str4) && this.inputEditText != null) {
                            this.isCopiedMessage = true;
                            this.inputEditText.setText(params.get("message"));
                            this.inputEditText.setSelection(this.inputEditText.getText().length());
                        }
                    } else {
                        String str5 = params.get("message");
                        if (!TextUtils.isEmpty(str5)) {
                            String[] split = str5.split(" ");
                            if (split.length > 0) {
                                if (this.inputEditText != null) {
                                    this.inputEditText.setText(str5);
                                    String str6 = split[0];
                                    this.inputEditText.addCommandSpan(1, str6, split.length > 1 ? split[1] : "", str, 0);
                                    this.inputEditText.setSelection(this.inputEditText.getText().length());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void updateSendButtonState() {
        // Nothing happens until both views exist. Example: 5000 characters in a non-meeting chat
        // exceed 4096 and disable the button even with images pending. An empty box with one
        // pending image and a non-empty session id enables it.
        if (!(this.sendButton == null || this.inputEditText == null)) {
            // The send button needs text or pending images, no more than the chat's maximum text
            // length, and either pending items or a session ID.
            this.sendButton.setEnabled((this.inputEditText.length() > 0 || pendingImages.size() > 0) && this.inputEditText.length() <= getMaxTextLength() && (!CollectionUtils.isListEmpty(pendingItems) || !TextUtils.isEmpty(this.sessionId)));
        }
    }

    @Override
    public void updateKeyboardPadding() {
        // Only on tablets with a keyboard detector. The bottom panel gets bottom padding equal to
        // the keyboard height while the keyboard is open, and 0 when it is closed. Without the
        // tablet UI, the narrow navigation-bar width is subtracted first, so a 700 px keyboard and
        // a 60 px bar give 640 px.
        if (isAdded() && ZmDeviceUtils.isTabletNew(getContext()) && this.keyboardDetector != null) {
            int keyboardHeight = this.keyboardDetector.getKeyboardHeight();
            if (!ZmDeviceUtils.isTabletUI(getContext())) {
                keyboardHeight -= getResources().getDimensionPixelSize(R.dimen.zm_tablet_navigation_bar_width_narrow);
            }
            bottomPanel.setPaddingRelative(0, 0, 0, !this.keyboardDetector.isKeyboardOpen() ? 0 : keyboardHeight);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // All setup is driven by the arguments bundle. Without it, or without a session id, no
        // session lookup, initSession or view refresh runs.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.sessionId = arguments.getString("sessionId");
            this.isAnnouncement = arguments.getBoolean("isAnnounceMent");
            if (!TextUtils.isEmpty(this.sessionId)) {
                this.threadId = arguments.getString("threadId");
                this.scheduledDraftId = arguments.getString("arg_scheduled_draft_id");
                // A scheduled draft id switches the bottom bar to scheduling: the schedule button
                // and panel become visible (0) and the send-option view is hidden (8). Without
                // one, the opposite visibilities are applied.
                if (!StringUtils.isEmptyOrNull(this.scheduledDraftId)) {
                    ImageButton imageButton = this.scheduleButton;
                    if (imageButton != null) {
                        imageButton.setVisibility(0);
                    }
                    ViewGroup viewGroup = this.schedulePanel;
                    if (viewGroup != null) {
                        viewGroup.setVisibility(0);
                    }
                    ImageView imageView = this.sendOptionView;
                    if (imageView != null) {
                        imageView.setVisibility(8);
                    }
                } else {
                    ImageButton imageButton2 = this.scheduleButton;
                    if (imageButton2 != null) {
                        imageButton2.setVisibility(8);
                    }
                    ViewGroup viewGroup2 = this.schedulePanel;
                    if (viewGroup2 != null) {
                        viewGroup2.setVisibility(8);
                    }
                    ImageView imageView2 = this.sendOptionView;
                    if (imageView2 != null) {
                        imageView2.setVisibility(0);
                    }
                }

                this.defaultMessage = arguments.getString("defaultMessage", null);
                // Session setup runs only when the messenger and the session both exist.
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (zoomMessenger != null) {
                    ZoomChatSession sessionById = zoomMessenger.getSessionById(this.sessionId);
                    if (sessionById != null) {
                        // With a thread id, the input becomes a thread reply only when the root
                        // message is found and converts into an item. A missing user record
                        // returns here, before initSession and the rest of the setup.
                        if (!TextUtils.isEmpty(this.threadId)) {
                            if (zoomMessenger.getMyself() == null) {
                                return;
                            }

                            ZoomMessage messageById = sessionById.getMessageById(this.threadId);
                            if (messageById != null) {
                                boolean isMyMessage = isMyMessage(messageById);
                                this.threadMessageItem = MMMessageItem.createFromZoomMessage(getMessengerInst(), getNavContext(), messageById, this.sessionId, zoomMessenger, this.isGroup, isMyMessage, getContext(), this.buddyMetaInfo, null);
                                if (this.threadMessageItem != null) {
                                    this.isReplyThread = true;
                                }
                            }
                        }

                        // initSession gets the session's own group flag and E2E status.
                        // inputHelper.init then reads this.isGroup and isReplyThread, so it comes
                        // after initSession and after the thread lookup above.
                        initSession(this.sessionId, sessionById.isGroup(), MessageSecurityUtil.isE2ESession(this.sessionId, getMessengerInst()));
                        this.inputHelper.init(getTempFileDir(), this.inputContainer, this.sessionId, this.isGroup, this.isReplyThread);
                        refreshInputViews();
                        if (this.isReplyThread && this.inputEditText != null) {
                            this.inputEditText.requestFocus();
                        }

                        // A default message from the arguments is applied after the views are
                        // refreshed. onArgumentsLoaded then marks the end of setup.
                        if (!StringUtils.isEmptyOrNull(this.defaultMessage)) {
                            applyDefaultMessage(this.defaultMessage);
                        }

                        onArgumentsLoaded();
                    }
                }
            }
        }
    }

    @Override
    protected void sendEditedMessage() {
        // Editing needs a context, the edit text, the messenger, the mention-group manager
        // whenever mention groups are enabled, the session and a message being edited. Any missing
        // piece returns without a message.
        if (getContext() != null && this.inputEditText != null) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
            if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr == null) {
                return;
            }

            // prepareEditInput runs on the input before its spans and text are read below.
            prepareEditInput(this.inputEditText);

            final ZoomChatSession sessionById = zoomMessenger.getSessionById(this.sessionId);
            if (sessionById == null) {
                return;
            }

            if (this.editingMessage == null) {
                return;
            }

            // Spans of kinds 2 and 3 are both turned into mention items, in that order.
            final ArrayList<ZMsgProtos.AtInfoItem> atInfoItemList = new ArrayList<>();
            ArrayList<MentionSpanInfo> spanList = new ArrayList<>();
            spanList.addAll(this.inputEditText.getSpans(2));
            spanList.addAll(this.inputEditText.getSpans(3));

            if (!spanList.isEmpty()) {
                for (MentionSpanInfo spanInfo : spanList) {
                    ZMsgProtos.AtInfoItem.Builder newBuilder = ZMsgProtos.AtInfoItem.newBuilder();
                    // The end position leaves out the span's last character, or its last two when
                    // the span text ends with a space. For example, a span over "@Ann " at 0..5
                    // gets end 3.
                    String charSequence = this.inputEditText.getText().subSequence(spanInfo.getStart(), spanInfo.getEnd()).toString();
                    boolean endsWith = charSequence.endsWith(" ");
                    newBuilder.setJid(spanInfo.getJid());
                    newBuilder.setPositionStart(spanInfo.getStart());
                    newBuilder.setPositionEnd(spanInfo.getEnd() - (endsWith ? 2 : 1));
                    // A kind-2 span becomes type 4 when mention groups are enabled and its jid is
                    // a known mention group, and type 1 otherwise. Kind 3 becomes 3, and anything
                    // else 0.
                    if (spanInfo.getType() == 2) {
                        if (!zoomMessenger.isEnableMentionGroups() || mentionGroupMgr == null || !mentionGroupMgr.isMentionGroup(spanInfo.getJid())) {
                            newBuilder.setType(1);
                        } else {
                            newBuilder.setType(4);
                        }
                    } else if (spanInfo.getType() == 3) {
                        newBuilder.setType(3);
                    } else {
                        newBuilder.setType(0);
                    }
                    // A span is kept only if its text still equals its label and it ends before
                    // the max text length. An at-all target, either the select-everyone marker or
                    // the session's at-all jid, becomes type 2 with the at-all jid when allowed.
                    // Otherwise a toast shows, but the item is still added with its earlier type.
                    if (StringUtils.isSameString(charSequence, spanInfo.getLabel()) && spanInfo.getEnd() < getMaxTextLength()) {
                        if (StringUtils.isSameString(spanInfo.getJid(), "jid_select_everyone") || TextUtils.equals(spanInfo.getJid(), SessionJidHelper.getAtAllJid(this.sessionId))) {
                            if (AtAllPermissionHelper.canAtAll(zoomMessenger, this.sessionId)) {
                                this.hasAtAll = true;
                                newBuilder.setType(2);
                                newBuilder.setJid(SessionJidHelper.getAtAllJid(this.sessionId));
                            } else {
                                ToastHelper.showToast(getString(R.string.zm_hint_at_all_disabled_467643), 1);
                            }
                        }
                        atInfoItemList.add(newBuilder.build());
                    }
                }
            }

            // Style items are appended for the current text. Their count plus the text length
            // gives the position where the kept original items start.
            int length = this.inputEditText.getText().length();
            final ArrayList<ZMsgProtos.FontStyleItem> styleItems = new ArrayList<>();
            FontStyleHelper.appendStyleItems(this.inputEditText.getText(), styleItems, length, getMessengerInst());
            int fontStyleStartPosition = styleItems.size() + length;

            final ArrayList<ZMsgProtos.FontStyleItem> fontStyleItemList = new ArrayList<>();
            // For a type-17 message being edited, original style items whose type lies in
            // [1048576, 549755813888) and is not 1073741824 are copied with zero-length positions
            // one index apart, and stamped with the current style version. For example, text
            // length 10 with 2 new items puts the first kept item at 12 and the next at 13.
            if (this.editingMessage.getMessageType() == 17) {
                long fontStyleVersion = zoomMessenger.getFontStyleVersion();

                ZMsgProtos.FontStyle fontStyte = this.editingMessage.getFontStyte();
                if (fontStyte != null && fontStyte.getItemList() != null) {
                    for (ZMsgProtos.FontStyleItem next : fontStyte.getItemList()) {
                        if (next.hasType()) {
                            long type = next.getType();
                            if (1073741824 != type && type >= 1048576 && type < 549755813888L) {
                                fontStyleItemList.add(ZMsgProtos.FontStyleItem.newBuilder(next).setStartpos(fontStyleStartPosition).setEndpos(fontStyleStartPosition).setVersion(fontStyleVersion).build());
                                fontStyleStartPosition++;
                            }
                        }
                    }
                }
            }

            // The text goes through DlpHelper.checkPolicy. No result, or a false result, edits at
            // once and tells the messenger whether the original message had app preview cards.
            final IMProtos.DlpPolicyCheckResult checkResult = DlpHelper.checkPolicy((this.inputEditText.getText() == null ? "" : this.inputEditText.getText().toString()), getMessengerInst());
            if (checkResult == null || !checkResult.getResult()) {
                boolean hasAppPreviewCards = false;
                if (this.editingMessage != null && this.editingMessage.getAppPreviewCardCount() > 0) {
                    hasAppPreviewCards = true;
                }
                // On success the edit buttons are disabled, editing ends, the input is cleared and
                // updateEditState(0) runs.
                if (getMessengerInst().editMessageByXMPPGuid(sessionById, this.inputEditText.getText(), this.editingMessageId, this.sessionId, this.isEditingE2E, false, getString(R.string.zm_msg_e2e_fake_message), atInfoItemList, this.hasAtAll, fontStyleItemList, styleItems, hasAppPreviewCards)) {
                    this.editSendButton.setEnabled(false);
                    editCancelButton.setEnabled(false);
                    isEditing = false;
                    this.inputEditText.setText("");
                    updateEditState(0);
                }
            } else {
                // A matched policy is handled by action type. Type 1 edits anyway and reports the
                // send. Type 2 opens a warning dialog: confirm edits and reports, cancel reports
                // the cancellation. Type 3 shows the blocked dialog. Other types, or a missing
                // policy or event, do nothing, and the dialogs need a ZMActivity host.
                IMProtos.DlpPolicy policy = checkResult.getPolicy();
                if (policy != null) {
                    final int actionType = policy.getActionType();
                    IMProtos.DlpPolicyEvent.Builder policyEvent = DlpHelper.createPolicyEvent(getContext(), policy.getPolicyID(), checkResult.getContent(), checkResult.getKeyword(), this.sessionId, this.isGroup, getMessengerInst());
                    if (policyEvent != null) {
                        final IMProtos.DlpPolicyEvent.Builder builder = policyEvent;
                        if (actionType != 1) {
                            if (actionType != 2) {
                                if (actionType == 3 && (getActivity() instanceof ZMActivity)) {
                                    DlpHelper.showBlockedDialog((ZMActivity) getActivity(), builder, policy.getPolicyName(), getMessengerInst());
                                }
                            } else if (getActivity() instanceof ZMActivity) {
                                DlpHelper.showWarningDialog((ZMActivity) getActivity(), policy.getPolicyName(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        builder.setUserActionType(2);
                                        MMChatInputFragmentImpl fragment = MMChatInputFragmentImpl.this;
                                        if (fragment.inputEditText != null && fragment.getMessengerInst().editMessageByXMPPGuid(sessionById, fragment.inputEditText.getText(), fragment.editingMessageId, fragment.sessionId, fragment.isEditingE2E, false, fragment.getString(R.string.zm_msg_e2e_fake_message), atInfoItemList, fragment.hasAtAll, fontStyleItemList, styleItems)) {
                                            DlpHelper.reportMessageSent(builder, fragment.editingMessageId, fragment.getMessengerInst());
                                            fragment.editSendButton.setEnabled(false);
                                            fragment.editCancelButton.setEnabled(false);
                                        }
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        DlpHelper.reportCanceled(builder, getMessengerInst());
                                    }
                                });
                            }
                        } else {
                            builder.setUserActionType(1);
                            if (getMessengerInst().editMessageByXMPPGuid(sessionById, this.inputEditText.getText(), this.editingMessageId, this.sessionId, this.isEditingE2E, false, getString(R.string.zm_msg_e2e_fake_message), atInfoItemList, this.hasAtAll, fontStyleItemList, styleItems)) {
                                DlpHelper.reportMessageSent(builder, this.editingMessageId, getMessengerInst());
                                this.editSendButton.setEnabled(false);
                                editCancelButton.setEnabled(false);
                            }
                        }
                    }
                }
            }

            // The keyboard is hidden after every attempt that got this far, whatever the outcome.
            if (getActivity() != null) {
                KeyboardHelper.hideSoftKeyboard(getActivity(), this.inputEditText);
            }
        }
    }

    /**
     * 更新提示语
     * with name
     */
    @Override
    protected void updateHintWithName() {
        // Needs a session id, the messenger and the input. A group prefers its chat-topic
        // display-name string over its group name when that string is non-empty.
        if (!TextUtils.isEmpty(this.sessionId)) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null && this.inputEditText != null) {
                if (this.isGroup) {
                    ZoomGroup groupById = zoomMessenger.getGroupById(this.sessionId);
                    if (groupById == null) {
                        this.inputEditText.setHint(R.string.zm_lbl_type_message_hint_143931);
                        return;
                    }

                    String groupName = groupById.getGroupName();
                    String chatTopicDisplayNameListHelper = groupById.getChatTopicDisplayNameListHelper(true, 3);
                    if (!TextUtils.isEmpty(chatTopicDisplayNameListHelper)) {
                        groupName = chatTopicDisplayNameListHelper;
                    }
                    // Fallback hints are set at once. A hint with a name is posted to uiHandler
                    // and goes through setHintText, which can shorten it to fit the input width.
                    if (TextUtils.isEmpty(groupName)) {
                        this.inputEditText.setHint(R.string.zm_lbl_type_message_hint_143931);
                        return;
                    } else {
                        final String string = getString(R.string.zm_lbl_type_message_with_name_hint_143931, groupName);
                        this.uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MMChatInputFragmentImpl.this.setHintText(string);
                            }
                        });
                    }
                } else {
                    ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(this.sessionId);
                    if (buddyWithJID == null) {
                        this.inputEditText.setHint(R.string.zm_lbl_type_message_hint_143931);
                        return;
                    } else if (buddyWithJID.isZoomRoom()) {
                        this.inputEditText.setHint(R.string.zm_hint_cannot_chat_zoomroom);
                        return;
                    } else {
                        String screenName = buddyWithJID.getScreenName();
                        if (TextUtils.isEmpty(screenName)) {
                            this.inputEditText.setHint(R.string.zm_lbl_type_message_hint_143931);
                            return;
                        } else {
                            final String string2 = getString(R.string.zm_lbl_type_message_with_name_hint_143931, screenName);
                            this.uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    MMChatInputFragmentImpl.this.setHintText(string2);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * 选择发送文件时，显示文件类型列表
     */
    @Override
    protected void onClickSendFile() {
        // The menu opens only when attachments may be sent and the messenger exists, with a
        // ZMActivity host. A host of any other type is sent to ErrorReporter as a
        // ClassCastException, and no menu appears.
        if (checkCanSendAttachment(true)) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
                if (getActivity() == null) {
                    return;
                }

                if (getActivity() instanceof ZMActivity) {
                    final ZMActivity zMActivity = (ZMActivity) getActivity();
                    final FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null) {
                        ArrayList arrayList = new ArrayList();
                        // The share-all entry is added first. Integration entries are added only
                        // when integrations exist and are enabled for this activity, and type-1
                        // entries or ones createFileShareItem cannot map are skipped.
                        arrayList.add(new MMChatInputFragment.FileShareItem(getString(R.string.zm_btn_share_all_file), 0, 0));

                        IMProtos.FileIntegrations listForFileIntegrationShare = zoomMessenger.getListForFileIntegrationShare();
                        if (!(listForFileIntegrationShare == null || listForFileIntegrationShare.getDataCount() <= 0 || !MMChatInputFragment.isFileIntegrationEnabled(zMActivity))) {
                            for (IMProtos.FileIntegrationData next : listForFileIntegrationShare.getDataList()) {
                                if (next.getType() != 1) {
                                    MMChatInputFragment.FileShareItem item = createFileShareItem(next.getType());
                                    if (item != null) {
                                        arrayList.add(item);
                                    }
                                }
                            }
                        }

                        // The final order comes from FileShareItemComparator, not from insertion
                        // order.
                        Collections.sort(arrayList, new MMChatInputFragment.FileShareItemComparator());

                        final FileShareMenuAdapter menuAdapter = new FileShareMenuAdapter(requireContext()) {
                            @Override
                            protected String getChatAppShortCutPicture(Object obj) {
                                return ClassificationColors.getShortcutPicture(PTAppHelper.getMessengerInstance(), obj);
                            }
                        };
                        menuAdapter.addAll(arrayList);

                        // A tap passes the chosen item to onFileShareItemSelected; a null item
                        // does nothing.
                        new ZMMenuDialog.Builder(zMActivity).setTitleView(MenuTitleViewFactory.createTitleView(zMActivity, null, getString(R.string.zm_lbl_content_send_a_file_256640))).setAdapter(menuAdapter, new OnContextMenuClickListener() {
                            @Override
                            public void onContextMenuClick(View view, int i) {
                                MMChatInputFragment.FileShareItem item = (MMChatInputFragment.FileShareItem) menuAdapter.getItem(i);
                                if (item != null) {
                                    MMChatInputFragmentImpl.this.onFileShareItemSelected(item);
                                }
                            }
                        }).build().show(fragmentManager);
                    }
                } else {
                    ErrorReporter.report(new ClassCastException(LogBuilderFactory.create("MMChatInputFragment-> onClickBtnSendFile: ").append(getActivity()).toString()));
                }
            }
        }
    }

    @Override
    protected String getAlternateFragmentName() {
        return PrimaryShortcutsFragment.class.getName();
    }

    @Override
    protected void onClickTakePhoto() {
        // Needs attachment permission. In storage mode 0, which this class's getFileStorageMode
        // returns, the view model can also refuse. The camera opens only when
        // checkCameraPermission with request code 7001 returns true.
        if (!checkCanSendAttachment(true)) {
            return;
        }
        if (getFileStorageMode() == 0) {
            MMThreadsFragmentViewModel model = viewModel;
            if (model != null && !model.canTakePhoto()) {
                return;
            }
        }
        if (PermissionHelper.checkCameraPermission(this, 7001)) {
            takePhoto();
        }
    }

    @Override
    protected StickerPanelFragment createStickerV2Fragment() {
        ChatStickerPanelFragment fragment = new ChatStickerPanelFragment();
        fragment.setChatMode(true);
        return fragment;
    }

    @Override
    public void sendImage(String filePath, boolean skipStorageCheck) {
        // Needs an attached context, a non-empty path and the messenger.
        if (getContext() == null) {
            return;
        }
        ZMLog.d("MMChatInputFragment", "sendImage, filePath=%s", filePath);
        if (StringUtils.isEmptyOrNull(filePath)) {
            ZMLog.e("MMChatInputFragment", "sendImage, failed");
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // Limits apply only when the path is an existing regular file. A gif over 8388608 bytes
        // shows the too-large dialog. The extension must pass the type policy, which gets the peer
        // jid for known one-to-one peers and "" otherwise. Size is checked against the external
        // limit for external one-to-one peers and the normal limit for everyone else. A path that
        // is not an existing file skips all of these checks.
        String mimeType = EmojiUtils.getMimeType(filePath);
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            if ("image/gif".equals(mimeType) && file.length() > 8388608) {
                ZMDialogHelper.showSimpleDialog((Activity) getActivity(), (String) null, getString(R.string.zm_msg_img_too_large));
                return;
            }

            String ext = ZmFileHelper.getFileExtension(file.getName()) != null ? ZmFileHelper.getFileExtension(file.getName()) : "";
            FileSendPolicy policy = FileSendPolicyProvider.getInstance();
            FragmentActivity activity = getActivity();
            ZmBuddyMetaInfo zmBuddyMetaInfo = this.buddyMetaInfo;
            if (!policy.isFileTypeAllowed(activity, ext, !this.isGroup && zmBuddyMetaInfo != null ? zmBuddyMetaInfo.getJid() : "")) {
                return;
            }
            ZmBuddyMetaInfo zmBuddyMetaInfo2 = this.buddyMetaInfo;
            if (this.isGroup || zmBuddyMetaInfo2 == null || !zmBuddyMetaInfo2.isExternalUser()) {
                if (!FileSendPolicyProvider.getInstance().isSizeAllowed(file.length())) {
                    FileSendPolicyProvider.getInstance().showSizeLimitTip(getActivity());
                    return;
                }
            } else if (!FileSendPolicyProvider.getInstance().isExternalSizeAllowed(file.length())) {
                FileSendPolicyProvider.getInstance().showExternalSizeLimitTip(getActivity());
                return;
            }
        }

        SendMessageParamBean sendMessageParamBean = new SendMessageParamBean();
        // Subtype is 1 without a thread item and 2 with one. In the second case the comment info
        // below links the root message id, its server time and its sender.
        sendMessageParamBean.setMsgSubType(this.threadMessageItem == null ? 1 : 2);
        sendMessageParamBean.setE2E(this.isE2E);
        sendMessageParamBean.setSessionID(this.sessionId);
        sendMessageParamBean.setFile(filePath);
        sendMessageParamBean.setE2EMessageFakeBody(getString(R.string.zm_msg_e2e_fake_message));
        sendMessageParamBean.setDraftId(this.draftId);

        if (this.threadMessageItem != null) {
            ZMsgProtos.CommentInfo.Builder newBuilder = ZMsgProtos.CommentInfo.newBuilder();
            newBuilder.setThrId(this.threadMessageItem.messageId);
            newBuilder.setThrTime(this.threadMessageItem.serverSideTime);
            newBuilder.setThrOwnerJid(this.threadMessageItem.fromJid);
            sendMessageParamBean.setCommentInfo(newBuilder.build());
        }

        sendMessageParamBean.setMyNote(this.isMyNote);

        // The message type follows the MIME type: 6 for gif, 5 for png, 1 for anything else.
        if ("image/gif".equals(mimeType)) {
            sendMessageParamBean.setMsgType(6);
        } else if ("image/png".equals(mimeType)) {
            sendMessageParamBean.setMsgType(5);
        } else {
            sendMessageParamBean.setMsgType(1);
        }
        MMFileStorageViewModel model = viewModel;
        // For third-party storage, unless skipStorageCheck is set, the image goes out as type 15
        // with a file-integration record and a fallback body naming the user, the storage and the
        // app. If the storage root is not cached, a fetch starts and nothing is sent this time.
        // The integration type is 5 when groupFileStorageType is 2, and 4 otherwise.
        if (!skipStorageCheck && model != null && model.isThirdPartyStorage(this.sessionId)) {
            EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTAppHelper.getMessengerInstance().getEmbeddedFileIntegrationMgr();
            if (embeddedFileIntegrationMgr == null || StringUtils.isEmptyOrNull(this.sessionId)) {
                return;
            }
            if (embeddedFileIntegrationMgr.getRootNodeInfoFromCache(this.sessionId) == null) {
                embeddedFileIntegrationMgr.getRootNodeInfo(this.sessionId);
                return;
            }
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself == null) {
                return;
            }
            String displayName = BuddyNameHelper.getDisplayName(myself, null);
            String body = getString(R.string.zm_msg_share_file_unsupported_68764, displayName, getFileStorageName(5),
                    getString(R.string.zm_app_name));
            int storageType = zoomMessenger.groupFileStorageType(this.sessionId) != 2 ? 4 : 5;
            sendMessageParamBean.setBody(body);
            ZMsgProtos.FileIntegrationShareInfo build = ZMsgProtos.FileIntegrationShareInfo.newBuilder().setThirdFileStorage(true).setType(storageType).setFileSize((int) file.length()).setFileName(file.getName()).build();
            sendMessageParamBean.setMsgType(15);
            sendMessageParamBean.setFileIntegrationInfo(build);
        }

        // A non-empty message id counts as success. The listener is told, and any scheduled draft
        // is deleted and its id cleared so later sends do not delete it again.
        String sendMessage = zoomMessenger.sendMessage(sendMessageParamBean, true);
        ZMLog.i("MMChatInputFragment", "sendImage, sendPicture msgId=%s", sendMessage);
        if (!StringUtils.isEmptyOrNull(sendMessage)) {
            if (this.chatInputListener != null) {
                this.chatInputListener.onMessageSent(this.sessionId, sendMessage);
            }

            if (!StringUtils.isEmptyOrNull(this.scheduledDraftId)) {
                DraftMessageMgr draftMessageMgr = zoomMessenger.getDraftMessageMgr();
                if (draftMessageMgr != null) {
                    draftMessageMgr.deleteScheduledMessage(this.scheduledDraftId);
                    this.scheduledDraftId = "";
                }
            }
        }
    }

    @Override
    protected boolean isMyMessage(ZoomMessage zoomMessage) {
        ZoomBuddy myself;
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // False when the messenger or the user record is missing. Otherwise the sender id is
        // compared with the user's own jid.
        if (zoomMessenger == null || (myself = zoomMessenger.getMyself()) == null) {
            return false;
        }
        return StringUtils.isSameString(zoomMessage.getSenderID(), myself.getJid());
    }

    @Override
    protected void setHintText(CharSequence hint) {
        if (inputEditText == null) {
            return;
        }
        // Image emoji in the hint are resized first. The result is measured with the input's paint
        // against the width inside the horizontal padding: it is used as is if it fits, and
        // ellipsized at the end otherwise. For example, 380 px of text in a 300 px field with 20
        // px padding on each side (260 px free) is cut to 260 px. Without a paint or formatted
        // text, the hint is set directly.
        CharSequence formattedHint = EmojiHelper.getInstance().formatImgEmojiSize(hint.length(), hint, false);
        TextPaint paint = inputEditText.getPaint();
        if (paint != null && formattedHint != null) {
            int textWidth = (int) Math.ceil(paint.measureText(formattedHint.toString()));
            int availableWidth = inputEditText.getWidth() - inputEditText.getPaddingLeft() - inputEditText.getPaddingRight();
            int surplusWidth = availableWidth - textWidth;
            if (surplusWidth >= 0) {
                inputEditText.setHint(formattedHint);
                return;
            }
            ZMLog.d("MMChatInputFragment",
                    FormatLogBuilder.build("textWidth:", textWidth, ";surplusWidth:", surplusWidth, "getWidth:").append(inputEditText.getWidth()).toString());
            // 提示语超出输入框宽度时，末尾省略
            inputEditText.setHint(TextUtils.ellipsize(formattedHint, paint, availableWidth, TextUtils.TruncateAt.END));
            return;
        }
        inputEditText.setHint(formattedHint);
    }

    @Override
    public boolean sendCommandText(CommandEditText commandEditText, List<String> list, List<String> list2, List<ZMsgProtos.ChatAppMessagePreviewV2> list3) {
        boolean result;
        // list holds picked images, list2 picked files and list3 app previews, and the return
        // value tells whether a send happened or started.
        if (commandEditText == null) {
            return false;
        }
        // isCopiedMessage is negated into getSendMsgType, so text placed by a COPYMSG action is
        // classified apart from typed text.
        CommandEditText.SendMsgType sendMsgType = commandEditText.getSendMsgType(sessionId, !isCopiedMessage);

        // The robot jid comes from the first command span, and stays empty when there is none.
        List<MentionSpanInfo> commandSpans = commandEditText.getSpans(1);
        String robotJid = "";
        if (!commandSpans.isEmpty()) {
            robotJid = commandSpans.get(0).getJid();
        }
        MMChatInputFragment.SendContent content = new MMChatInputFragment.SendContent(commandEditText.getText(), robotJid, sendMsgType, list3);
        boolean isTextEmpty = StringUtils.isEmptyOrNull(StringUtils.trimToEmpty(commandEditText.getText().toString()));
        boolean e2EChat = PTAppHelper.getMessengerInstance().isE2EChat(sessionId);
        boolean isPreviewEmpty = CollectionUtils.isEmpty(list3);
        // When combined messages are not allowed, or the chat is E2E, everything goes through a
        // SendRequest. sendSeparately is true only in E2E chats where combining is otherwise
        // allowed and the content is mixed: more than one image, text with an image, or text with
        // a file. In such a chat, text plus one image gives true, and one image alone gives false.
        if (!isFileAndTextMsgAllowed() || e2EChat) {
            boolean sendSeparately = isFileAndTextMsgAllowed() && e2EChat && (list.size() > 1 || (!isTextEmpty && list.size() > 0) || (list2.size() > 0 && !isTextEmpty));

            LinkedHashMap<String, GiphyPreviewItem> linkedHashMap = giphyPreviewMap;
            MMChatInputFragment.SendRequest request =
                new MMChatInputFragment.SendRequest(list, list2, isTextEmpty, isPreviewEmpty, sendSeparately, !isFileAndTextMsgAllowed() || e2EChat);
            // The separate-send notice shows only when the send succeeded and was actually split.
            boolean sent = sendByRequest(content, list, list2, linkedHashMap, request);
            if (sent && sendSeparately) {
                showSeparateSendNotice();
            }
            return sent;
        }

        // From here on, combined messages are allowed and the chat is not E2E. The counts include
        // pending attachments, so a single image may be picked now or already pending, and a
        // single send also needs empty text and no app previews.
        onBeforeSendImages(list, isTextEmpty, isPreviewEmpty);
        int fileCount = countPendingAttachments(false, true);
        int imageCount = countPendingAttachments(true, false);
        boolean isSingleImage = list.size() + imageCount == 1 && isTextEmpty && isPreviewEmpty;
        boolean isSingleFile = list2.size() + fileCount == 1 && isTextEmpty && isPreviewEmpty;

        // With nothing at all to send, true is returned without sending.
        if (CollectionUtils.isEmpty(list2) && isTextEmpty && CollectionUtils.isEmpty(list) && isPreviewEmpty && fileCount == 0 && imageCount == 0) {
            return true;
        }
        if (isSingleImage) {
            // A single pending image with a pending font-style list goes out as one combined
            // message with no lists, and the pending files and style items are cleared. A single
            // picked image goes through sendSingleText, and an empty pick falls back to
            // sendFilesWithFallback.
            if (this.pendingFontStyleItems != null && imageCount > 0) {
                sendContentWithMap(content, null, null, null);
                this.pendingFiles.clear();
                this.pendingFontStyleItems.clear();
                refreshAttachments();
                refreshSendState();
                if (this.filesAdapter != null) {
                    this.filesAdapter.clearAll();
                }
                return true;
            } else if (list.isEmpty()) {
                return sendFilesWithFallback(content, list);
            } else {
                return sendSingleText(list.get(0));
            }
        } else if (isSingleFile) {
            // The same three-way choice for a single file: combined send for a pending file with
            // style items, sendSingleFile for a picked file, preSendFiles for an empty pick.
            if (this.pendingFontStyleItems != null && fileCount > 0) {
                sendContentWithMap(content, null, null, null);
                this.pendingFiles.clear();
                this.pendingFontStyleItems.clear();
                refreshAttachments();
                refreshSendState();
                if (this.filesAdapter != null) {
                    this.filesAdapter.clearAll();
                }
                return true;
            } else if (list2.isEmpty()) {
                return preSendFiles(content, list2);
            } else {
                return sendSingleFile(list2.get(0));
            }
        } else {
            // Everything below needs the messenger; without it, nothing is sent.
            ZoomMessenger zoomMessenger = PTAppHelper.getMessengerInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return false;
            }

            // When only pending attachments exist and nothing new was picked, one combined message
            // is sent with empty lists, and then the pending state is cleared.
            if (!(fileCount + imageCount <= 0 || !CollectionUtils.isEmpty(list) || !CollectionUtils.isEmpty(list2))) {
                result = sendContentWithMap(content, null, null, null);
                this.pendingFiles.clear();
                List<ZMsgProtos.FontStyleItem> fontStyleItems = this.pendingFontStyleItems;
                if (fontStyleItems != null) {
                    fontStyleItems.clear();
                }
                refreshAttachments();
                refreshSendState();
                if (this.filesAdapter != null) {
                    this.filesAdapter.clearAll();
                }
            } else if (!CollectionUtils.isEmpty(list2)) {
                for (String next : list2) {
                    if (!FileSendPolicyProvider.getInstance().checkFileAllowed(getActivity(), this.sessionId, next, false)) {
                        return false;
                    }
                    if (!this.isGroup) {
                        ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(this.sessionId);
                        if (buddyWithJID != null && buddyWithJID.isExternalContact() && !FileSendPolicyProvider.getInstance().isExternalFileSizeAllowed(next)) {
                            FileSendPolicyProvider.getInstance().showExternalSizeLimitTip(getActivity());
                            return false;
                        }
                    }
                    if (!FileSendPolicyProvider.getInstance().isFileSizeAllowed(next)) {
                        FileSendPolicyProvider.getInstance().showSizeLimitTip(getActivity());
                        return false;
                    }
                }
                result = preSendFiles(content, list2);
            } else if (!CollectionUtils.isEmpty(list) || imageCount > 0) {
                for (String next2 : list) {
                    if (!zoomMessenger.isEnableGiphyInFileAndTextMsg() || !this.giphyPreviewMap.containsKey(next2)) {
                        if (!getNavContext().getFileSendPolicy().checkFileAllowed(getActivity(), this.sessionId, next2, false)) {
                            return false;
                        }
                    }
                    if (!this.isGroup) {
                        ZoomBuddy buddyWithJID2 = zoomMessenger.getBuddyWithJID(this.sessionId);
                        if (buddyWithJID2 != null && buddyWithJID2.isExternalContact() && !getNavContext().getFileSendPolicy().isExternalFileSizeAllowed(next2)) {
                            getNavContext().getFileSendPolicy().showExternalSizeLimitTip(getActivity());
                            return false;
                        }
                    }
                    if (!getNavContext().getFileSendPolicy().isFileSizeAllowed(next2)) {
                        getNavContext().getFileSendPolicy().showSizeLimitTip(getActivity());
                        return false;
                    }
                }
                if (list.size() <= 0 || !ZmMimeTypeUtils.isVideoFile(list.get(0))) {
                    result = sendFilesWithFallback(content, list);
                } else {
                    result = preSendFiles(content, list);
                }
            } else {
                // Text or app previews only, sent directly with no lists.
                result = sendContentWithMap(content, null, null, null);
            }
        }
        return result;
    }

    @Override
    public void onSelectFileResult(String str, String str2, Object obj) {
        // Only FileSelectResult objects are used. The content is placed in the input, its draft id
        // becomes the one attached to later sends, and any previews are converted and shown.
        if (obj instanceof FileSelectResult) {
            FileSelectResult result = (FileSelectResult) obj;
            setInputContent(result.getContent());
            this.draftId = result.getDraftId();

            if (!CollectionUtils.isEmpty(result.getPreviews())) {
                setChatAppPreviews(ChatAppPreviewConverter.toChatAppPreviews(result.getPreviews()));
            }
        }
    }

    /**
     * 预处理并发送文件
     *
     * @param content 待发送的文本内容
     * @param list    待发送的文件路径集合
     * @return
     */
    private boolean preSendFiles(final MMChatInputFragment.SendContent content, List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            // 没有选中的文件时，尝试发送待发送列表中的文件
            if (countPendingAttachments(false, true) > 0) {
                // An empty list still starts the background job, which then sends with an empty
                // file list. True means the job started.
                preSendMultipleFiles(content, new ArrayList());
                return true;
            }
            return false;
        }

        // Picked files are copied into a new list before the job starts.
        preSendMultipleFiles(content, new ArrayList(list));
        return true;
    }

    private boolean sendContentWithMap(final MMChatInputFragment.SendContent content, final List<String> list, final List<String> list2, final LinkedHashMap<String, GiphyPreviewItem> linkedHashMap) {
        // A null request means a single combined send in sendByRequest.
        return sendByRequest(content, list, list2, linkedHashMap, null);
    }

    /**
     * 发送消息的统一方法
     *
     * @param content       待发送的文本内容
     * @param list          待发送的图片文件路径集合
     * @param list2         待发送的普通文件路径集合
     * @param linkedHashMap 图片文件路径到Giphy预览的映射表
     * @param request       图片、文件与文本分开发送的请求
     * @return
     */
    private boolean sendByRequest(final MMChatInputFragment.SendContent content, final List<String> list, final List<String> list2, final LinkedHashMap<String, GiphyPreviewItem> linkedHashMap, final MMChatInputFragment.SendRequest request) {
        // On restore, the saved text, files, images, app previews and Giphy previews are put back
        // into the input, so a send blocked by policy keeps the user's content. Split sends skip
        // the restore entirely.
        final InputRestoreCallback restoreCallback = new InputRestoreCallback() {
            @Override
            public void onRestore(InputRestoreData data) {
                List<String> files = data.getFiles();
                if (request == null || !request.sendSeparately) {
                    LinkedHashMap<String, GiphyPreviewItem> map = data.getPreviewMap();
                    if (!CollectionUtils.isMapEmpty(map)) {
                        giphyPreviewMap.putAll(map);
                    }
                    if (!CollectionUtils.isListEmpty(files)) {
                        restoreFiles(files);
                    }
                    List<String> images = data.getImages();
                    if (!CollectionUtils.isListEmpty(images)) {
                        restoreImages(images);
                    }
                    List<ZMsgProtos.ChatAppMessagePreviewV2> previews = data.getPreviews();
                    if (!CollectionUtils.isEmpty(previews)) {
                        setChatAppPreviews(previews);
                    }
                    CharSequence text = data.getText();
                    EditText editText = inputEditText;
                    if (editText != null) {
                        editText.setText(text);

                    }
                }
            }
        };

        // Result 2, which sendMessageInternal reports after a confirmed warning send, clears the
        // input and finishes the send. Result 4, reported when the send is blocked, restores the
        // content. Results 1 and 3 are ignored here.
        MMChatInputFragment.SendResultListener resultListener = new MMChatInputFragment.SendResultListener() {
            @Override
            public void onResult(int i) {
                if (i == 2) {
                    if (inputEditText != null) {
                        inputEditText.setText("");
                    }
                    onSendFinished();
                } else if (i == 4) {
                    restoreCallback.onRestore(InputRestoreData.builder().
                            text(content.text).
                            files(list2).
                            images(list).
                            previews(content.previews).
                            previewMap(linkedHashMap).build());
                }
            }
        };
        boolean sent = false;
        // Combined sends go through sendMessageInternal with all lists. For a split send with more
        // than 9 images, the limit dialog shows and nothing is sent. Otherwise non-empty text is
        // sent alone first, and a failure there returns false before any attachment; then
        // processSendRequest sends the attachments.
        if (request == null || !request.sendSeparately) {
            sent = sendMessageInternal(content.text, content.robotJid, content.msgType, list, list2, resultListener, linkedHashMap, content.previews);
        } else if (request.images.size() > 9) {
            ZMSimpleMessageDialog.newInstance(getString(R.string.zm_picker_over_max_count_tips, 9)).show(getFragmentManager(), ZMSimpleMessageDialog.class.getName());
        } else if (!StringUtils.isEmptyText(content.text) && !sendMessageInternal(content.text, content.robotJid, content.msgType, null, null, resultListener, null, null)) {
            return false;
        } else {
            sent = processSendRequest(request);
        }
        // onSendFinished runs here for a successful send; processSendRequest may already have
        // called it for an image-only request.
        if (sent) {
            onSendFinished();
            return true;
        }
        return false;
    }

    private boolean processSendRequest(MMChatInputFragment.SendRequest request) {
        // Images are sent through onPhotosChosen with the storage check skipped. If text or app
        // previews came along, the method returns at once. An image-only request finishes the
        // send, empties the input, and shows the separate-send notice when showNotice is set.
        if (request.images.size() > 0) {
            onBeforeSendImages(request.images, request.isTextEmpty, request.isPreviewEmpty);
            onPhotosChosen(request.images, true);
            if (!request.isTextEmpty || !request.isPreviewEmpty) {
                return true;
            }
            onSendFinished();
            if (this.inputEditText != null) {
                this.inputEditText.setText("");
            }
            if (!request.showNotice) {
                return true;
            }
            showSeparateSendNotice();
            return true;
        } else if (request.files.size() <= 0) {
            return true;
        } else {
            boolean sendSingleFile = false;
            // Each file is sent on its own while iterating over a copy of the list, and the result
            // is true if any one was sent. With text present, true is returned regardless, because
            // sendByRequest only gets here after the text was sent or was empty.
            for (String file : new ArrayList<>(request.files)) {
                sendSingleFile |= sendSingleFile(file);
            }
            if (request.isTextEmpty) {
                return sendSingleFile;
            } else {
                return true;
            }
        }
    }

    @Override
    public void sendVideoFile(String str, String str2, long j) {
        String previewPath;
        int outHeight;
        int outWidth;
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // str is the video path, str2 the name put in the integration record, and j the size. j
        // must be below 2147483647, the largest int, because it is cast to int for that record.
        if (!StringUtils.isEmptyOrNull(this.sessionId) && zoomMessenger != null && j < 2147483647L) {
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself != null) {
                Context context = ZmBaseApplication.getAppContext();
                if (context != null) {
                    // A thumbnail is made only for playable videos whose MIME type starts with
                    // video/ and whose file is at most 31457280 bytes. It is written as jpg with
                    // arguments 420, 320 and 80, and its real size is read back with a bounds-only
                    // decode. Any failure leaves an empty preview path and 0x0 dimensions.
                    boolean isPlayable = isPlayableVideo(str);
                    if (isPlayable) {
                        ZmMimeTypeUtils.MimeTypeInfo typeInfo = ZmMimeTypeUtils.getMimeTypeInfo(str);
                        if (typeInfo == null || StringUtils.isEmptyOrNull(typeInfo.mimeType) || !typeInfo.mimeType.startsWith("video/") || new File(str).length() > 31457280L) {
                            previewPath = "";
                            outHeight = 0;
                            outWidth = 0;
                        } else {
                            previewPath = ZmFileHelper.createTempPath(context, "preview", null, "jpg");
                            if (VideoThumbnailHelper.createThumbnail(str, previewPath, 420, 320, 80)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                options.inSampleSize = 1;
                                BitmapFactory.decodeFile(previewPath, options);
                                outWidth = options.outWidth;
                                outHeight = options.outHeight;
                            } else {
                                previewPath = "";
                                outHeight = 0;
                                outWidth = 0;
                            }
                        }
                    } else {
                        previewPath = "";
                        outHeight = 0;
                        outWidth = 0;
                    }
                    SendMessageParamBean sendMessageParamBean = new SendMessageParamBean();
                    // The preview fields, including the playable flag, are set only when a
                    // thumbnail exists.
                    if (!StringUtils.isEmptyOrNull(previewPath)) {
                        sendMessageParamBean.setPreviewPath(previewPath);
                        sendMessageParamBean.setPlayableVideo(true);
                        sendMessageParamBean.setPreviewDimension(ZMsgProtos.PreviewDimension.newBuilder().setX(outWidth).setY(outHeight).build());
                    }
                    // Type 10 by default; the third-party storage branch below changes it to 15.
                    sendMessageParamBean.setMsgType(10);
                    sendMessageParamBean.setMsgSubType(this.threadMessageItem == null ? 1 : 2);
                    sendMessageParamBean.setE2E(this.isE2E);
                    sendMessageParamBean.setSessionID(this.sessionId);
                    sendMessageParamBean.setE2EMessageFakeBody(getString(R.string.zm_msg_e2e_fake_message));
                    sendMessageParamBean.setFile(str);
                    sendMessageParamBean.setDraftId(this.draftId);
                    // The third-party storage fallback is skipped when the video is playable and
                    // the playable-video option is on, so such videos go out as type 10.
                    boolean playableVideo = isPlayable && PTAppHelper.getMessengerInstance().isPlayableVideoOptionEnabled();
                    MMFileStorageViewModel model = viewModel;
                    if (model != null && model.isThirdPartyStorage(this.sessionId) && !playableVideo) {
                        EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = PTAppHelper.getMessengerInstance().getEmbeddedFileIntegrationMgr();
                        if (embeddedFileIntegrationMgr == null || StringUtils.isEmptyOrNull(this.sessionId)) {
                            return;
                        }
                        if (embeddedFileIntegrationMgr.getRootNodeInfoFromCache(this.sessionId) == null) {
                            embeddedFileIntegrationMgr.getRootNodeInfo(this.sessionId);
                            return;
                        }
                        String displayName = BuddyNameHelper.getDisplayName(myself, null);
                        sendMessageParamBean.setBody(getString(R.string.zm_msg_share_file_unsupported_68764, displayName, getFileStorageName(5),
                                getString(R.string.zm_app_name)));
                        int storageType = zoomMessenger.groupFileStorageType(this.sessionId) != 2 ? 4 : 5;
                        // Here the passed size j, not the file's length, goes into the integration
                        // record, with str2 as the file name.
                        ZMsgProtos.FileIntegrationShareInfo info = ZMsgProtos.FileIntegrationShareInfo.newBuilder().setThirdFileStorage(true).setType(storageType).setFileSize((int) j).setFileName(str2).build();
                        sendMessageParamBean.setMsgType(15);
                        sendMessageParamBean.setFileIntegrationInfo(info);
                    }
                    if (this.threadMessageItem != null) {
                        ZMsgProtos.CommentInfo.Builder newBuilder = ZMsgProtos.CommentInfo.newBuilder();
                        newBuilder.setThrId(this.threadMessageItem.messageId);
                        newBuilder.setThrTime(this.threadMessageItem.serverSideTime);
                        newBuilder.setThrOwnerJid(this.threadMessageItem.fromJid);
                        sendMessageParamBean.setCommentInfo(newBuilder.build());
                    }
                    sendMessageParamBean.setMyNote(this.isMyNote);
                    String sendMessage = zoomMessenger.sendMessage(sendMessageParamBean, true);
                    // Unlike sendImage, success also needs the session and the new message to be
                    // found; the listener then gets the id read back from that message.
                    if (!StringUtils.isEmptyOrNull(sendMessage)) {
                        ZoomChatSession sessionById = zoomMessenger.getSessionById(this.sessionId);
                        if (sessionById != null) {
                            ZoomMessage messageById = sessionById.getMessageById(sendMessage);
                            if (messageById != null) {
                                if (this.chatInputListener != null) {
                                    this.chatInputListener.onMessageSent(this.sessionId, messageById.getMessageID());
                                }

                                if (!StringUtils.isEmptyOrNull(this.scheduledDraftId)) {
                                    DraftMessageMgr draftMessageMgr = zoomMessenger.getDraftMessageMgr();
                                    if (draftMessageMgr != null) {
                                        draftMessageMgr.deleteScheduledMessage(this.scheduledDraftId);
                                        this.scheduledDraftId = "";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean sendText(CharSequence charSequence, String str, CommandEditText.SendMsgType sendMsgType) {
        // Plain text with no attachments, no listener and no previews.
        return sendTextMessage(charSequence, str, sendMsgType, (List<String>) null, (List<String>) null, (MMChatInputFragment.SendResultListener) null, (LinkedHashMap<String, GiphyPreviewItem>) null);
    }

    public boolean sendTextWithPreviews(CharSequence charSequence, String str, CommandEditText.SendMsgType sendMsgType, List<ZMsgProtos.ChatAppMessagePreviewV2> list) {
        // Like sendText, but carries app previews, and goes straight to sendMessageInternal.
        return sendMessageInternal(charSequence, str, sendMsgType, (List<String>) null, (List<String>) null, (MMChatInputFragment.SendResultListener) null, (LinkedHashMap<String, GiphyPreviewItem>) null, list);
    }

    @Override
    public boolean sendTextMessage(CharSequence charSequence, String str, CommandEditText.SendMsgType sendMsgType, List<String> list, List<String> list2, MMChatInputFragment.SendResultListener listener, LinkedHashMap<String, GiphyPreviewItem> previewMap) {
        return sendMessageInternal(charSequence, str, sendMsgType, (List<String>) null, (List<String>) null, (MMChatInputFragment.SendResultListener) null, (LinkedHashMap<String, GiphyPreviewItem>) null, (List<ZMsgProtos.ChatAppMessagePreviewV2>) null);
    }

    public boolean sendMessageInternal(final CharSequence charSequence, final String str, final CommandEditText.SendMsgType sendMsgType, final List<String> list, final List<String> list2, final MMChatInputFragment.SendResultListener listener, final LinkedHashMap<String, GiphyPreviewItem> previewMap, final List<ZMsgProtos.ChatAppMessagePreviewV2> list3) {
        IMProtos.DlpPolicyCheckResult dlpPolicyCheckResult;
        // Nothing is sent without a context, or when the text is blank and there are no images,
        // files, previews or pending attachments of either kind.
        if (getContext() == null) {
            return false;
        }
        if (StringUtils.isBlankText(charSequence) && CollectionUtils.isListEmpty(list) && CollectionUtils.isListEmpty(list2) && CollectionUtils.isListEmpty(list3) && countPendingAttachments(true, true) == 0) {
            return false;
        }
        final ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        if (messenger == null) {
            return false;
        }
        // Only MESSAGE text is checked against the Dlp policy. Slash and Giphy commands skip the
        // check.
        String charSequence2 = charSequence != null ? charSequence.toString() : "";
        if (sendMsgType == CommandEditText.SendMsgType.MESSAGE) {
            dlpPolicyCheckResult = DlpHelper.checkPolicy(charSequence2, getMessengerInst());
        } else {
            dlpPolicyCheckResult = null;
        }
        // With no match the message is sent right away, with no policy event.
        boolean noDlpMatch = dlpPolicyCheckResult == null || !dlpPolicyCheckResult.getResult();
        if (noDlpMatch) {
            return sendMessageWithPreviews(charSequence, str, sendMsgType, list, list2, messenger, previewMap, list3);
        }
        IMProtos.DlpPolicy policy = dlpPolicyCheckResult.getPolicy();
        if (policy == null) {
            return false;
        }
        int actionType = policy.getActionType();
        final IMProtos.DlpPolicyEvent.Builder policyEvent = DlpHelper.createPolicyEvent(getContext(), policy.getPolicyID(), dlpPolicyCheckResult.getContent(), dlpPolicyCheckResult.getKeyword(), this.sessionId, this.isGroup, getMessengerInst());
        if (policyEvent == null) {
            return false;
        }
        // Action 1 sends anyway and records user action 1. The listener gets 1 whether or not the
        // send succeeded.
        if (actionType == 1) {
            policyEvent.setUserActionType(1);
            boolean doSendMessage = doSendMessage(charSequence, str, sendMsgType, list, list2, messenger, policyEvent, previewMap, list3);
            if (listener == null) {
                return doSendMessage;
            }
            listener.onResult(1);
            return doSendMessage;
        } else if (actionType != 2) {
            if (actionType != 3) {
                return false;
            }
            if (getActivity() instanceof ZMActivity) {
                DlpHelper.showBlockedDialog((ZMActivity) getActivity(), policyEvent, policy.getPolicyName(), getMessengerInst());
            }
            if (listener != null) {
                listener.onResult(4);
            }
            return false;
        } else if (getActivity() instanceof ZMActivity) {
            DlpHelper.showWarningDialog((ZMActivity) getActivity(), policy.getPolicyName(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    policyEvent.setUserActionType(2);
                    if (doSendMessage(charSequence, str, sendMsgType, list, list2, messenger, policyEvent, previewMap, list3) && listener != null) {
                        listener.onResult(2);
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    DlpHelper.reportCanceled(policyEvent, getMessengerInst());
                    if (listener != null) {
                        listener.onResult(3);
                    }
                }
            });
            return false;
        } else {
            return false;
        }
    }

    private boolean sendMessageWithMessenger(CharSequence charSequence, String str, CommandEditText.SendMsgType sendMsgType, List<String> list, List<String> list2, ZoomMessenger zoomMessenger, LinkedHashMap<String, GiphyPreviewItem> previewMap) {
        return sendMessageWithDlpEvent(charSequence, str, sendMsgType, list, list2, zoomMessenger, null, previewMap);
    }

    private boolean sendMessageWithPreviews(CharSequence charSequence, String str, CommandEditText.SendMsgType sendMsgType, List<String> list, List<String> list2, ZoomMessenger zoomMessenger, LinkedHashMap<String, GiphyPreviewItem> previewMap, List<ZMsgProtos.ChatAppMessagePreviewV2> list3) {
        // Path with no policy match, so there is no event to report after the send.
        return doSendMessage(charSequence, str, sendMsgType, list, list2, zoomMessenger, null, previewMap, list3);
    }

    private boolean sendMessageWithDlpEvent(CharSequence charSequence, String str, CommandEditText.SendMsgType sendMsgType, List<String> list, List<String> list2, ZoomMessenger zoomMessenger, IMProtos.DlpPolicyEvent.Builder builder, LinkedHashMap<String, GiphyPreviewItem> previewMap) {
        return doSendMessage(charSequence, str, sendMsgType, list, list2, zoomMessenger, null, previewMap, null);
    }

    /**
     * @param charSequence： 消息文本的字符串
     * @param str：          指令对应的机器人jid
     * @param sendMsgType：  消息类型，分纯文本(MESSAGE)、指令(SLASH_COMMAND)、Giphy指令(GIPHY)
     * @param list           图片路径集合
     * @param list2         文件路径集合
     * @param zoomMessenger
     * @param builder
     * @param previewMap
     * @param list3
     * @return
     */
    private boolean doSendMessage(CharSequence charSequence, String str, CommandEditText.SendMsgType sendMsgType, List<String> list, List<String> list2, ZoomMessenger zoomMessenger, IMProtos.DlpPolicyEvent.Builder builder, LinkedHashMap<String, GiphyPreviewItem> previewMap, List<ZMsgProtos.ChatAppMessagePreviewV2> list3) {
        CharSequence messageText;
        // Pending counts are read before sending. Any pending file forces type 17 at the end,
        // while pending images alone do not.
        int fileCount = countPendingAttachments(false, true);
        int imageCount = countPendingAttachments(true, false);
        ZoomChatSession sessionById = zoomMessenger.getSessionById(this.sessionId);
        if (sessionById == null) {
            return false;
        }

        // Mention groups enabled without a manager aborts the send.
        MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
        if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr == null) {
            return false;
        }

        // Offline, the pending performance event, if any, is logged with code 1001 and zero
        // duration and then cleared, and nothing is sent.
        if (!NetworkHelper.isNetworkConnected(getActivity())) {
            if (performanceEvent != null) {
                performanceEvent.setCode("1001");
                performanceEvent.setDuration(0L);
                ZoomLogEventTracking.eventTrackIMPerformance(performanceEvent);
                performanceEvent = null;
            }
            return false;
        } else if (PTAppHelper.getMessengerInstance().getMessengerUIListenerMgr().getListenerCount() == 0) {
            return false;
        } else {
            switch (sendMsgType) {
                // Slash commands are reported to the view model. In groups, and in one-to-one
                // chats whose peer is missing or not a robot, the command is stored as the last
                // used robot command, true is returned and no message is sent.
                case SLASH_COMMAND: {
                    MMThreadsFragmentViewModel model = this.viewModel;
                    if (model != null) {
                        model.onSlashCommandSent(str, this.sessionId, charSequence.toString());
                    }
                    if (!sessionById.isGroup()) {
                        ZoomBuddy sessionBuddy = sessionById.getSessionBuddy();
                        if (sessionBuddy == null || !sessionBuddy.isRobot()) {
                            IMProtos.RobotCommand.Builder newBuilder = IMProtos.RobotCommand.newBuilder();
                            newBuilder.setCommand(charSequence.toString());
                            newBuilder.setJid(str);
                            newBuilder.setShortDescription("");
                            zoomMessenger.setLastUsedRobotCommand(newBuilder.build());
                            return true;
                        }
                        // 与机器人单聊时，去掉指令名只发送参数
                        String[] split = charSequence.toString().split(" ");
                        // With a robot peer, the first word is dropped and the rest rejoined with
                        // single spaces, so "/weather paris now" sends "paris now". Text with no
                        // space is sent unchanged.
                        if (split.length <= 1) {
                            messageText = charSequence;
                            break;
                        } else {
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int i = 1; i < split.length; i++) {
                                stringBuffer.append(split[i]);
                                if (i != split.length - 1) {
                                    stringBuffer.append(" ");
                                }
                            }
                            messageText = stringBuffer.toString();
                            break;
                        }
                    } else {
                        IMProtos.RobotCommand.Builder newBuilder2 = IMProtos.RobotCommand.newBuilder();
                        newBuilder2.setCommand(charSequence.toString());
                        newBuilder2.setJid(str);
                        newBuilder2.setShortDescription("");
                        zoomMessenger.setLastUsedRobotCommand(newBuilder2.build());
                        return true;
                    }
                }

                case MESSAGE:
                    messageText = charSequence;
                    break;

                case GIPHY: {
                    // Giphy commands remove every "/giphy" and request Giphy info for the rest as
                    // the query. An empty query requests nothing, and both cases return true.
                    String trim2 = charSequence.toString().replace("/giphy", "").trim();
                    if (!TextUtils.isEmpty(trim2)) {
                        zoomMessenger.getGiphyInfoByStr(trim2.toString(), this.sessionId, 1);
                    }
                    return true;
                }
                default: {
                    if (TextUtils.isEmpty("")) {
                        ToastHelper.showToastRes(R.string.zm_hint_msg_send_failed, 1);
                        return false;
                    }
                    if (sessionById.getMessageById("") == null) {
                        return false;
                    }
                    if (this.chatInputListener != null) {
                        this.chatInputListener.onMessageSent(this.sessionId, "");
                    }
                    if (!StringUtils.isEmptyOrNull(this.scheduledDraftId)) {
                        DraftMessageMgr draftMessageMgr = zoomMessenger.getDraftMessageMgr();
                        if (draftMessageMgr != null) {
                            draftMessageMgr.deleteScheduledMessage(this.scheduledDraftId);
                            this.scheduledDraftId = "";
                        }
                    }
                    return true;
                }
            }
            ArrayList<ZMsgProtos.AtInfoItem> atInfoItems = new ArrayList<>();
            ArrayList<MentionSpanInfo> spanList = new ArrayList<>();
            // Mention spans are read only when the text is an Editable. Plain strings, such as
            // action message text or robot command arguments, carry no mentions.
            if (messageText instanceof Editable) {
                CommandEditText editText = this.inputEditText;
                if (editText != null) {
                    Editable editable = (Editable) messageText;
                    spanList.addAll(editText.getSpansIn(editable, 2));
                    spanList.addAll(this.inputEditText.getSpansIn(editable, 3));
                }
            }
            boolean atAllMentioned = false;
            for (MentionSpanInfo spanInfo : spanList) {
                // A kind-3 span whose jid is this session itself is skipped.
                if (spanInfo.getType() == 3 && TextUtils.equals(spanInfo.getJid(), this.sessionId)) {
                    continue;
                }
                String spanText = messageText.subSequence(spanInfo.getStart(), spanInfo.getEnd()).toString();
                // Stale spans are dropped: those whose text no longer matches their label, or that
                // end at or past the max text length.
                if (!StringUtils.isSameString(spanText, spanInfo.getLabel()) || spanInfo.getEnd() >= getMaxTextLength()) {
                    continue;
                }
                ZMsgProtos.AtInfoItem.Builder newBuilder3 = ZMsgProtos.AtInfoItem.newBuilder();
                newBuilder3.setJid(spanInfo.getJid());
                newBuilder3.setPositionStart(spanInfo.getStart());
                boolean endsWith = spanText.endsWith(" ");
                newBuilder3.setPositionEnd(spanInfo.getEnd() - (endsWith ? 2 : 1));
                if (spanInfo.getType() == 2) {
                    if (!zoomMessenger.isEnableMentionGroups() || mentionGroupMgr == null || !mentionGroupMgr.isMentionGroup(spanInfo.getJid())) {
                        newBuilder3.setType(1);
                    } else {
                        // A mention group also adds one type-1 item per member with zero
                        // positions. These come before the group's own item, which is added after
                        // the at-all check.
                        newBuilder3.setType(4);
                        for (String memberJid : mentionGroupMgr.getMentionGroupMembers(spanInfo.getJid())) {
                            ZMsgProtos.AtInfoItem.Builder newBuilder4 = ZMsgProtos.AtInfoItem.newBuilder();
                            newBuilder4.setJid(memberJid).setType(1).setPositionStart(0).setPositionEnd(0);
                            atInfoItems.add(newBuilder4.build());
                        }
                    }
                } else if (spanInfo.getType() == 3) {
                    newBuilder3.setType(3);
                } else {
                    newBuilder3.setType(0);
                }
                // Only kind-2 spans can become at-all. Without permission the toast shows and the
                // item keeps its earlier type.
                if ((StringUtils.isSameString(spanInfo.getJid(), "jid_select_everyone") || TextUtils.equals(spanInfo.getJid(), SessionJidHelper.getAtAllJid(this.sessionId))) && spanInfo.getType() == 2) {
                    if (AtAllPermissionHelper.canAtAll(zoomMessenger, this.sessionId)) {
                        newBuilder3.setType(2);
                        newBuilder3.setJid(SessionJidHelper.getAtAllJid(this.sessionId));
                        atAllMentioned = true;
                    } else {
                        ToastHelper.showToast(getString(R.string.zm_hint_at_all_disabled_467643), 1);
                    }
                }
                atInfoItems.add(newBuilder3.build());
            }
            // The base message is type 0, with subtype 1 or 2 as in the other send methods. It is
            // raised to 17 below by text style items, attachment style items, app previews outside
            // E2E, or pending files.
            SendMessageParamBean sendMessageParamBean = new SendMessageParamBean();
            sendMessageParamBean.setMsgType(0);
            sendMessageParamBean.setMsgSubType(this.threadMessageItem == null ? 1 : 2);
            sendMessageParamBean.setE2E(this.isE2E);
            sendMessageParamBean.setSessionID(this.sessionId);
            sendMessageParamBean.setBody(messageText.toString());
            sendMessageParamBean.setE2EMessageFakeBody(getString(R.string.zm_msg_e2e_fake_message));
            sendMessageParamBean.setHasAtAll(atAllMentioned);
            sendMessageParamBean.setMyNote(this.isMyNote);
            sendMessageParamBean.setDraftId(this.draftId);
            // The font style comes from the text. Extra style items are added only outside E2E,
            // measured against the normalised text length. When there are any, the type becomes
            // 17, they are merged into the font style, length grows by their count, and the list
            // is cleared for reuse.
            ZMsgProtos.FontStyle fontStyle = FontStyleHelper.getFontStyle(messageText, null, getMessengerInst().getZoomMessenger());
            ArrayList<ZMsgProtos.FontStyleItem> styleItems = new ArrayList<>();
            int length = StringUtils.normalize(messageText.toString()).length();
            if (!this.isE2E) {
                FontStyleHelper.appendStyleItems(messageText, styleItems, length, getMessengerInst());
            }
            if (!CollectionUtils.isListEmpty(styleItems)) {
                sendMessageParamBean.setMsgType(17);
                fontStyle = fontStyle == null ? ZMsgProtos.FontStyle.newBuilder().addAllItem(styleItems).build()
                        : fontStyle.toBuilder().addAllItem(styleItems).build();
                length = styleItems.size() + length;
                styleItems.clear();
            }
            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
                return false;
            }
            // Attachment style items are built from the pending style items, picked images and
            // files and the preview map, and receive the grown length. For example, text length 12
            // plus 3 style items passes 15.
            FontStyleHelper.appendAttachmentItems(context, styleItems, this.pendingFontStyleItems, list, list2, length, previewMap, getMessengerInst());
            if (!CollectionUtils.isListEmpty(styleItems)) {
                sendMessageParamBean.setMsgType(17);
                if (fontStyle == null) {
                    fontStyle = ZMsgProtos.FontStyle.newBuilder().addAllItem(styleItems).build();
                } else {
                    fontStyle = fontStyle.toBuilder().addAllItem(styleItems).build();
                }
            }
            if (fontStyle != null) {
                sendMessageParamBean.setFontStyle(fontStyle);
            }
            if (!CollectionUtils.isListEmpty(atInfoItems)) {
                ZMsgProtos.AtInfoList.Builder newBuilder5 = ZMsgProtos.AtInfoList.newBuilder();
                newBuilder5.addAllAtInfoItem(atInfoItems);
                sendMessageParamBean.setAtInfoList(newBuilder5.build());
            }
            // App previews are always attached, but raise the type to 17 only outside E2E.
            if (list3 != null && !list3.isEmpty()) {
                if (!this.isE2E) {
                    sendMessageParamBean.setMsgType(17);
                }
                sendMessageParamBean.setChatAppMsgPreviews(list3);
            }
            if (this.threadMessageItem != null) {
                ZMsgProtos.CommentInfo.Builder newBuilder6 = ZMsgProtos.CommentInfo.newBuilder();
                newBuilder6.setThrId(this.threadMessageItem.messageId);
                newBuilder6.setThrTime(this.threadMessageItem.serverSideTime);
                newBuilder6.setThrOwnerJid(this.threadMessageItem.fromJid);
                sendMessageParamBean.setCommentInfo(newBuilder6.build());
            }
            if (fileCount <= 0 || imageCount <= 0) {
                if (fileCount > 0) {
                    sendMessageParamBean.setMsgType(17);
                }
            } else {
                sendMessageParamBean.setMsgType(17);
            }

            //////////////////////////////////////////////////////////////////////////////////////////
            //就是这里  消息的真正发送出去的这块
            //the message is sent by this method.
            //////////////////////////////////////////////////////////////////////////////////////////
            String sendMessage = zoomMessenger.sendMessage(sendMessageParamBean, true);
            // An empty id means the messenger did not send. In that case there is no listener call
            // or draft cleanup.
            if (StringUtils.isEmptyOrNull(sendMessage)) {
                return false;
            }
            // Only sends made after a policy match carry an event to report.
            if (builder != null) {
                DlpHelper.reportMessageSent(builder, sendMessage, getMessengerInst());
            }
            // Thread replies are reported as comments with the root message id, and other sends as
            // plain messages.
            if (this.chatInputListener != null) {
                MMMessageItem item = this.threadMessageItem;
                if (item != null) {
                    this.chatInputListener.onCommentSent(this.sessionId, item.messageId, sendMessage);
                } else {
                    this.chatInputListener.onMessageSent(this.sessionId, sendMessage);
                }
            }
            // A scheduled draft is deleted once its content has been sent, and its id is cleared
            // so later sends do not repeat the deletion.
            if (!StringUtils.isEmptyOrNull(this.scheduledDraftId)) {
                DraftMessageMgr draftMessageMgr = zoomMessenger.getDraftMessageMgr();
                if (draftMessageMgr != null) {
                    draftMessageMgr.deleteScheduledMessage(this.scheduledDraftId);
                    this.scheduledDraftId = "";
                }
            }
            return true;
        }
    }

    @Override
    public int getFileStorageMode() {
        // onClickTakePhoto consults the view model's canTakePhoto only in this mode.
        return 0;
    }

    @Override
    protected boolean isAutoPreviewEnabled() {
        return false;
    }

    @Override
    protected void onLayoutChanged(ViewGroup viewGroup, boolean z, boolean z2) {
    }

    @Override
    public void onMessageRead(ZoomMessage zoomMessage) {
    }

    @Override
    protected void onViewAttached(View view) {
    }

    @Override
    public boolean canShowMessageItem(MMMessageItem mMMessageItem) {
        return true;
    }

    @Override
    public void onResetInput() {

    }
}
