/*
 * Chat input panel for in-meeting chat: it builds outgoing text, image, video and file messages,
 * chooses the recipient, and keeps the input state in step with conference events. Sends enter
 * through sendMessageFromEditor or sendTextMessage and pass the DLP check in
 * sendMessageWithAttachments. They end in sendMessageInternal, sendImage or sendVideoFile, which
 * fill a SendMessageParamBean and hand it to the meeting messenger. The selectedAttendee field is
 * shared state: sends read it to choose the direct receiver and chat message type, while the user
 * join, leave, rename and incoming-message handlers rewrite it. Conference UI commands reach the
 * fragment through the nested ChatUiListener, registered in onViewCreated and unregistered in
 * onDestroyView, and most handlers defer their work through the event task manager.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.model.MessageActionType;
import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.model.msg.MeetingMessengerInst;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.mm.EmbeddedFileIntegrationMgr;
import com.belrozo.videobox.ptapp.mm.MentionGroupMgr;
import com.belrozo.videobox.ptapp.mm.SendMessageParamBean;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.CommandEditText;
import com.belrozo.videobox.view.ConfChatAttendeeItem;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMThreadsRecyclerView;
import com.belrozo.videobox.view.mm.MMZoomGroup;
import com.belrozo.videobox.view.mm.sticker.stickerV2.GiphyPreviewFragment;
import com.belrozo.videobox.view.mm.sticker.stickerV2.MeetingGiphyPreviewFragment;
import com.belrozo.videobox.view.mm.sticker.stickerV2.MeetingStickerInputFragment;
import com.belrozo.videobox.view.mm.sticker.stickerV2.StickerInputViewFragment;
import com.belrozo.videobox.viewmodel.MMFileStorageViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import us.zoom.core.data.FileInfo;
import us.zoom.core.data.emoji.CommonEmoji;
import us.zoom.core.event.EventAction;
import us.zoom.core.event.IUIElement;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.AtAllPermissionUtils;
import us.zoom.proguard.AttendeeSelectorLauncher;
import us.zoom.proguard.BuddyNameUtils;
import us.zoom.proguard.ChatAppMenuAdapter;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.ChatMessageDeletedInfo;
import us.zoom.proguard.ChatMessageSentListener;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ClassificationColors;
import us.zoom.proguard.ColorUtils;
import us.zoom.proguard.CommandPopupWindow;
import us.zoom.proguard.ConfChatOptionProvider;
import us.zoom.proguard.ConfChatStateUtils;
import us.zoom.proguard.ConfCmdStatus;
import us.zoom.proguard.ConfInstance;
import us.zoom.proguard.ConfMultiInstManager;
import us.zoom.proguard.ConfNavContextProvider;
import us.zoom.proguard.ConfStateUtils;
import us.zoom.proguard.ConfUICommand;
import us.zoom.proguard.ConfUIListenerRegistry;
import us.zoom.proguard.ConfUIProxy;
import us.zoom.proguard.ConfUserListProvider;
import us.zoom.proguard.ContextMenuClickListener;
import us.zoom.proguard.DlpReportUtils;
import us.zoom.proguard.EmojiUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FileCopyUtils;
import us.zoom.proguard.FileRestrictionHelper;
import us.zoom.proguard.FileRestrictionProvider;
import us.zoom.proguard.FontStyleUtils;
import us.zoom.proguard.LegalNoticeDialog;
import us.zoom.proguard.ListUtils;
import us.zoom.proguard.LogBuilderFactory;
import us.zoom.proguard.MeetChatFilter;
import us.zoom.proguard.MeetChatMessageListener;
import us.zoom.proguard.MeetChatParentFragment;
import us.zoom.proguard.MeetChatUtils;
import us.zoom.proguard.MeetingCommandPopup;
import us.zoom.proguard.MentionItem;
import us.zoom.proguard.MenuTitleUtils;
import us.zoom.proguard.MessageActionUtils;
import us.zoom.proguard.MessageSecurityUtil;
import us.zoom.proguard.MessengerEvent;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext2;
import us.zoom.proguard.NetworkUtils;
import us.zoom.proguard.PermissionUtils;
import us.zoom.proguard.SelectedImageInfo;
import us.zoom.proguard.SendDataInfo;
import us.zoom.proguard.SessionJidUtils;
import us.zoom.proguard.SimpleMessageDialog;
import us.zoom.proguard.SoftKeyboardUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.TrackingUtils;
import us.zoom.proguard.UserEventData;
import us.zoom.proguard.VideoThumbnailUtils;
import us.zoom.proguard.WebinarChatUtils;
import us.zoom.proguard.ZMDialogHelper;
import us.zoom.proguard.ZMMenuDialog;
import us.zoom.proguard.ZmAlertDialog;
import us.zoom.proguard.ZmCollectionsUtils;
import us.zoom.proguard.ZmFileUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;

/**
 * Subclasses supply refreshUserList, refreshChatState, refreshSelectedAttendeeUI and
 * onConfContextReady. onConfContextReady runs at the end of onActivityCreated, after the session
 * and input state are set up, and only when a default conference context exists.
 */
public abstract class ConfChatInputFragment extends MMChatInputFragment implements MeetChatMessageListener {
   private static final String TAG = "ZmMeetingChatInputFragment";
   /**
    * Same limit that getMaxInputLength returns. Mention entries whose end reaches it are dropped
    * when the at-info lists are built.
    */
   public static final int MAX_INPUT_LENGTH = 1024;
   /**
    * Request code passed to the attendee selector in onViewClicked; onActivityResult uses it to
    * pick out the chosen attendee.
    */
   private static final int WEBINAR_BUDDY_REQUEST_CODE = 10;
   /**
    * Filled once in the static block at the end of the class. The same set is passed to both
    * register and unregister, so the two calls stay in step.
    */
   private static final HashSet<ZmConfUICmdType> UI_CMD_TYPES = new HashSet<>();
   /**
    * Created on first registration and reused afterwards with a new target.
    */
   @Nullable
   private ConfChatInputFragment.ChatUiListener chatUiListener;
   /**
    * Set from initChatBuddyPanel only when the panel is visible; otherwise it keeps its initial
    * true.
    */
   protected boolean buddyPanelEnabled = true;
   @Nullable
   protected ZmLegelNoticeQuestionPanel legalNoticePanel;
   /**
    * Current chat recipient. A non-empty guid marks a direct message to one user; otherwise nodeID
    * selects a group target. Node 0 is the everyone item built by resetSelectedAttendee, and nodes
    * 2 and 3 get special checks in clearInvalidAttendee and the send paths. Null means no target
    * has been picked.
    */
   @Nullable
   protected ConfChatAttendeeItem selectedAttendee;
   /**
    * When true, a current user in silent mode can neither send nor see the send button; see
    * isSendDisabled and canShowSendButton.
    */
   protected boolean silentModeRestrictsSend = true;
   @Nullable
   protected TextView sendLabel;
   @Nullable
   protected TextView currentItemText;
   @Nullable
   protected View channelBuddyPanel;
   @Nullable
   protected View channelBuddyView;
   @Nullable
   protected View legalNoticeView;
   /**
    * Both views are set in initChatBuddyPanel. onActivityResult hides the layout directly, so
    * initChatBuddyPanel must have run before an attendee result comes back.
    */
   protected View disabledAlertLayout;
   protected TextView disabledAlertText;
   /**
    * Guards the one-time refreshSelectedAttendeeUI call made on the buddy panel's first layout
    * pass.
    */
   protected boolean layoutInitialized = false;

   public ConfChatInputFragment() {
   }

   /**
    * Shows the legal notice dialog only when both resource ids from getLegalNoticeResIds are
    * non-zero. Index 0 is the same id that updateLegalNoticePanel uses for the inline panel text.
    * The value 3 passed here is also the key that refreshLegalNotice uses to find an open dialog.
    */
   private void showLegalNoticeDialog() {
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         int[] legalNoticeInfo = ConfChatStateUtils.getLegalNoticeResIds();
         if (legalNoticeInfo[0] != 0 && legalNoticeInfo[1] != 0) {
            LegalNoticeDialog.show(activity.getSupportFragmentManager(), 3, legalNoticeInfo[0], legalNoticeInfo[1]);
         }
      }
   }

   /**
    * Reconciles the selected direct recipient with the live user list by GUID. When the user with
    * that GUID now has a different node id, the attendee is rebuilt from the user's current name,
    * node and GUID, and the UI refreshes without animation. Example: the stored nodeID is 16 but
    * the list reports 32 for the same GUID, so a new item with node 32 replaces it. Group targets
    * without a GUID, and users no longer in the list, are left as they are.
    */
   private void updateSelectedAttendeeNode() {
      ConfChatAttendeeItem attendee = this.selectedAttendee;
      if (attendee != null && !StringUtils.isEmptyOrNull(attendee.guid)) {
         CmmUserList userList = ConfUserListProvider.getUserList();
         if (userList != null) {
            CmmUser user = userList.getUserByGuid(this.selectedAttendee.guid);
            if (user != null) {
               long nodeId = user.getNodeId();
               if (this.selectedAttendee.nodeID != nodeId) {
                  this.selectedAttendee = new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(), user.getUserGUID(), -1);
                  this.refreshSelectedAttendeeUI(false);
               }
            }
         }
      }
   }

   /**
    * Re-shows the legal notice only when a dialog with key 3 is already open, so a notice change
    * updates an open dialog without popping up a new one.
    */
   private void refreshLegalNotice() {
      if (this.getActivity() != null) {
         if (LegalNoticeDialog.find(this.getActivity().getSupportFragmentManager(), 3) != null) {
            this.showLegalNoticeDialog();
         }
      }
   }

   /**
    * Routes each picked path by kind. Content URIs are checked by their resolved MIME type: a type
    * starting with video/ goes to sendFileUri, and anything else, including an unknown type, goes
    * to sendImageUri with the temp folder. Plain paths use the extension-based video check: videos
    * go to sendFilePath and the rest to sendImagePath with the sendDirectly flag. Null or empty
    * lists do nothing.
    */
   private void onPhotosPicked(List<String> paths, boolean sendDirectly) {
      ZMLog.d(TAG, "onResultChoosePhoto() called");
      if (paths != null && !paths.isEmpty()) {
         int size = paths.size();

         for (int i = 0; i < size; ++i) {
            String path = paths.get(i);
            if (path.startsWith("content:")) {
               Uri uri = Uri.parse(path);
               String mimeType = ZmFileUtils.getMimeType(VideoBoxApplication.getNonNullInstance(), uri);
               if (!StringUtils.isEmptyOrNull(mimeType) && mimeType.startsWith("video/")) {
                  this.sendFileUri(uri);
               } else {
                  this.sendImageUri(uri, this.getTempFileDir());
               }
            } else if (ZmMimeTypeUtils.isVideoFile(path)) {
               this.sendFilePath(path);
            } else {
               this.sendImagePath(path, sendDirectly);
            }
         }
      }
   }

   /**
    * Builds the meet-compatible reply text, or null when either part is empty. Quoted text longer
    * than 20 characters is cut to its first 20 plus three dots. Example: quoting the 26 letters a
    * to z with the reply ok gives Replying to "abcdefghijklmnopqrst...", a blank line, then ok.
    */
   private String buildReplyQuote(String quotedText, String replyText) {
      return !StringUtils.isEmptyOrNull(quotedText) && !StringUtils.isEmptyOrNull(replyText) ? String.format("Replying to \"%1$s\" \n\n %2$s", quotedText.length() > 20 ? quotedText.substring(0, 20) + "..." : quotedText, replyText) : null;
   }

   /**
    * Deferred through pushLater, so the refresh runs when the fragment is available as a UI
    * element. The parent's disabled state is refreshed before this fragment's chat state.
    */
   private void onChatDisableChange() {
      ZMLog.i(TAG, "sinkChatDisableChange");
      this.getNonNullEventTaskManagerOrThrowException().pushLater("sinkChatDisableChange", new EventAction("sinkChatDisableChange") {
         @Override
         public void run(@NonNull IUIElement element) {
            if (element instanceof ConfChatInputFragment) {
               if (ConfChatInputFragment.this.getParentFragment() instanceof MeetChatParentFragment) {
                  ((MeetChatParentFragment) ConfChatInputFragment.this.getParentFragment()).refreshChatDisabledState();
               }

               ConfChatInputFragment.this.refreshChatState();
            }
         }
      });
   }

   /**
    * Only E2EE meetings schedule a chat state refresh; for other meetings the event is ignored.
    */
   private void onE2eeArchiveChange() {
      ZMLog.i(TAG, "sinkE2EEArchiveChange");
      IDefaultConfContext confContext = ConfMultiInstManager.getInstance().getDefaultConfContext();
      if (confContext != null && confContext.isE2EEncMeeting()) {
         this.getNonNullEventTaskManagerOrThrowException().pushLater("sinkE2eeArchiveChange", new EventAction("sinkE2eeArchiveChange") {
            @Override
            public void run(@NonNull IUIElement element) {
               if (element instanceof ConfChatInputFragment) {
                  ((ConfChatInputFragment) element).refreshChatState();
               }
            }
         });
      }
   }

   /**
    * The inline panel updates at once, while re-showing an already open legal notice dialog is
    * deferred through pushLater.
    */
   private void onRefreshChatLegalNotice() {
      this.updateLegalNoticePanel();
      this.getNonNullEventTaskManagerOrThrowException().pushLater("sinkRefreshChatLegalNotice", new EventAction() {
         @Override
         public void run(@NonNull IUIElement element) {
            if (element instanceof ConfChatInputFragment) {
               ((ConfChatInputFragment) element).refreshLegalNotice();
            }
         }
      });
   }

   /**
    * Applies a rename to the selected recipient when its nodeID matches userId, refreshing with
    * animation. It also refreshes the sender name shown for that user's meeting jid in the message
    * list. Users that cannot be found by id are ignored.
    */
   protected void onUserRenamed(long confInstType, long userId) {
      CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(userId);
      if (user != null) {
         ConfChatAttendeeItem attendee = this.selectedAttendee;
         if (attendee != null && attendee.nodeID == userId) {
            attendee.name = user.getScreenName();
            this.refreshSelectedAttendeeUI(true);
         }

         ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
         if (zoomMessenger != null) {
            String userJid = zoomMessenger.getZoomMeetUserJid(user.getConfUserID());
            MMThreadsRecyclerView recyclerView = this.getThreadsRecyclerView();
            if (recyclerView != null) {
               recyclerView.refreshSenderName(userJid);
            }
         }
      }
   }

   /**
    * Reads sessionId, isAnnounceMent and threadId from the arguments. It stops early, leaving the
    * input uninitialised, if the arguments, session id, messenger or session are missing. With a
    * threadId, the thread root message becomes threadItem and isThreadReply is set. Session init,
    * draft attach, view refresh and input state then run in that order, and onConfContextReady
    * comes last.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Bundle arguments = this.getArguments();
      if (arguments == null) {
         return;
      }

      this.sessionId = arguments.getString("sessionId");
      this.isAnnouncement = arguments.getBoolean("isAnnounceMent");
      if (TextUtils.isEmpty(this.sessionId)) {
         return;
      }

      String threadId = arguments.getString("threadId");
      ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
      if (zoomMessenger == null) {
         return;
      }

      ZoomChatSession session = zoomMessenger.getSessionById(this.sessionId);
      if (session == null) {
         return;
      }

      if (!TextUtils.isEmpty(threadId)) {
         // A thread reply needs the current user; without one the whole setup stops here, not just
         // the thread part.
         if (zoomMessenger.getMyself() == null) {
            return;
         }

         ZoomMessage threadMessage = session.getMessageById(threadId);
         if (threadMessage != null) {
            boolean isMine = this.isMyMessage(threadMessage);
            this.threadItem = MMMessageItem.create(this.getMessengerInst(), this.getNavContext(), threadMessage, this.sessionId, zoomMessenger, this.isGroup, isMine, this.getContext(), this.buddyMetaInfo, null);
            if (this.threadItem != null) {
               this.isThreadReply = true;
               // For a root message of type 3, the other party of that message becomes the
               // recipient, and its node id is then reconciled with the current user list.
               if (this.threadItem.meetChatMsgType == 3) {
                  this.selectedAttendee = this.findAttendeeForMessage(this.threadItem);
                  this.updateSelectedAttendeeNode();
               }
            }
         }
      }

      // initSession receives the group flag from the session and the E2E flag from
      // MessageSecurityUtil.
      this.initSession(this.sessionId, session.isGroup(), MessageSecurityUtil.isE2ESession(this.sessionId, this.getMessengerInst()));
      this.draftHelper.attach(this.getTempFileDir(), this.draftTarget, this.sessionId, this.isGroup, this.isThreadReply);
      this.refreshInputViews();
      // Thread replies move focus to the input so typing can start at once.
      if (this.isThreadReply) {
         EditText editText = this.commandEditText;
         if (editText != null) {
            editText.requestFocus();
         }
      }

      this.initInputState();
      IDefaultConfContext confContext = ConfMultiInstManager.getInstance().getDefaultConfContext();
      if (confContext == null) {
         return;
      }

      this.onConfContextReady(confContext);
   }

   /**
    * Handles only the attendee selector result: request code 10, RESULT_OK and non-null data. A
    * returned attendee replaces selectedAttendee and hides the disabled alert. The recipient UI is
    * refreshed even when the extra is missing.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == WEBINAR_BUDDY_REQUEST_CODE && resultCode == -1 && data != null) {
         ConfChatAttendeeItem attendee = (ConfChatAttendeeItem) data.getSerializableExtra("EXTRA_WEBINAR_BUDDY");
         if (attendee != null) {
            this.selectedAttendee = attendee;
            this.disabledAlertLayout.setVisibility(8);
         }

         this.refreshSelectedAttendeeUI(false);
      }
   }

   /**
    * Pairs with the registration made in onViewCreated.
    */
   @Override
   public void onDestroyView() {
      this.unregisterUiListener();
      super.onDestroyView();
   }

   /**
    * Chat state is recomputed on each resume.
    */
   @Override
   public void onResume() {
      super.onResume();
      this.refreshChatState();
   }

   /**
    * Registers the UI listener after the base view setup; onDestroyView removes it again.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ZMLog.d(TAG, "onViewCreated");
      this.registerUiListener();
   }

   /**
    * Handles a batch of joined users in up to three steps. Webinars schedule a current-item
    * refresh. In a breakout room, a copy of the list goes to a deferred selectModeratorAttendee
    * call. Otherwise each joining guest gets a system message inserted into the chat list, and the
    * selected recipient's node id is reconciled later. The copy keeps the deferred action
    * independent of later changes to the caller's list.
    */
   private void onUsersJoin(List<UserEventData> users) {
      if (ConfStateUtils.isWebinar()) {
         this.getNonNullEventTaskManagerOrThrowException().push("sinkRefreshWebniarCurrentItem", new EventAction("sinkRefreshWebniarCurrentItem") {
            @Override
            public void run(@NonNull IUIElement element) {
               if (element instanceof ConfChatInputFragment) {
                  ((ConfChatInputFragment) element).onWebinarCurrentItemRefresh();
               } else {
                  ErrorReporter.reportMessage("ConfChatFragment onUsersJoin");
               }
            }
         });
      }

      if (ConfStateUtils.isInBreakoutRoom()) {
         final List<UserEventData> joinedUsers = new ArrayList<>(users);
         this.getNonNullEventTaskManagerOrThrowException().pushLaterAction(new EventAction() {
            @Override
            public void run(@NonNull IUIElement element) {
               if (element instanceof ConfChatInputFragment) {
                  ((ConfChatInputFragment) element).selectModeratorAttendee(joinedUsers);
               } else {
                  ErrorReporter.reportMessage("ConfChatFragment onUsersJoin");
               }
            }
         });
      } else {
         ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
         if (zoomMessenger != null) {
            ZoomChatSession session = zoomMessenger.getSessionById(zoomMessenger.getSeesionID());
            if (session != null) {
               // The loop condition also stops at once for a null or empty list.
               for (int i = 0; !ZmCollectionsUtils.isEmptyList(users) && i < users.size(); ++i) {
                  CmmUser user = MeetChatUtils.getUserById(users.get(i).getUserId());
                  if (user != null && MeetChatUtils.isGuest(user)) {
                     // The system message is created through MeetChatUtils and then read back by
                     // id from the current session so it can be inserted into the list. An empty
                     // id skips the insert.
                     String messageId = MeetChatUtils.addSystemMessage(this.getString(R.string.zm_lbl_pmc_joined_guest_in_meet_chat_356328, user.getScreenName()), 64, this.getMessengerInst());
                     if (!StringUtils.isEmptyOrNull(messageId)) {
                        ZoomMessage message = session.getMessageById(messageId);
                        if (message != null) {
                           MMThreadsRecyclerView recyclerView = this.getThreadsRecyclerView();
                           if (recyclerView != null) {
                              recyclerView.insertSystemMessage(message);
                           }
                        }
                     }
                  }
               }
            }
         }

         this.getNonNullEventTaskManagerOrThrowException().pushLaterAction(new EventAction() {
            @Override
            public void run(@NonNull IUIElement element) {
               if (element instanceof ConfChatInputFragment) {
                  ((ConfChatInputFragment) element).updateSelectedAttendeeNode();
               } else {
                  ErrorReporter.reportMessage("ConfChatFragment onUsersJoin");
               }
            }
         });
      }
   }

   /**
    * Null when this fragment is not hosted by a MeetChatParentFragment, so callers must check the
    * result.
    */
   @Nullable
   private MMThreadsRecyclerView getThreadsRecyclerView() {
      if (this.getParentFragment() instanceof MeetChatParentFragment) {
         return ((MeetChatParentFragment) this.getParentFragment()).threadsRecyclerView;
      } else {
         return null;
      }
   }

   /**
    * Applies in a breakout room when the attendee chat privilege is 3. A recipient set to node 0
    * or 3 is moved to the first joined user who is a breakout moderator and is not the same user
    * as the current selection. The scan stops at the first match. Nothing changes when conference
    * instance 1 is missing or no moderator joined.
    */
   private void selectModeratorAttendee(List<UserEventData> users) {
      if (this.selectedAttendee != null && ConfStateUtils.isInBreakoutRoom() && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3) {
         long nodeId = this.selectedAttendee.nodeID;
         if (nodeId == 0L || nodeId == 3L) {
            ConfInstance confInstance = ConfMultiInstManager.getInstance().getConfInstance(1);
            if (confInstance == null) {
               return;
            }

            for (UserEventData userEvent : users) {
               if (confInstance.isSameUser(1, userEvent.getUserId(), 1, this.selectedAttendee.nodeID)) {
                  continue;
               }

               CmmUser user = ConfMultiInstManager.getInstance().getDefaultUserList().getUserById(userEvent.getUserId());
               if (user == null || !user.isBOModerator()) {
                  continue;
               }

               this.selectedAttendee = new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(), user.getUserGUID(), -1);
               this.refreshSelectedAttendeeUI(false);
               return;
            }
         }
      }
   }

   /**
    * Shows the one-time notice that attachments and text went out as separate messages. The
    * preference flag is written only when the dialog is actually shown, so a finishing activity
    * leaves it unset for the next send. Rooms get the channel wording; other group sessions and
    * one-to-one chats get the chat wording.
    */
   private void showSentSeparatelyDialog() {
      if (!PreferenceUtil.readBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", false)) {
         Activity activity = this.getActivity();
         if (activity != null) {
            boolean isRoom = false;
            if (this.isGroup) {
               ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
               if (zoomMessenger != null) {
                  ZoomGroup group = zoomMessenger.getGroupById(this.sessionId);
                  if (group != null && group.isRoom()) {
                     isRoom = true;
                  }
               }
            }

            ZmAlertDialog.Builder builder = new ZmAlertDialog.Builder(activity);
            if (isRoom) {
               builder.setMessage(R.string.zm_mm_lbl_message_sent_separately_in_channel_notification_137127);
            } else {
               builder.setMessage(R.string.zm_mm_lbl_message_sent_separately_in_chat_notification_137127);
            }

            builder.setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int which) {
               }
            });
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            if (!activity.isFinishing()) {
               PreferenceUtil.saveBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", true);
               dialog.show();
            }
         }
      }
   }

   /**
    * Posts a system message for each guest in the batch who left. Users are looked up with
    * getLeftUserById because they are no longer in the active list. Users who are not guests, or
    * who are not found, are skipped. The list must be non-null.
    */
   protected void onUsersLeft(List<UserEventData> users) {
      CmmUserList userList = ConfUserListProvider.getUserList();
      if (userList != null) {
         ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
         if (zoomMessenger != null) {
            ZoomChatSession session = zoomMessenger.getSessionById(zoomMessenger.getSeesionID());
            if (session != null) {
               for (int i = 0; i < users.size(); ++i) {
                  CmmUser leftUser = userList.getLeftUserById(users.get(i).getUserId());
                  if (leftUser != null && MeetChatUtils.isGuest(leftUser)) {
                     String messageId = MeetChatUtils.addSystemMessage(this.getString(R.string.zm_meeting_txt_pmc_guest_left_356334, leftUser.getScreenName()), 64, this.getMessengerInst());
                     if (!StringUtils.isEmptyOrNull(messageId)) {
                        ZoomMessage message = session.getMessageById(messageId);
                        if (message != null) {
                           MMThreadsRecyclerView recyclerView = this.getThreadsRecyclerView();
                           if (recyclerView != null) {
                              recyclerView.insertSystemMessage(message);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Copies or compresses each picked image into the temp folder on an IO thread, then sends the
    * resulting paths on the main thread through sendPreparedMessage. GIFs are copied unchanged as
    * .gif. PNGs are compressed to .png, and all other types, including an unknown MIME type, are
    * compressed to .jpg, with 1048576 passed to the compressor. Paths that fail, are empty, or
    * meet a null app context are dropped with only a log line. The subscription is kept in
    * disposables.
    */
   private void preprocessImagesAndSend(final MMChatInputFragment.SendMessageParams params, List<String> images) {
      // Working copy of the image info map. Entries are added under the new temp paths, so the
      // send can still find the info for a rewritten path.
      final LinkedHashMap<String, SelectedImageInfo> imageInfos = new LinkedHashMap<>(this.imageInfoMap);
      // fromArray with a single list argument emits that list as one item, so apply runs once over
      // all paths.
      Disposable disposable = Observable.fromArray(images).flatMap(new Function<List<String>, ObservableSource<List<String>>>() {
         @Override
         public ObservableSource<List<String>> apply(@NonNull List<String> paths) throws Exception {
            ArrayList<String> processed = new ArrayList<>();

            for (String path : paths) {
               // Size before this path is handled. If the list has grown afterwards, a temp file
               // was produced for this path.
               int size = processed.size();
               if (StringUtils.isEmptyOrNull(path)) {
                  continue;
               }

               Context context = ZmBaseApplication.getAppContext();
               if (context == null) {
                  continue;
               }

               String extension = "png";
               if (path.startsWith("content://")) {
                  Uri uri = Uri.parse(path);
                  String mimeType = ZmFileUtils.getMimeType(context, uri);
                  if (!StringUtils.isEmptyOrNull(mimeType) && "image/gif".equals(mimeType)) {
                     String tempPath = AppUtil.createTempFile("pic", ConfChatInputFragment.this.getTempFileDir(), "gif");
                     if (ZmFileUtils.copyUriToFile(context, uri, tempPath)) {
                        processed.add(tempPath);
                     } else {
                        ZMLog.d(TAG, "preprocessImages, gif copyFileFromUri failed!");
                     }
                  } else {
                     if (!"image/png".equals(mimeType)) {
                        extension = "jpg";
                     }

                     String tempPath = AppUtil.createTempFile("pic", ConfChatInputFragment.this.getTempFileDir(), extension);
                     if (EmojiUtils.compressImageFromUri(context, uri, tempPath, 1048576)) {
                        processed.add(tempPath);
                     } else {
                        ZMLog.d(TAG, "preprocessImages, compressImageFromUri failed!");
                     }
                  }
               } else {
                  String mimeType = EmojiUtils.getMimeType(path);
                  if ("image/gif".equals(mimeType)) {
                     String tempPath = AppUtil.createTempFile("pic", ConfChatInputFragment.this.getTempFileDir(), "gif");
                     if (FileCopyUtils.copyFile(path, tempPath)) {
                        processed.add(tempPath);
                     } else {
                        ZMLog.d(TAG, "preprocessImages, copyFile failed!");
                     }
                  } else {
                     if (!"image/png".equals(mimeType)) {
                        extension = "jpg";
                     }

                     String tempPath = AppUtil.createTempFile("pic", ConfChatInputFragment.this.getTempFileDir(), extension);
                     if (EmojiUtils.compressImage(path, tempPath, 1048576)) {
                        processed.add(tempPath);
                     } else {
                        ZMLog.d(TAG, "preprocessImages, compressImage failed!");
                     }
                  }
               }

               if (size != processed.size()) {
                  imageInfos.put(processed.get(size), imageInfos.get(path));
               }
            }

            return (ObservableSource) Observable.fromArray(new List[]{processed});
         }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
         @Override
         public void accept(List<String> processed) throws Exception {
            ConfChatInputFragment.this.sendPreparedMessage(params, processed, null, imageInfos);
         }
      });
      this.disposables.add(disposable);
   }

   /**
    * Prepares files for a combined send on an IO thread. Content URIs are copied into the temp
    * folder under their display name and extension, and plain paths are passed through unchanged.
    * URIs without file info, or whose copy fails, are dropped. The result is sent on the main
    * thread as the file list of sendPreparedMessage.
    */
   private void preSendMultipleFiles(final MMChatInputFragment.SendMessageParams params, List<String> files) {
      Disposable disposable = Observable.fromArray(files).flatMap(new Function<List<String>, ObservableSource<List<String>>>() {
         @Override
         public ObservableSource<List<String>> apply(@NonNull List<String> paths) throws Exception {
            ArrayList<String> processed = new ArrayList<>();

            for (String path : paths) {
               if (StringUtils.isEmptyOrNull(path)) {
                  continue;
               }

               if (path.startsWith("content://")) {
                  Uri uri = Uri.parse(path);
                  Context context = ZmBaseApplication.getAppContext();
                  FileInfo fileInfo = ZmMimeTypeUtils.getFileInfo(context, uri);
                  if (fileInfo != null) {
                     String targetPath = ZmFileUtils.createFilePath(context, ConfChatInputFragment.this.getTempFileDir(), fileInfo.getDisplayName(), fileInfo.getExt());
                     if (FileCopyUtils.copyFromUri(context, uri, targetPath)) {
                        processed.add(targetPath);
                        continue;
                     }

                     ZMLog.d(TAG, "preSendMultipleFileMessage, gif copyFileFromUri failed!");
                  }
                  continue;
               }

               processed.add(path);
            }

            return (ObservableSource) Observable.fromArray(new List[]{processed});
         }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<String>>() {
         @Override
         public void accept(List<String> processed) throws Exception {
            ConfChatInputFragment.this.sendPreparedMessage(params, null, processed, null);
         }
      });
      this.disposables.add(disposable);
   }

   /**
    * Refuses more than 9 images with a dialog and returns false. Otherwise it starts the
    * asynchronous preprocessing and returns true before anything is sent. An empty or null list
    * returns false.
    */
   private boolean sendPickedImages(MMChatInputFragment.SendMessageParams params, List<String> images) {
      if (!ZmCollectionsUtils.isEmpty((Collection) images)) {
         if (images.size() > 9) {
            SimpleMessageDialog.newInstance(this.getString(R.string.zm_picker_over_max_count_tips, Integer.valueOf(9))).show(this.getFragmentManager(), SimpleMessageDialog.class.getName());
            return false;
         }

         this.preprocessImagesAndSend(params, new ArrayList<>(images));
         return true;
      }

      return false;
   }

   /**
    * Returns true as soon as the asynchronous preparation has started; the send itself happens
    * later.
    */
   private boolean sendFileList(MMChatInputFragment.SendMessageParams params, List<String> files) {
      if (!ZmCollectionsUtils.isEmpty((Collection) files)) {
         this.preSendMultipleFiles(params, new ArrayList<>(files));
         return true;
      }

      return false;
   }

   /**
    * Final step of the combined send: passes the text, robot jid and send type from params, plus
    * the prepared lists, into sendMessageWithAttachments. On success onMessageSendDone runs at
    * once. The callback clears the input and finishes the send when a result of 2 is reported.
    */
   private boolean sendPreparedMessage(MMChatInputFragment.SendMessageParams params, List<String> images, List<String> files, LinkedHashMap<String, SelectedImageInfo> imageInfos) {
      MMChatInputFragment.SendCallback callback = new MMChatInputFragment.SendCallback() {
         @Override
         public void onResult(int result) {
            if (result == 2) {
               EditText editText = ConfChatInputFragment.this.commandEditText;
               if (editText != null) {
                  editText.setText("");
               }

               ConfChatInputFragment.this.onMessageSendDone();
            }
         }
      };
      if (this.sendMessageWithAttachments(params.text, params.robotJid, params.sendMsgType, images, files, callback, imageInfos)) {
         this.onMessageSendDone();
         return true;
      }

      return false;
   }

   /**
    * Shown when the DLP check returns level 2. Confirming sends through sendCheckedMessage and
    * clears the input on success; this path does not go through onSendResult. Cancelling does
    * nothing. Without a ZMActivity no dialog appears and the message is not sent.
    */
   private void showDlpPromptDialog(CharSequence text, String robotJid, CommandEditText.SendMsgType type, List<String> images, List<String> files, LinkedHashMap<String, SelectedImageInfo> imageInfos) {
      Activity activity = this.getActivity();
      if (activity instanceof ZMActivity) {
         String message = activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192);
         ZMDialogHelper.showConfirmDialog((ZMActivity) activity, activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991), message, R.string.zm_btn_send, R.string.zm_btn_cancel, true, (dialogInterface, which) -> {
            ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
               return;
            }

            if (this.sendCheckedMessage(text, robotJid, type, images, files, zoomMessenger, imageInfos)) {
               EditText editText = this.commandEditText;
               if (editText != null) {
                  editText.setText("");
               }
            }
         }, (dialogInterface, which) -> {
         });
      }
   }

   /**
    * Edit counterpart of the prompt: confirming passes all prepared edit data on to editMessage,
    * and cancelling drops the edit.
    */
   private void showDlpEditPromptDialog(CharSequence text, ZoomChatSession session, String messageGuid, String targetSessionId, boolean isE2E, boolean skipCheck, String fakeBody, List<ZMsgProtos.AtInfoItem> atInfoItems, boolean atAll, ArrayList<ZMsgProtos.FontStyleItem> extraStyleItems, ArrayList<ZMsgProtos.FontStyleItem> styleItems) {
      Activity activity = this.getActivity();
      if (activity instanceof ZMActivity) {
         String message = activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192);
         ZMDialogHelper.showConfirmDialog((ZMActivity) activity, activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991), message, R.string.zm_btn_send, R.string.zm_btn_cancel, true, (dialogInterface, which) -> {
            this.editMessage(session, text.toString(), messageGuid, targetSessionId, isE2E, skipCheck, fakeBody, atInfoItems, atAll, extraStyleItems, styleItems);
         }, (dialogInterface, which) -> {
         });
      }
   }

   /**
    * Recolours the input panel and its controls for dark mode; in light mode, or without an
    * activity, it does nothing. Each view is null-checked because the buddy panel and alert views
    * exist only after initChatBuddyPanel has inflated them.
    */
   void applyDarkTheme() {
      if (this.isDarkMode) {
         Activity activity = this.getActivity();
         if (activity != null) {
            if (this.inputPanel != null) {
               this.inputPanel.setBackgroundColor(this.getResources().getColor(ColorUtils.getThemeColorRes(R.color.zm_white)));
            }

            if (this.channelBuddyView != null) {
               // sendLabel is looked up here from the buddy view, not in initChatBuddyPanel, so it
               // stays null unless dark mode is applied.
               this.sendLabel = (TextView) this.channelBuddyView.findViewById(R.id.txtSendLabel);
            }

            if (this.sendLabel != null) {
               this.sendLabel.setTextColor(this.getResources().getColor(ColorUtils.getThemeColorRes(R.color.zm_v2_txt_primary)));
            }

            if (this.currentItemText != null) {
               this.currentItemText.setTextColor(this.getResources().getColor(ColorUtils.getThemeColorRes(R.color.zm_v2_btn_txt_blue_normal)));
            }

            if (this.legalNoticeView != null) {
               this.legalNoticeView.setBackgroundColor(this.getResources().getColor(ColorUtils.getThemeColorRes(R.color.zm_white)));
            }

            if (this.channelBuddyPanel != null) {
               this.channelBuddyPanel.setBackgroundColor(this.getResources().getColor(ColorUtils.getThemeColorRes(R.color.zm_white)));
            }

            if (this.inputBackgroundView != null) {
               this.inputBackgroundView.setBackground(activity.getDrawable(R.drawable.zm_chat_input_round_rect_bg_dark));
            }

            if (this.commandEditText != null) {
               this.commandEditText.setBackground(activity.getDrawable(R.drawable.zm_edit_text_dark));
               this.commandEditText.setTextColor(activity.getColor(ColorUtils.getThemeColorRes(R.color.zm_v2_txt_primary)));
               this.commandEditText.setHintTextColor(activity.getColor(ColorUtils.getThemeColorRes(R.color.zm_v2_chat_input_hint_color)));
            }

            if (this.sendButton != null) {
               this.sendButton.setImageResource(R.drawable.zm_mm_btn_send_dark);
            }

            if (this.emojiButton != null) {
               this.emojiButton.setImageResource(ColorUtils.getThemeDrawableRes(this.isDarkMode, R.drawable.zm_mm_emoji_btn));
            }

            if (this.moreButton != null) {
               this.moreButton.setImageResource(R.drawable.zm_mm_more_btn_dark);
            }

            if (this.attachmentRecyclerView != null) {
               this.attachmentRecyclerView.setBackgroundColor(this.getResources().getColor(ColorUtils.getThemeColorRes(R.color.zm_white)));
            }

            if (this.bottomPanel != null) {
               this.bottomPanel.setBackgroundColor(this.getResources().getColor(ColorUtils.getThemeColorRes(R.color.zm_white)));
            }

            if (this.disabledAlertLayout != null) {
               this.disabledAlertLayout.setBackgroundColor(this.getResources().getColor(ColorUtils.getThemeColorRes(R.color.zm_white)));
            }

            if (this.disabledAlertText != null) {
               this.disabledAlertText.setBackgroundColor(this.getResources().getColor(ColorUtils.getThemeColorRes(R.color.zm_white)));
               this.disabledAlertText.setTextColor(this.getResources().getColor(ColorUtils.getThemeColorRes(R.color.zm_v2_txt_primary)));
            }
         }
      }
   }

   /**
    * Sends one image on its own through onPhotosPicked with sendDirectly false. It then clears the
    * pending images and their info, refreshes the send button and attachment views, and hides the
    * preview panel. Returns false only for an empty path.
    */
   private boolean sendSingleImage(String path) {
      if (StringUtils.isEmptyOrNull(path)) {
         return false;
      } else {
         this.onPhotosPicked(ListUtils.asList(path), false);
         this.pendingImages.clear();
         this.imageInfoMap.clear();
         this.refreshSendButton();
         this.refreshAttachmentViews();
         ViewGroup previewPanel = this.imagePreviewPanel;
         if (previewPanel != null) {
            previewPanel.setVisibility(8);
         }

         return true;
      }
   }

   private boolean sendSingleFilePath(String path) {
      if (StringUtils.isEmptyOrNull(path)) {
         return false;
      } else {
         if (path.startsWith("content://")) {
            this.sendFileUri(Uri.parse(path));
         } else {
            this.sendFilePath(path);
         }

         this.pendingFiles.clear();
         this.refreshSendButton();
         this.refreshAttachmentViews();
         if (this.filesAdapter != null) {
            this.filesAdapter.clearAll();
         }

         return true;
      }
   }

   /**
    * Gatekeeper for text and combined sends. It refuses when a thread reply cannot be posted to
    * its thread or the chat cannot send, when there is no context, when the text is blank and both
    * lists are empty, or when the messenger is missing. With DLP enabled, the text is checked
    * against the selected recipient's name. Level 2 opens a confirm dialog and level 3 a block
    * dialog, and both return false for now; other levels send. onSendResult receives the outcome.
    */
   @Override
   public boolean sendMessageWithAttachments(CharSequence text, String robotJid, CommandEditText.SendMsgType type, List<String> images, List<String> files, MMChatInputFragment.SendCallback callback, LinkedHashMap<String, SelectedImageInfo> imageInfos) {
      if (this.isThreadReply) {
         if (!this.canReplyThread(this.threadItem)) {
            return false;
         }
      } else if (!this.canSendMessage()) {
         return false;
      }

      if (this.getContext() == null) {
         return false;
      }

      if (StringUtils.isBlankText(text) && ZmCollectionsUtils.isEmptyList(images) && ZmCollectionsUtils.isEmptyList(files)) {
         return false;
      }

      ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
      if (zoomMessenger == null) {
         return false;
      }

      boolean sent;
      if (ConfMultiInstManager.getInstance().getDefaultConfInst().isMyDlpEnabled()) {
         ConfChatAttendeeItem attendee = this.selectedAttendee;
         // An empty receiver name is used when no recipient is selected.
         String receiverName = attendee != null ? attendee.name : "";
         ConfAppProtos.DLPCheckResult result = ConfMultiInstManager.getInstance().getDefaultConfInst().dlpCheckAndReport(text.toString(), receiverName);
         // A missing check result blocks the send.
         if (result == null) {
            return false;
         }

         int level = result.getLevel();
         boolean handled = true;
         if (level == 2) {
            this.showDlpPromptDialog(text, robotJid, type, images, files, imageInfos);
         } else if (level == 3) {
            this.showDlpBlockDialog();
         } else {
            handled = false;
         }

         if (handled) {
            return false;
         }

         sent = this.sendCheckedMessage(text, robotJid, type, images, files, zoomMessenger, imageInfos);
      } else {
         sent = this.sendCheckedMessage(text, robotJid, type, images, files, zoomMessenger, imageInfos);
      }

      this.onSendResult(sent);
      return sent;
   }

   private void showDlpBlockDialog() {
      Activity activity = this.getActivity();
      if (activity instanceof ZMActivity) {
         String message = activity.getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192);
         ZMDialogHelper.showOkDialog((ZMActivity) activity, activity.getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991), message, R.string.zm_btn_ok, true, (dialogInterface, which) -> {
         });
      }
   }

   /**
    * Entry point from the editor. When file-and-text messages are enabled and the chat is not E2E,
    * text and attachments go out together as one message. Otherwise attachments and text are sent
    * as separate messages. images and files must be non-null lists.
    */
   @Override
   public boolean sendMessageFromEditor(CommandEditText editText, List<String> images, List<String> files, List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
      if (editText == null) {
         return false;
      }

      // isCommandCopied, set by the copy-message action, is passed inverted when the send type is
      // decided.
      CommandEditText.SendMsgType type = editText.getSendMsgType(this.sessionId, !this.isCommandCopied);
      List<MentionItem> robotMentions = editText.getMentionItems(1);
      // Only the first robot mention supplies the robot jid; without one it is empty.
      String robotJid = !robotMentions.isEmpty() ? robotMentions.get(0).getJid() : "";
      MMChatInputFragment.SendMessageParams params = new MMChatInputFragment.SendMessageParams(editText.getText(), robotJid, type);
      boolean isTextEmpty = StringUtils.isEmptyOrNull(StringUtils.trim(editText.getText().toString()));
      boolean isE2EChat = MeetingMessengerInst.getInstance().isE2EChat(this.sessionId);
      if (this.isFileAndTextMsgEnabled() && !isE2EChat) {
         // recordPendingImages runs before any of the early returns below.
         this.recordPendingImages(images, isTextEmpty);
         boolean singleImage = images.size() == 1 && isTextEmpty;
         boolean singleFile = files.size() == 1 && isTextEmpty;
         // Nothing to send counts as success here, unlike in sendMessageWithAttachments.
         if (ZmCollectionsUtils.isEmpty((Collection) files) && isTextEmpty && ZmCollectionsUtils.isEmpty((Collection) images)) {
            return true;
         }

         // Example: one image with blank text sends that image alone and skips the combined path.
         if (singleImage) {
            return this.sendSingleImage(images.get(0));
         }

         if (singleFile) {
            return this.sendSingleFilePath(files.get(0));
         }

         ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
         if (zoomMessenger == null) {
            return false;
         }

         // Images take precedence: files are checked and sent only when the image list is empty.
         boolean sent;
         if (!ZmCollectionsUtils.isEmpty((Collection) images)) {
            // Each path must pass the file type rule, the external contact size limit in
            // one-to-one chats, and the general size limit. The first failure shows its error and
            // returns false.
            for (String path : images) {
               if (!FileRestrictionProvider.getInstance().isFileAllowed(this.getActivity(), this.sessionId, path, false)) {
                  return false;
               }

               if (!this.isGroup) {
                  ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(this.sessionId);
                  if (buddy != null && buddy.isExternalContact() && !FileRestrictionProvider.getInstance().isExternalFilePathSizeAllowed(path)) {
                     FileRestrictionProvider.getInstance().showExternalFileSizeError(this.getActivity());
                     return false;
                  }
               }

               if (!FileRestrictionProvider.getInstance().isFilePathSizeAllowed(path)) {
                  FileRestrictionProvider.getInstance().showFileSizeError(this.getActivity());
                  return false;
               }
            }

            // The first image decides the route: a video there sends the whole list as files.
            sent = ZmMimeTypeUtils.isVideoFile(images.get(0)) ? this.sendFileList(params, images) : this.sendPickedImages(params, images);
         } else if (!ZmCollectionsUtils.isEmpty((Collection) files)) {
            for (String path : files) {
               if (!FileRestrictionProvider.getInstance().isFileAllowed(this.getActivity(), this.sessionId, path, false)) {
                  return false;
               }

               if (!this.isGroup) {
                  ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(this.sessionId);
                  if (buddy != null && buddy.isExternalContact() && !FileRestrictionProvider.getInstance().isExternalFilePathSizeAllowed(path)) {
                     FileRestrictionProvider.getInstance().showExternalFileSizeError(this.getActivity());
                     return false;
                  }
               }

               if (!FileRestrictionProvider.getInstance().isFilePathSizeAllowed(path)) {
                  FileRestrictionProvider.getInstance().showFileSizeError(this.getActivity());
                  return false;
               }
            }

            sent = this.sendFileList(params, files);
         } else {
            sent = this.sendPreparedMessage(params, null, null, null);
         }

         return sent;
      }

      // E2E chats send attachments and text as separate messages.
      boolean showSeparateTip = this.isFileAndTextMsgEnabled() && isE2EChat && (images.size() > 1 || !isTextEmpty && images.size() > 0 || files.size() > 0 && !isTextEmpty);
      // Tip condition examples: an E2E chat with two images and blank text shows it, one image
      // with blank text does not, and a file with text does.
      if (images.size() > 0) {
         // Same 9-image limit as sendPickedImages.
         if (images.size() > 9) {
            SimpleMessageDialog.newInstance(this.getString(R.string.zm_picker_over_max_count_tips, Integer.valueOf(9))).show(this.getFragmentManager(), SimpleMessageDialog.class.getName());
            return false;
         }

         this.recordPendingImages(images, isTextEmpty);
         // Images are sent one by one right away. When text is present, the code falls through and
         // sends the text as its own message.
         this.sendPickedPhotos(images, true);
         if (isTextEmpty) {
            this.onMessageSendDone();
            editText.setText("");
            if (showSeparateTip) {
               this.showSentSeparatelyDialog();
            }

            return true;
         }
      } else if (files.size() > 0) {
         // Each file is sent on its own. With empty text the result is returned. Otherwise the text
         // follows as its own message.
         boolean fileSent = false;
         for (String file : new ArrayList<>(files)) {
            fileSent |= this.sendSingleFilePath(file);
         }
         if (isTextEmpty) {
            return fileSent;
         }
      }

      // Reached for text alone, or for the text that follows attachments sent separately.
      boolean sent = this.sendPreparedMessage(params, null, null, null);
      if (sent && showSeparateTip) {
         this.showSentSeparatelyDialog();
      }

      return sent;
   }

   /**
    * Used for robot action messages; it passes no attachments and no callback.
    */
   @Override
   public boolean sendTextMessage(CharSequence text, String robotJid, CommandEditText.SendMsgType type) {
      return this.sendMessageWithAttachments(text, robotJid, type, (List) null, (List) null, (MMChatInputFragment.SendCallback) null, (LinkedHashMap) null);
   }

   /**
    * Sends without a DLP event builder, so no DLP report is filed after the send.
    */
   private boolean sendCheckedMessage(CharSequence text, String robotJid, CommandEditText.SendMsgType type, List<String> images, List<String> files, ZoomMessenger messenger, LinkedHashMap<String, SelectedImageInfo> imageInfos) {
      return this.sendMessageInternal(text, robotJid, type, images, files, messenger, null, imageInfos);
   }

   /**
    * Builds and sends one chat message. It needs the session, a mention group manager when mention
    * groups are on, a network connection and at least one messenger UI listener; if any is missing
    * it returns false. The send type then decides whether a chat message is sent at all. For a
    * message, it collects mentions, picks the recipient and chat type, merges font style and
    * attachment items, adds thread info, and sends. A non-empty message id means success and
    * notifies the sent listener.
    */
   private boolean sendMessageInternal(CharSequence text, String robotJid, CommandEditText.SendMsgType type, List<String> images, List<String> files, ZoomMessenger messenger, IMProtos.DlpPolicyEvent.Builder dlpEventBuilder, LinkedHashMap<String, SelectedImageInfo> imageInfos) {
      ZoomChatSession session = messenger.getSessionById(this.sessionId);
      if (session == null) {
         return false;
      }

      MentionGroupMgr mentionGroupMgr = messenger.getMentionGroupMgr();
      if (messenger.isEnableMentionGroups() && mentionGroupMgr == null) {
         return false;
      }

      if (!NetworkUtils.isNetworkAvailable(this.getActivity())) {
         return false;
      }

      if (MeetingMessengerInst.getInstance().getMessengerUIListenerMgr().getListenerCount() == 0) {
         return false;
      }

      CharSequence body;
      switch (type) {
         // The command goes to the add-on first. In a one-to-one chat with a robot, the text after
         // the first word becomes the body and is also sent as a normal message. In the other
         // cases the command is stored as the last used one, and true is returned without a chat
         // message.
         case SLASH_COMMAND: {
            session.sendAddonCommand(text.toString(), robotJid);
            if (!session.isGroup()) {
               ZoomBuddy sessionBuddy = session.getSessionBuddy();
               if (sessionBuddy != null && sessionBuddy.isRobot()) {
                  // Example: /weather Paris today gives the body Paris today; a single word such
                  // as /help keeps the whole text.
                  String[] parts = text.toString().split(" ");
                  if (parts.length > 1) {
                     StringBuffer buffer = new StringBuffer();
                     for (int i = 1; i < parts.length; i++) {
                        buffer.append(parts[i]);
                        if (i != parts.length - 1) {
                           buffer.append(" ");
                        }
                     }

                     body = buffer.toString();
                     break;
                  }

                  body = text;
                  break;
               }

               IMProtos.RobotCommand.Builder commandBuilder = IMProtos.RobotCommand.newBuilder();
               commandBuilder.setCommand(text.toString());
               commandBuilder.setJid(robotJid);
               commandBuilder.setShortDescription("");
               messenger.setLastUsedRobotCommand(commandBuilder.build());
               return true;
            }

            IMProtos.RobotCommand.Builder commandBuilder = IMProtos.RobotCommand.newBuilder();
            commandBuilder.setCommand(text.toString());
            commandBuilder.setJid(robotJid);
            commandBuilder.setShortDescription("");
            messenger.setLastUsedRobotCommand(commandBuilder.build());
            return true;
         }
         case MESSAGE:
            body = text;
            break;
         // Strips /giphy and requests matching GIF info for this session. No chat message is sent,
         // and true is returned even for an empty keyword.
         case GIPHY: {
            String keyword = text.toString().replace("/giphy", "").trim();
            if (!TextUtils.isEmpty(keyword)) {
               messenger.getGiphyInfoByStr(keyword, this.sessionId, 1);
            }

            return true;
         }
         default: {
            if (TextUtils.isEmpty("")) {
               ToastUtils.showRes(R.string.zm_hint_msg_send_failed, 1);
               return false;
            }

            if (session.getMessageById("") == null) {
               return false;
            }

            ChatMessageSentListener sentListener = this.messageSentListener;
            if (sentListener != null) {
               sentListener.onMessageSent(this.sessionId, "");
            }

            return true;
         }
      }

      ArrayList<ZMsgProtos.AtInfoItem> atInfoItems = new ArrayList<>();
      ArrayList<MentionItem> mentionItems = new ArrayList<>();
      // Mentions are read only when the body is still the editor's Editable with its spans; a
      // plain String body, such as a robot action text, carries no mentions.
      if (body instanceof Editable) {
         CommandEditText editText = this.commandEditText;
         if (editText != null) {
            Editable editable = (Editable) body;
            mentionItems.addAll(editText.getMentionItemsIn(editable, 2));
            mentionItems.addAll(this.commandEditText.getMentionItemsIn(editable, 3));
         }
      }

      boolean atAll = false;
      // Type 3 mentions that point at this session itself are skipped. Other mentions are kept
      // only if the body text at their range still matches and they end before the input limit, so
      // mentions that were edited away are dropped.
      for (MentionItem mention : mentionItems) {
         if (mention.getType() == 3 && TextUtils.equals(mention.getJid(), this.sessionId)) {
            continue;
         }

         String mentionText = body.subSequence(mention.getStart(), mention.getEnd()).toString();
         if (StringUtils.isSameString(mentionText, mention.getText()) && mention.getEnd() < this.getMaxInputLength()) {
            ZMsgProtos.AtInfoItem.Builder atBuilder = ZMsgProtos.AtInfoItem.newBuilder();
            atBuilder.setJid(mention.getJid());
            atBuilder.setPositionStart(mention.getStart());
            boolean endsWithSpace = mentionText.endsWith(" ");
            // positionEnd is the index of the last character of the name. Example: @Ann followed
            // by a space at 0 to 5 ends with a space, so 5 minus 2 gives 3; @Ann at 0 to 4 gives 4
            // minus 1, also 3.
            atBuilder.setPositionEnd(mention.getEnd() - (endsWithSpace ? 2 : 1));
            if (mention.getType() == 2) {
               // A mention group becomes one type-4 entry, plus one type-1 entry with positions 0
               // for each member, so each member is listed by jid.
               if (messenger.isEnableMentionGroups() && mentionGroupMgr != null && mentionGroupMgr.isMentionGroup(mention.getJid())) {
                  atBuilder.setType(4);
                  for (String memberJid : mentionGroupMgr.getMentionGroupMembers(mention.getJid())) {
                     ZMsgProtos.AtInfoItem.Builder memberBuilder = ZMsgProtos.AtInfoItem.newBuilder();
                     memberBuilder.setJid(memberJid).setType(1).setPositionStart(0).setPositionEnd(0);
                     atInfoItems.add(memberBuilder.build());
                  }
               } else {
                  atBuilder.setType(1);
               }
            } else if (mention.getType() == 3) {
               atBuilder.setType(3);
            } else {
               atBuilder.setType(0);
            }

            // Everyone mentions are honoured only for type 2 and only when the user may mention
            // everyone: the entry is rewritten to the session's at-all jid with type 2, and atAll
            // is set. Without permission a toast shows, but the entry is still added with the type
            // chosen above.
            if (StringUtils.isSameString(mention.getJid(), "jid_select_everyone") || TextUtils.equals(mention.getJid(), SessionJidUtils.getAtAllJid(this.sessionId))) {
               if (mention.getType() == 2) {
                  if (AtAllPermissionUtils.canAtAll(messenger, this.sessionId)) {
                     atBuilder.setType(2);
                     atBuilder.setJid(SessionJidUtils.getAtAllJid(this.sessionId));
                     atAll = true;
                  } else {
                     ToastUtils.showText(this.getString(R.string.zm_hint_at_all_disabled_467643), 1);
                  }
               }
            }

            atInfoItems.add(atBuilder.build());
         }
      }

      SendMessageParamBean bean = new SendMessageParamBean();
      bean.setMsgType(0);
      // Sub type 2 marks a thread reply and 1 a plain message.
      bean.setMsgSubType(this.threadItem == null ? 1 : 2);
      MMMessageItem thread = this.threadItem;
      if (thread != null) {
         // Quoted text is the message content for message types 0 and 1, or the file name for
         // file, image and video messages; otherwise there is none. With no quoted text,
         // buildReplyQuote returns null and no compatible content is set.
         String quotedText;
         if (!thread.isFileMessage() && !this.threadItem.isImageMessage() && !this.threadItem.isVideoMessage()) {
            MMMessageItem replyThread = this.threadItem;
            int messageType = replyThread.messageType;
            if ((messageType == 0 || messageType == 1) && !StringUtils.isEmptyText(replyThread.messageContent)) {
               quotedText = this.threadItem.messageContent.toString();
            } else {
               quotedText = null;
            }
         } else if (!StringUtils.isEmptyOrNull(this.threadItem.fileName)) {
            quotedText = this.threadItem.fileName;
         } else {
            quotedText = null;
         }

         String quote = this.buildReplyQuote(quotedText, body.toString());
         if (!StringUtils.isEmptyOrNull(quote)) {
            bean.setMeetCompatibleContent(quote);
         }
      }

      bean.setE2E(this.isE2ESession);
      bean.setSessionID(this.sessionId);
      bean.setBody(body.toString());
      bean.setUseeMeetChat(true);
      // Chat type choice: when the recipient has a GUID and the sender is not in silent mode, the
      // type is 5 for a silent-mode receiver and 3 otherwise, plus the receiver's jid and node. A
      // sender in silent mode gives 6. Otherwise node 2 gives 4 and anything else gives 0. If the
      // receiver cannot be found, no chat type or receiver is set here.
      CmmUser myself = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
      ConfChatAttendeeItem attendee = this.selectedAttendee;
      if (attendee != null && !StringUtils.isEmptyOrNull(attendee.guid) && myself != null && !myself.inSilentMode()) {
         CmmUserList userList = ConfUserListProvider.getUserList();
         if (userList != null) {
            CmmUser receiver = userList.getUserByGuid(this.selectedAttendee.guid);
            ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
            if (zoomMessenger != null && receiver != null) {
               if (receiver.inSilentMode()) {
                  bean.setChatMsgType(5);
               } else {
                  bean.setChatMsgType(3);
               }

               bean.setDirectMsgRecvJid(zoomMessenger.getZoomMeetUserJid(receiver.getConfUserID()));
               bean.setDirectMsgRecvNodeId(receiver.getNodeId());
            }
         }
      } else if (myself != null && myself.inSilentMode()) {
         bean.setChatMsgType(6);
      } else {
         ConfChatAttendeeItem target = this.selectedAttendee;
         if (target != null && target.nodeID == 2L) {
            bean.setChatMsgType(4);
         } else {
            bean.setChatMsgType(0);
         }
      }

      bean.setE2EMessageFakeBody(this.getString(R.string.zm_msg_e2e_fake_message));
      bean.setHasAtAll(atAll);
      bean.setMyNote(this.isMyNotes);
      // Font style comes from two sources. Style items from the text are collected only for
      // non-E2E sessions; if there are any, the message type becomes 17 and the items are added to
      // the parsed style. The list is then cleared and reused for attachment items, which also
      // switch the type to 17 and are merged the same way.
      ZMsgProtos.FontStyle fontStyle = FontStyleUtils.parseFontStyle(body, null, this.getMessengerInst().getZoomMessenger());
      ArrayList<ZMsgProtos.FontStyleItem> styleItems = new ArrayList<>();
      // length is the trimmed body length handed to collectStyleItems.
      int length = StringUtils.trimSpaces(body.toString()).length();
      if (!this.isE2ESession) {
         FontStyleUtils.collectStyleItems(body, styleItems, length, this.getMessengerInst());
      }

      if (!ZmCollectionsUtils.isEmptyList(styleItems)) {
         bean.setMsgType(17);
         if (fontStyle == null) {
            fontStyle = ZMsgProtos.FontStyle.newBuilder().addAllItem(styleItems).build();
         } else {
            fontStyle = ((ZMsgProtos.FontStyle.Builder) fontStyle.toBuilder()).addAllItem(styleItems).build();
         }

         styleItems.size();
         styleItems.clear();
      }

      // Attachment positions are based on the trimmed body length as well.
      FontStyleUtils.collectAttachmentItems(VideoBoxApplication.getNonNullInstance(), styleItems, this.fontStyleAttachments, images, files, StringUtils.trimSpaces(body.toString()).length(), imageInfos, this.getMessengerInst());
      if (!ZmCollectionsUtils.isEmptyList(styleItems)) {
         bean.setMsgType(17);
         if (fontStyle == null) {
            fontStyle = ZMsgProtos.FontStyle.newBuilder().addAllItem(styleItems).build();
         } else {
            fontStyle = ((ZMsgProtos.FontStyle.Builder) fontStyle.toBuilder()).addAllItem(styleItems).build();
         }
      }

      if (fontStyle != null) {
         bean.setFontStyle(fontStyle);
      }

      if (!ZmCollectionsUtils.isEmptyList(atInfoItems)) {
         ZMsgProtos.AtInfoList.Builder atListBuilder = ZMsgProtos.AtInfoList.newBuilder();
         atListBuilder.addAllAtInfoItem(atInfoItems);
         bean.setAtInfoList(atListBuilder.build());
      }

      // Thread replies carry the root's id, time and owner jid.
      if (this.threadItem != null) {
         ZMsgProtos.CommentInfo.Builder commentBuilder = ZMsgProtos.CommentInfo.newBuilder();
         commentBuilder.setThrId(this.threadItem.threadId);
         commentBuilder.setThrTime(this.threadItem.threadTime);
         commentBuilder.setThrOwnerJid(this.threadItem.senderJid);
         bean.setCommentInfo(commentBuilder.build());
      }

      // Only after a non-empty id is the DLP event reported and the listener told. Replies report
      // a comment on the thread; other messages report a plain send.
      String messageId = messenger.sendMessage(bean, true);
      if (!StringUtils.isEmptyOrNull(messageId)) {
         if (dlpEventBuilder != null) {
            DlpReportUtils.reportSentMessage(dlpEventBuilder, messageId, this.getMessengerInst());
         }

         ChatMessageSentListener sentListener = this.messageSentListener;
         if (sentListener != null) {
            MMMessageItem replyThread = this.threadItem;
            if (replyThread != null) {
               sentListener.onCommentSent(this.sessionId, replyThread.threadId, messageId);
            } else {
               sentListener.onMessageSent(this.sessionId, messageId);
            }
         }

         return true;
      }

      return false;
   }

   /**
    * Sends one file as message type 10, with isVideoPath deciding whether preview work is tried.
    * Files of 2147483647 bytes or more are refused, since the size is later cast to int for the
    * share info. Video files of at most 31457280 bytes (30 MiB) get a JPEG thumbnail whose size is
    * read back with a bounds-only decode. If the thumbnail fails, the message goes out without a
    * preview.
    */
   @Override
   public void sendVideoFile(String filePath, String fileName, long fileSize) {
      if (!this.canSendMessage()) {
         return;
      }

      ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
      if (!StringUtils.isEmptyOrNull(this.sessionId) && zoomMessenger != null && fileSize < 2147483647L) {
         ZoomBuddy myself = zoomMessenger.getMyself();
         if (myself == null) {
            return;
         }

         boolean isVideo = this.isVideoPath(filePath);
         Context context = ZmBaseApplication.getAppContext();
         if (context == null) {
            return;
         }

         String previewPath = "";
         int previewWidth = 0;
         int previewHeight = 0;
         if (isVideo) {
            ZmMimeTypeUtils.MimeTypeInfo mimeTypeInfo = ZmMimeTypeUtils.getMimeTypeInfo(filePath);
            if (mimeTypeInfo != null && !StringUtils.isEmptyOrNull(mimeTypeInfo.mimeType) && mimeTypeInfo.mimeType.startsWith("video/") && new File(filePath).length() <= 31457280L) {
               previewPath = ZmFileUtils.createCacheFilePath(context, "preview", null, "jpg");
               if (VideoThumbnailUtils.createThumbnail(filePath, previewPath, 420, 320, 80)) {
                  BitmapFactory.Options options = new BitmapFactory.Options();
                  options.inJustDecodeBounds = true;
                  options.inSampleSize = 1;
                  // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
                  // loading the pixels.
                  BitmapFactory.decodeFile(previewPath, options);
                  previewWidth = options.outWidth;
                  previewHeight = options.outHeight;
               } else {
                  previewPath = "";
               }
            }
         }

         SendMessageParamBean bean = new SendMessageParamBean();
         bean.setUseeMeetChat(true);
         // Recipient: a selected GUID makes this a direct message of type 3 when the receiver is
         // found; otherwise node 2 gives 4 and anything else gives 0. Silent mode is not
         // considered here, unlike in sendMessageInternal.
         ConfChatAttendeeItem attendee = this.selectedAttendee;
         if (attendee != null && !TextUtils.isEmpty(attendee.guid)) {
            CmmUserList userList = ConfUserListProvider.getUserList();
            if (userList != null) {
               String guid = this.selectedAttendee.guid;
               if (guid != null) {
                  CmmUser receiver = userList.getUserByGuid(guid);
                  ZoomMessenger meetMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
                  if (meetMessenger != null && receiver != null) {
                     bean.setDirectMsgRecvJid(meetMessenger.getZoomMeetUserJid(receiver.getConfUserID()));
                     bean.setDirectMsgRecvNodeId(receiver.getNodeId());
                     bean.setChatMsgType(3);
                  }
               }
            }
         } else {
            ConfChatAttendeeItem target = this.selectedAttendee;
            if (target != null && target.nodeID == 2L) {
               bean.setChatMsgType(4);
            } else {
               bean.setChatMsgType(0);
            }
         }

         if (!StringUtils.isEmptyOrNull(previewPath)) {
            bean.setPreviewPath(previewPath);
            bean.setPlayableVideo(true);
            bean.setPreviewDimension(ZMsgProtos.PreviewDimension.newBuilder().setX(previewWidth).setY(previewHeight).build());
         }

         bean.setMsgType(10);
         bean.setMsgSubType(this.threadItem == null ? 1 : 2);
         bean.setE2E(this.isE2ESession);
         bean.setSessionID(this.sessionId);
         bean.setE2EMessageFakeBody(this.getString(R.string.zm_msg_e2e_fake_message));
         bean.setFile(filePath);
         // Third-party storage handling applies unless the file is a video and playable videos are
         // enabled.
         boolean playable = isVideo && MeetingMessengerInst.getInstance().isPlayableVideoOptionEnabled();
         MMFileStorageViewModel storageViewModel = this.fileStorageViewModel;
         if (storageViewModel != null && storageViewModel.isThirdPartyStorage(this.sessionId) && !playable) {
            EmbeddedFileIntegrationMgr integrationMgr = MeetingMessengerInst.getInstance().getEmbeddedFileIntegrationMgr();
            if (integrationMgr == null || StringUtils.isEmptyOrNull(this.sessionId)) {
               return;
            }

            // When the storage root info is not cached, it is requested and the send stops; this
            // call does not send the file.
            if (integrationMgr.getRootNodeInfoFromCache(this.sessionId) == null) {
               integrationMgr.getRootNodeInfo(this.sessionId);
               return;
            }

            String myName = BuddyNameUtils.getDisplayName(myself, null);
            bean.setBody(this.getString(R.string.zm_msg_share_file_unsupported_68764, myName, this.getFileStorageName(5), this.getString(R.string.zm_app_name)));
            // Storage type is 5 when the group's file storage type is 2, otherwise 4.
            int storageType = zoomMessenger.groupFileStorageType(this.sessionId) == 2 ? 5 : 4;
            ZMsgProtos.FileIntegrationShareInfo shareInfo = ZMsgProtos.FileIntegrationShareInfo.newBuilder().setThirdFileStorage(true).setType(storageType).setFileSize((int) fileSize).setFileName(fileName).build();
            bean.setMsgType(15);
            bean.setFileIntegrationInfo(shareInfo);
         }

         if (this.threadItem != null) {
            ZMsgProtos.CommentInfo.Builder commentBuilder = ZMsgProtos.CommentInfo.newBuilder();
            commentBuilder.setThrId(this.threadItem.threadId);
            commentBuilder.setThrTime(this.threadItem.threadTime);
            commentBuilder.setThrOwnerJid(this.threadItem.senderJid);
            bean.setCommentInfo(commentBuilder.build());
         }

         bean.setMyNote(this.isMyNotes);
         // Success needs a non-empty id. If the session or the message cannot then be read back,
         // the method returns without telling the listener or calling onSendResult.
         String messageId = zoomMessenger.sendMessage(bean, true);
         if (!StringUtils.isEmptyOrNull(messageId)) {
            ZoomChatSession session = zoomMessenger.getSessionById(this.sessionId);
            if (session == null) {
               return;
            }

            ZoomMessage message = session.getMessageById(messageId);
            if (message == null) {
               return;
            }

            ChatMessageSentListener sentListener = this.messageSentListener;
            if (sentListener != null) {
               sentListener.onMessageSent(this.sessionId, message.getMessageID());
            }

            this.onSendResult(true);
         } else {
            this.onSendResult(false);
         }
      }
   }

   /**
    * Disables both edit buttons only when the messenger accepts the edit, so the same edit cannot
    * be submitted twice from these buttons.
    */
   private void editMessage(ZoomChatSession session, String body, String messageGuid, String targetSessionId, boolean isE2E, boolean skipCheck, String fakeBody, List<ZMsgProtos.AtInfoItem> atInfoItems, boolean atAll, ArrayList<ZMsgProtos.FontStyleItem> extraStyleItems, ArrayList<ZMsgProtos.FontStyleItem> styleItems) {
      if (this.getMessengerInst().editMessageByXMPPGuid(session, body, messageGuid, targetSessionId, isE2E, skipCheck, fakeBody, atInfoItems, atAll, extraStyleItems, styleItems)) {
         this.editConfirmButton.setEnabled(false);
         this.editCancelButton.setEnabled(false);
      }
   }

   /**
    * Sends one image from a file path. An existing regular file is checked first: GIFs over
    * 8388608 bytes (8 MiB) are refused with a dialog. Then come the file type rule, by extension
    * and, in one-to-one chats, the buddy's jid, and then the external or general size limit. The
    * message type follows the MIME type found from the path: GIF 6, PNG 5, anything else 1.
    */
   @Override
   public void sendImage(String filePath, boolean skipStorageCheck) {
      if (!this.canSendMessage()) {
         return;
      }

      if (this.getContext() == null) {
         return;
      }

      ZMLog.d(TAG, "sendImage, filePath=%s", filePath);
      if (StringUtils.isEmptyOrNull(filePath)) {
         ZMLog.e(TAG, "sendImage, failed");
         return;
      }

      ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
      if (zoomMessenger == null) {
         return;
      }

      String mimeType = EmojiUtils.getMimeType(filePath);
      File file = new File(filePath);
      if (file.exists() && file.isFile()) {
         if ("image/gif".equals(mimeType) && file.length() > 8388608L) {
            ZMDialogHelper.showMessageDialog((Activity) this.getActivity(), (String) null, this.getString(R.string.zm_msg_img_too_large));
            return;
         }

         String extension = ZmFileUtils.getFileExtension(file.getName());
         String receiverJid = "";
         String fileExtension = extension != null ? ZmFileUtils.getFileExtension(file.getName()) : "";
         FileRestrictionHelper restrictionHelper = FileRestrictionProvider.getInstance();
         FragmentActivity activity = this.getActivity();
         if (!this.isGroup) {
            ZmBuddyMetaInfo buddy = this.buddyMetaInfo;
            if (buddy != null) {
               receiverJid = buddy.getJid();
            }
         }

         if (!restrictionHelper.isFileTypeAllowed(activity, fileExtension, receiverJid)) {
            return;
         }

         ZmBuddyMetaInfo buddy;
         if (!this.isGroup && (buddy = this.buddyMetaInfo) != null && buddy.isExternalUser()) {
            if (!FileRestrictionProvider.getInstance().isExternalFileSizeAllowed(file.length())) {
               FileRestrictionProvider.getInstance().showExternalFileSizeError(this.getActivity());
               return;
            }
         } else if (!FileRestrictionProvider.getInstance().isFileSizeAllowed(file.length())) {
            FileRestrictionProvider.getInstance().showFileSizeError(this.getActivity());
            return;
         }
      }

      // A found direct receiver sets chat type 3. Without a GUID the type is 0, and node 2 gets no
      // special handling here.
      SendMessageParamBean bean = new SendMessageParamBean();
      bean.setUseeMeetChat(true);
      ConfChatAttendeeItem attendee = this.selectedAttendee;
      if (attendee != null && !TextUtils.isEmpty(attendee.guid)) {
         CmmUserList userList = ConfUserListProvider.getUserList();
         if (userList != null) {
            String guid = this.selectedAttendee.guid;
            if (guid != null) {
               CmmUser receiver = userList.getUserByGuid(guid);
               ZoomMessenger meetMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
               if (meetMessenger != null && receiver != null) {
                  bean.setDirectMsgRecvJid(meetMessenger.getZoomMeetUserJid(receiver.getConfUserID()));
                  bean.setDirectMsgRecvNodeId(receiver.getNodeId());
                  bean.setChatMsgType(3);
               }
            }
         }
      } else {
         bean.setChatMsgType(0);
      }

      bean.setMsgSubType(this.threadItem == null ? 1 : 2);
      bean.setE2E(this.isE2ESession);
      bean.setSessionID(this.sessionId);
      bean.setFile(filePath);
      bean.setE2EMessageFakeBody(this.getString(R.string.zm_msg_e2e_fake_message));
      if (this.threadItem != null) {
         ZMsgProtos.CommentInfo.Builder commentBuilder = ZMsgProtos.CommentInfo.newBuilder();
         commentBuilder.setThrId(this.threadItem.threadId);
         commentBuilder.setThrTime(this.threadItem.threadTime);
         commentBuilder.setThrOwnerJid(this.threadItem.senderJid);
         bean.setCommentInfo(commentBuilder.build());
      }

      bean.setMyNote(this.isMyNotes);
      if ("image/gif".equals(mimeType)) {
         bean.setMsgType(6);
      } else if ("image/png".equals(mimeType)) {
         bean.setMsgType(5);
      } else {
         bean.setMsgType(1);
      }

      // When skipStorageCheck is false and this session uses third-party storage, the image is
      // replaced by an unsupported-file notice with share info of type 15. If the root node is not
      // cached, it is requested and the send stops.
      if (!skipStorageCheck) {
         MMFileStorageViewModel storageViewModel = this.fileStorageViewModel;
         if (storageViewModel != null && storageViewModel.isThirdPartyStorage(this.sessionId)) {
            EmbeddedFileIntegrationMgr integrationMgr = this.getMessengerInst().getEmbeddedFileIntegrationMgr();
            if (integrationMgr == null || StringUtils.isEmptyOrNull(this.sessionId)) {
               return;
            }

            if (integrationMgr.getRootNodeInfoFromCache(this.sessionId) == null) {
               integrationMgr.getRootNodeInfo(this.sessionId);
               return;
            }

            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself == null) {
               return;
            }

            String myName = BuddyNameUtils.getDisplayName(myself, null);
            String unsupportedBody = this.getString(R.string.zm_msg_share_file_unsupported_68764, myName, this.getFileStorageName(5), this.getString(R.string.zm_app_name));
            // Same storage type mapping as sendVideoFile: 2 gives 5 and anything else gives 4.
            int storageType = zoomMessenger.groupFileStorageType(this.sessionId) != 2 ? 4 : 5;
            bean.setBody(unsupportedBody);
            ZMsgProtos.FileIntegrationShareInfo shareInfo = ZMsgProtos.FileIntegrationShareInfo.newBuilder().setThirdFileStorage(true).setType(storageType).setFileSize((int) file.length()).setFileName(file.getName()).build();
            bean.setMsgType(15);
            bean.setFileIntegrationInfo(shareInfo);
         }
      }

      String messageId = zoomMessenger.sendMessage(bean, true);
      ZMLog.i(TAG, "sendImage, sendPicture msgId=%s", messageId);
      if (!StringUtils.isEmptyOrNull(messageId)) {
         ChatMessageSentListener sentListener = this.messageSentListener;
         if (sentListener != null) {
            sentListener.onMessageSent(this.sessionId, messageId);
         }

         this.onSendResult(true);
      } else {
         this.onSendResult(false);
      }
   }

   /**
    * Hook for subclasses; this class does nothing here. onUsersJoin schedules it in webinars.
    */
   protected void onWebinarCurrentItemRefresh() {
   }

   /**
    * Returns true when any user in the list passes isPanelist for conference instance 1, scanning
    * by index. A missing or empty list gives false.
    */
   protected boolean hasOtherAttendeeWithRole() {
      CmmUserList userList = ConfUserListProvider.getUserList();
      if (userList == null) {
         return false;
      } else {
         int userCount = userList.getUserCount();
         if (userCount > 0) {
            for (int i = 0; i < userCount; ++i) {
               CmmUser user = userList.getUserAt(i);
               if (user != null && ConfStateUtils.isPanelist(1, user.getNodeId())) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * Picks a default recipient. A selected attendee who is a co-host wins. Otherwise the list is
    * scanned: the first host is returned at once, or else the last co-host seen. Example: [co-host
    * A, co-host B] gives B, and [co-host A, host H] gives H. Returns null when there is neither.
    */
   protected CmmUser findAttendeeUser() {
      CmmUserList userList = ConfUserListProvider.getUserList();
      CmmUser found = null;
      if (userList == null) {
         return null;
      } else {
         ConfChatAttendeeItem attendee = this.selectedAttendee;
         if (attendee != null) {
            CmmUser user = userList.getUserById(attendee.nodeID);
            if (user != null && ConfStateUtils.isCoHost(1, this.selectedAttendee.nodeID)) {
               return user;
            }
         }

         int userCount = userList.getUserCount();
         if (userCount > 0) {
            for (int i = 0; i < userCount; ++i) {
               CmmUser user = userList.getUserAt(i);
               if (user != null) {
                  if (ConfStateUtils.isHost(1, user.getNodeId())) {
                     return user;
                  }

                  if (ConfStateUtils.isCoHost(1, user.getNodeId())) {
                     found = user;
                  }
               }
            }
         }

         return found;
      }
   }

   /**
    * Falls back to an everyone item with node 0 and no GUID when findAttendeeUser finds no one.
    */
   protected void resetSelectedAttendee() {
      CmmUser user = this.findAttendeeUser();
      if (user != null) {
         this.selectedAttendee = new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(), user.getUserGUID(), -1);
      } else {
         this.selectedAttendee = new ConfChatAttendeeItem(this.getString(MeetChatUtils.getEveryoneLabelRes()), null, 0L, null, -1);
      }
   }

   @Nullable
   protected ConfChatAttendeeItem findAttendeeForMessage(MMMessageItem item) {
      if (item == null) {
         return null;
      }

      if (MeetingMessengerInst.getInstance().getZoomMessenger() == null) {
         return null;
      }

      String screenName;
      long nodeId;
      String userGuid;
      if (item.isSelfSent()) {
         CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
         String receiverGuid = item.receiverGuid;
         if (StringUtils.isEmptyOrNull(receiverGuid)) {
            return null;
         }

         if (userList == null) {
            return null;
         }

         CmmUser user = userList.getUserByGuid(receiverGuid);
         if (user == null) {
            List<CmmUser> leftUsers = userList.getLeftUsers();
            if (leftUsers != null) {
               for (CmmUser leftUser : leftUsers) {
                  if (StringUtils.isSameString(leftUser.getUserGUID(), receiverGuid)) {
                     user = leftUser;
                  }
               }
            }
         }

         if (user == null) {
            return null;
         }

         screenName = user.getScreenName();
         nodeId = user.getNodeId();
         userGuid = user.getUserGUID();
         // For my messages sent to a group target, the name and node are replaced: type 0 with the
         // everyone label and node 0, type 1 with the hosts and panelists label and node 1, and
         // type 7 with its own label and node 3. The receiver's GUID is still kept.
         switch (item.meetChatMsgType) {
            case 0:
               screenName = this.getString(MeetChatUtils.getEveryoneLabelRes());
               nodeId = 0L;
               break;
            case 1:
               screenName = this.getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
               nodeId = 1L;
               break;
            case 7:
               screenName = this.getString(R.string.zm_mi_everyone_chat_gr_267913);
               nodeId = 3L;
               break;
            default:
               break;
         }
      } else {
         CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
         userGuid = item.senderGuid;
         if (StringUtils.isEmptyOrNull(userGuid)) {
            return null;
         }

         if (userList == null) {
            return null;
         }

         CmmUser user = userList.getUserByGuid(userGuid);
         if (user == null) {
            List<CmmUser> leftUsers = userList.getLeftUsers();
            if (leftUsers != null) {
               for (CmmUser leftUser : leftUsers) {
                  if (StringUtils.isSameString(leftUser.getUserGUID(), userGuid)) {
                     user = leftUser;
                  }
               }
            }
         }

         if (user == null) {
            return null;
         }

         screenName = user.getScreenName();
         nodeId = user.getNodeId();
      }

      return new ConfChatAttendeeItem(screenName, null, nodeId, userGuid, -1);
   }

   /**
    * Sending is disabled when the user is in silent mode and silentModeRestrictsSend is set, when
    * the file info barrier is on, or when a thread reply is open while file transfer is not
    * allowed.
    */
   @Override
   protected boolean isSendDisabled() {
      CmmUser myself = ConfMultiInstManager.getInstance().getDefaultUserList().getMyself();
      if (myself != null && myself.inSilentMode() && this.silentModeRestrictsSend) {
         return true;
      } else if (ZmChatMultiInstHelper.getInstance().isFileInfoBarrier()) {
         return true;
      } else {
         return !this.isFileTransferAllowed() && this.isThreadReply;
      }
   }

   /**
    * Same silent-mode rule as isSendDisabled, then defers to isInputDisabled.
    */
   @Override
   protected boolean canShowSendButton() {
      CmmUser myself = ConfMultiInstManager.getInstance().getDefaultUserList().getMyself();
      if (myself != null && myself.inSilentMode() && this.silentModeRestrictsSend) {
         return false;
      }

      return !this.isInputDisabled();
   }

   /**
    * Blocks file sending, with a toast, to a direct recipient in silent mode and to node 2. It
    * then blocks sending to anyone while the file info barrier is on, and that case shows no
    * toast.
    */
   private boolean canSendFile() {
      ConfChatAttendeeItem attendee = this.selectedAttendee;
      if (attendee != null && !TextUtils.isEmpty(attendee.guid)) {
         CmmUserList userList = ConfUserListProvider.getUserList();
         if (userList != null) {
            String guid = this.selectedAttendee.guid;
            if (guid != null) {
               CmmUser user = userList.getUserByGuid(guid);
               if (user != null && user.inSilentMode()) {
                  ToastUtils.showText(this.getString(R.string.zm_meeting_txt_wr_msg_file_tip_429180), 1);
                  return false;
               }
            }
         }
      } else {
         ConfChatAttendeeItem target = this.selectedAttendee;
         if (target != null && target.nodeID == 2L) {
            ToastUtils.showText(this.getString(R.string.zm_meeting_txt_wr_msg_file_tip_429180), 1);
            return false;
         }
      }

      return !ZmChatMultiInstHelper.getInstance().isFileInfoBarrier();
   }

   /**
    * Hint priority: waiting room first, then webinar attendee, then private chat off (which reuses
    * the attendee hint), and otherwise the panelist hint.
    */
   protected int getSendHintRes() {
      if (ConfStateUtils.isInWaitingRoom()) {
         return R.string.zm_waitingroom_send_hint_289161;
      } else if (ConfStateUtils.isWebinar() && WebinarChatUtils.isAttendee()) {
         return R.string.zm_webinar_txt_attendee_send_hint_11380;
      } else {
         IDefaultConfContext confContext = ConfMultiInstManager.getInstance().getDefaultConfContext();
         if (confContext != null && confContext.isPrivateChatOFF()) {
            return R.string.zm_webinar_txt_attendee_send_hint_11380;
         }

         return R.string.zm_webinar_txt_panelist_send_hint;
      }
   }

   protected abstract void refreshUserList();

   protected abstract void refreshChatState();

   abstract void refreshSelectedAttendeeUI(boolean animate);

   abstract void onConfContextReady(IDefaultConfContext confContext);

   /**
    * The name is empty when no recipient is selected; 17 is passed as the toast gravity.
    */
   protected void showNoPermissionToast() {
      ConfChatAttendeeItem attendee = this.selectedAttendee;
      String name = attendee != null ? attendee.name : "";
      if (this.getContext() != null) {
         ToastUtils.showTextWithGravity(this.getString(R.string.zm_webinar_msg_no_permisson_11380, name), 1, 17);
      }
   }

   /**
    * Drops a group target that can no longer be used: node 2 when canChatWithWaitingRoom is false,
    * and node 3 when GRMgr reports not in GR and isHostCoHostBOModerator is false. The second
    * check reads the field again because the first may already have cleared it.
    */
   protected void clearInvalidAttendee() {
      if (this.selectedAttendee != null) {
         if (this.selectedAttendee.nodeID == 2L && !ConfChatStateUtils.canChatWithWaitingRoom()) {
            this.selectedAttendee = null;
         }

         if (this.selectedAttendee != null) {
            if (this.selectedAttendee.nodeID == 3L && !GRMgr.getInstance().isInGR() && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
               this.selectedAttendee = null;
            }
         }
      }
   }

   /**
    * All four hint hooks set the same hint from getSendHintRes.
    */
   @Override
   protected void updateHintOnResume() {
      EditText editText = this.commandEditText;
      if (editText != null) {
         editText.setHint(this.getSendHintRes());
      }
   }

   @Override
   protected void updateHintOnLayout() {
      EditText editText = this.commandEditText;
      if (editText != null) {
         editText.setHint(this.getSendHintRes());
      }
   }

   @Override
   protected void updateHintText() {
      EditText editText = this.commandEditText;
      if (editText != null) {
         editText.setHint(this.getSendHintRes());
      }
   }

   @Override
   protected void onInputTextChanged(CharSequence text) {
      EditText editText = this.commandEditText;
      if (editText != null) {
         editText.setHint(this.getSendHintRes());
      }
   }

   @Override
   public void onChatResumed() {
   }

   @Override
   public void onChatPaused() {
   }

   @Override
   public void onChatHidden() {
   }

   /**
    * Opens the keyboard when chat is neither disabled by the host nor view-only, and the attendee
    * chat privilege is not 4 unless isHostCoHostBOModerator holds. A null conference status counts
    * as allowed.
    */
   @Override
   public void showChatTipIfNeeded() {
      boolean chatEnabled = !ConfChatStateUtils.isChatDisabledByHost();
      boolean canChat = ConfChatStateUtils.isViewOnly() ? false : chatEnabled;
      IDefaultConfStatus confStatus = ConfMultiInstManager.getInstance().getDefaultConfStatus();
      if ((confStatus == null || confStatus.getAttendeeChatPriviledge() != 4 || ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) && canChat) {
         SoftKeyboardUtils.showSoftKeyboard(this.getActivity(), this.commandEditText);
      }
   }

   /**
    * Same condition as showChatTipIfNeeded, but it only marks the keyboard as pending instead of
    * showing it.
    */
   @Override
   public void markChatOptionChanged() {
      boolean chatEnabled = !ConfChatStateUtils.isChatDisabledByHost();
      boolean canChat = ConfChatStateUtils.isViewOnly() ? false : chatEnabled;
      IDefaultConfStatus confStatus = ConfMultiInstManager.getInstance().getDefaultConfStatus();
      if ((confStatus == null || confStatus.getAttendeeChatPriviledge() != 4 || ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) && canChat) {
         this.pendingShowKeyboard = true;
      }
   }

   /**
    * Returns false for sessions on third-party storage. Otherwise the messenger's option value 1
    * enables combined file-and-text messages.
    */
   @Override
   public boolean isFileAndTextMsgEnabled() {
      MMFileStorageViewModel storageViewModel = this.fileStorageViewModel;
      if (storageViewModel != null && storageViewModel.isThirdPartyStorage(this.sessionId)) {
         return false;
      }

      ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
      return zoomMessenger != null && zoomMessenger.getFileAndTextMsgOption() == 1;
   }

   @Override
   protected void onStickerVisibilityChanged(boolean visible) {
      StickerInputViewFragment stickerFragment = this.stickerInputFragment;
      if (stickerFragment != null) {
         stickerFragment.setStickerVisible(true);
      }
   }

   @Override
   protected void updateSendButtonVisibility(boolean visible) {
      this.emojiButton.setVisibility(visible && this.canShowSendButton() ? View.VISIBLE : View.INVISIBLE);
   }

   /**
    * Selects the sender of an incoming direct message as recipient on its own. It acts only when
    * the input is empty, the message type is 3, the message is not filtered, auto-reply targeting
    * is enabled, the sender is online, and the current recipient is the everyone node 0. A null
    * selection stays null.
    */
   @Override
   public void onMeetChatMessage(ZoomMessage message) {
      if (message == null) {
         return;
      }

      EditText editText = this.commandEditText;
      if (editText != null && StringUtils.isEmptyOrNull(editText.getText().toString())) {
         if (message.getMeetChatMsgType() != 3) {
            return;
         }

         if (MeetChatFilter.getInstance().isFiltered(message, this.getMessengerInst())) {
            return;
         }

         if (!MeetChatUtils.isAutoReplyTargetEnabled()) {
            return;
         }

         ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
         if (zoomMessenger == null) {
            return;
         }

         String senderUserId = zoomMessenger.getZoomMeetUserId(message.getSenderID());
         ConfChatAttendeeItem senderItem = this.createAttendeeItem(ZmChatMultiInstHelper.getInstance().getOnlineUserByConfUserId(senderUserId));
         if (senderItem != null) {
            ConfChatAttendeeItem attendee = this.selectedAttendee;
            if (attendee != null && attendee.nodeID == 0L) {
               this.selectedAttendee = senderItem;
               this.refreshSelectedAttendeeUI(false);
            }
         }
      }
   }

   /**
    * When attendee or waiting room chat is allowed, the disable reason is reset to 0 before the
    * chat state is recomputed.
    */
   @Override
   public void onChatAvailabilityChanged() {
      if (ConfMultiInstManager.getInstance().getDefaultConfInst().isAllowAttendeeOrWaitingRoomerChat()) {
         this.inputDisableReason = 0;
         this.updateDisabledState(0, false);
      }

      this.refreshChatState();
   }

   /**
    * The emoji button shows only when input is enabled, the send button may show, and a sticker
    * fragment exists with stickers supported.
    */
   @Override
   protected void updateSendButtonState() {
      if (!this.isInputDisabled() && this.canShowSendButton()) {
         if (this.stickerInputFragment != null && StickerInputViewFragment.isStickerSupported(this.getMessengerInst())) {
            this.emojiButton.setVisibility(View.VISIBLE);
         } else {
            this.emojiButton.setVisibility(View.INVISIBLE);
         }
      } else {
         this.emojiButton.setVisibility(View.INVISIBLE);
      }
   }

   /**
    * Cached hot GIF ids are delivered straight to the preview fragment. When none are cached, they
    * are requested for this session with the argument 8.
    */
   @Override
   protected void updateHotGiphyInfo() {
      ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
      if (zoomMessenger != null) {
         List<String> hotGiphyIds = zoomMessenger.checkIfNeedUpdateHotGiphyInfo();
         if (hotGiphyIds != null && !hotGiphyIds.isEmpty()) {
            GiphyPreviewFragment giphyPreview = this.giphyPreviewFragment;
            if (giphyPreview != null) {
               giphyPreview.Indicate_GetHotGiphyInfoResult(0, "", hotGiphyIds, "", this.sessionId);
            }
         } else {
            zoomMessenger.getHotGiphyInfo(this.sessionId, 8);
         }
      }
   }

   /**
    * Opens popup type 4 for picking an emoji. One-to-one chats need a buddy that is not a robot. A
    * popup that is already showing is kept rather than replaced. Picking an emoji inserts it and
    * clears the popup reference.
    */
   @Override
   protected void showEmojiPopup() {
      ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
      if (zoomMessenger == null) {
         return;
      }

      if (!this.isGroup) {
         ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(this.sessionId);
         if (buddy == null || buddy.isRobot()) {
            return;
         }
      }

      if (!StringUtils.isEmptyOrNull(this.sessionId) && this.getActivity() != null) {
         if (this.commandPopup != null && this.commandPopup.isShowing()) {
            return;
         }

         this.commandPopup = new MeetingCommandPopup(this.getActivity(), this.popupAnchorView, 4, this.sessionId, this.isGroup, this.getMessengerInst(), this.getNavContext());
         this.commandPopup.setOnCommandClickListener(new CommandPopupWindow.OnCommandClickListener() {
            @Override
            public void onCommandClick(Object item, int position, int itemType) {
               if (item instanceof CommonEmoji) {
                  CommonEmoji emoji = (CommonEmoji) item;
                  if (ConfChatInputFragment.this.commandEditText == null) {
                     return;
                  }

                  ConfChatInputFragment.this.popupSelectedIndex = position;
                  ConfChatInputFragment.this.insertEmoji(emoji);
                  ConfChatInputFragment.this.commandPopup = null;
               }
            }
         });
         ChatMessageSentListener sentListener = this.messageSentListener;
         if (sentListener != null) {
            sentListener.onInputAction(this.sessionId, 1);
         }

         this.commandPopup.showPopup();
      }
   }

   /**
    * Uses the same command set as registration, so the listener must first have been created by
    * registerUiListener.
    */
   protected void unregisterUiListener() {
      ConfChatInputFragment.ChatUiListener listener = this.chatUiListener;
      if (listener != null) {
         ConfUIListenerRegistry.unregister(this, ZmUISessionType.Dialog, listener, UI_CMD_TYPES, true);
      }
   }

   /**
    * Only deletions with chat type 3 remove the message from the parent's list.
    */
   protected void onChatMessageDeleted(ChatMessageDeletedInfo info) {
      ZMLog.d(TAG, "onChatMessageDelete!");
      if (info.getChatType() == 3 && this.getActivity() != null && this.getThreadsRecyclerView() != null) {
         this.getThreadsRecyclerView().removeMessage(info.getMessageId());
      }

      if (!StringUtils.isEmptyOrNull(info.getMessageId())) {
         this.getThreadsRecyclerView();
      }
   }

   /**
    * The proxy is created once and retargeted afterwards, so re-creating the view registers the
    * same listener object, now pointing at this fragment.
    */
   protected void registerUiListener() {
      ConfUIProxy<ConfChatInputFragment> listener = this.chatUiListener;
      if (listener == null) {
         this.chatUiListener = new ConfChatInputFragment.ChatUiListener(this);
      } else {
         listener.setTarget(this);
      }

      ConfUIListenerRegistry.register(this, ZmUISessionType.Dialog, this.chatUiListener, UI_CMD_TYPES);
   }

   @Override
   public void onMessageEvent(MessengerEvent event) {
   }

   /**
    * Allowed unless the messenger disables file transfer or the session buddy is a room contact.
    */
   @Override
   public boolean isFileTransferAllowed() {
      if (!this.getMessengerInst().isFileTransferDisabled()) {
         ZmBuddyMetaInfo buddy = this.buddyMetaInfo;
         if (buddy == null || !buddy.isZoomRoomContact()) {
            return true;
         }
      }

      return false;
   }

   /**
    * The buddy panel and the current item text open the attendee selector only while selection is
    * not locked. The result comes back to onActivityResult under request code 10.
    */
   @Override
   protected void onViewClicked(View view) {
      int viewId = view.getId();
      if (viewId == R.id.panelLegelNotice) {
         this.showLegalNoticeDialog();
      } else if (!this.isAttendeeSelectionLocked && (viewId == R.id.chatBuddyPanel || viewId == R.id.txtCurrentItem)) {
         AttendeeSelectorLauncher.show(this, ZmContextGroupSessionType.CONF_NORMAL, WEBINAR_BUDDY_REQUEST_CODE);
         TrackingUtils.track(449, 134);
      }
   }

   /**
    * Builds the send-file menu: a share-all item first, plus one item for each file integration
    * when integrations exist and are available. Type 1 is skipped, and so is any type for which no
    * menu item can be created. The list is sorted with SendFileMenuItemComparator before display.
    * A host that is not a ZMActivity is reported as an error and nothing shows.
    */
   @Override
   protected void onClickSendFile() {
      if (!this.canSendFile()) {
         return;
      }

      if (!this.checkCanSendFile(true)) {
         return;
      }

      ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
      if (zoomMessenger == null) {
         return;
      }

      if (this.getActivity() == null) {
         return;
      }

      if (!(this.getActivity() instanceof ZMActivity)) {
         ErrorReporter.reportException(new ClassCastException(LogBuilderFactory.create("ZmMeetingChatInputFragment-> onClickBtnSendFile: ").append(this.getActivity()).toString()));
         return;
      }

      ZMActivity activity = (ZMActivity) this.getActivity();
      FragmentManager fragmentManager = this.getFragmentManager();
      if (fragmentManager == null) {
         return;
      }

      ArrayList<MMChatInputFragment.SendFileMenuItem> menuItems = new ArrayList<>();
      menuItems.add(new MMChatInputFragment.SendFileMenuItem(this.getString(R.string.zm_btn_share_all_file), 0, 0));
      IMProtos.FileIntegrations integrations = zoomMessenger.getListForFileIntegrationShare();
      if (integrations != null && integrations.getDataCount() > 0 && MMChatInputFragment.isFileIntegrationAvailable(activity)) {
         for (IMProtos.FileIntegrationData data : integrations.getDataList()) {
            if (data.getType() == 1) {
               continue;
            }

            MMChatInputFragment.SendFileMenuItem menuItem = this.createFileIntegrationMenuItem(data.getType());
            if (menuItem == null) {
               continue;
            }

            menuItems.add(menuItem);
         }
      }

      Collections.sort(menuItems, new MMChatInputFragment.SendFileMenuItemComparator());
      final ChatAppMenuAdapter adapter = new ChatAppMenuAdapter(activity) {
         @Override
         protected String getChatAppShortCutPicture(Object item) {
            return ClassificationColors.getShortcutPicture(MeetingMessengerInst.getInstance(), item);
         }
      };
      adapter.addAll(menuItems);
      new ZMMenuDialog.Builder(activity).setTitle(MenuTitleUtils.buildTitle(activity, null, this.getString(R.string.zm_lbl_content_send_a_file_256640))).setAdapter(adapter, new ContextMenuClickListener() {
         @Override
         public void onContextMenuClick(View view, int position) {
            MMChatInputFragment.SendFileMenuItem menuItem = (MMChatInputFragment.SendFileMenuItem) adapter.getItem(position);
            if (menuItem == null) {
               return;
            }

            ConfChatInputFragment.this.onSendFileMenuItemClick(menuItem);
         }
      }).create().showDialog(fragmentManager);
   }

   /**
    * The system picker opens here only when checkStoragePermission with request code 7001 returns
    * true; otherwise this method does nothing more.
    */
   @Override
   protected void onRequestFilePermission() {
      if (this.canSendFile()) {
         if (this.checkCanSendFile(true)) {
            if (PermissionUtils.checkStoragePermission(this, 7001)) {
               this.openSystemFilePicker();
            }
         }
      }
   }

   /**
    * Matches by the localized waiting room label, so the result depends on the current language. A
    * null role or context gives false.
    */
   protected boolean isWaitingRoomRole(String role) {
      Context context = this.getContext();
      return role != null && context != null ? role.contains(context.getString(R.string.zm_lbl_role_in_waiting_room_289161)) : false;
   }

   /**
    * Turns shared send data into pending attachments when it targets this session and either no
    * thread is open or the thread matches the draft thread id. Style item types 1048576, 8388608
    * and 16777216 are checked as images. Type 33554432 is checked as a file, with videos moved to
    * images when video-as-image is set. Other types are ignored, and failed checks are collected
    * and shown together.
    */
   @Override
   public void onSendDataReceived(String targetSessionId, String threadId, @Nullable Object data) {
      if (!(data instanceof SendDataInfo)) {
         return;
      }

      SendDataInfo sendData = (SendDataInfo) data;
      if (StringUtils.isSameString(this.sessionId, targetSessionId)) {
         MMMessageItem thread = this.threadItem;
         if ((thread == null || StringUtils.isSameString(thread.draftThreadId, threadId)) && !ZmCollectionsUtils.isEmpty((Collection) sendData.getFontStyleItems())) {
            HashSet<MMChatInputFragment.AttachmentError> errors = new HashSet<>();
            ArrayList<String> images = new ArrayList<>();
            ArrayList<String> files = new ArrayList<>();
            // Image info from the sender is merged into the fragment's map before the items are
            // sorted into images and files.
            if (sendData.getImageInfoMap().size() > 0) {
               this.imageInfoMap.putAll(sendData.getImageInfoMap());
            }

            for (ZMsgProtos.FontStyleItem styleItem : sendData.getFontStyleItems()) {
               if (styleItem.getType() != 1048576L && styleItem.getType() != 8388608L && styleItem.getType() != 16777216L) {
                  if (styleItem.getType() == 33554432L) {
                     int checkResult = this.checkAttachmentFile(styleItem.getFilePath(), false);
                     if (checkResult == 1) {
                        if (sendData.isVideoAsImage() && ZmMimeTypeUtils.isVideoFile(styleItem.getFilePath())) {
                           images.add(styleItem.getFilePath());
                           continue;
                        }

                        files.add(styleItem.getFilePath());
                        continue;
                     }

                     errors.add(new MMChatInputFragment.AttachmentError(checkResult, styleItem.getFilePath()));
                  }
                  continue;
               }

               int checkResult = this.checkAttachmentFile(styleItem.getFilePath(), true);
               if (checkResult == 1) {
                  images.add(styleItem.getFilePath());
                  continue;
               }

               errors.add(new MMChatInputFragment.AttachmentError(checkResult, styleItem.getFilePath()));
            }

            this.showAttachmentErrors(errors);
            // Images win over files. A failed count check clears the pending list and the views,
            // and attachments are shown only when nothing is pending yet.
            if (!ZmCollectionsUtils.isEmpty((Collection) images)) {
               if (!this.checkAttachmentCount(images)) {
                  this.pendingImages.clear();
                  this.clearAttachmentViews();
                  return;
               }

               if (ZmCollectionsUtils.isEmpty((Collection) this.pendingImages)) {
                  this.showImageAttachments(images);
               }
            } else if (!ZmCollectionsUtils.isEmpty((Collection) files)) {
               if (!this.checkAttachmentCount(files)) {
                  this.pendingFiles.clear();
                  this.clearAttachmentViews();
                  return;
               }

               if (ZmCollectionsUtils.isEmpty((Collection) this.pendingFiles)) {
                  this.showFileAttachments(files);
               }
            }
         }
      }
   }

   /**
    * Maps conference status command numbers to refresh actions. The return value reports whether
    * the command counts as handled: the chat state, legal notice and 190 cases return true, while
    * 240, 242, 243, 151 and 230 run their action yet return false.
    */
   protected boolean handleConfStatusCmd(ConfCmdStatus status) {
      int cmd = status.getCmd();
      switch (cmd) {
         case 30:
         case 31:
            this.refreshChatState();
            return true;
         case 93:
         case 208:
            this.onRefreshChatLegalNotice();
            return true;
         case 151:
         case 230:
            this.onNoOp();
            return false;
         case 190:
            // Only bit value 2 of the status value triggers a refresh; the command counts as
            // handled either way.
            if ((status.getValue() & 2L) == 2L) {
               this.refreshChatState();
            }

            return true;
         case 240:
            this.onE2eeArchiveChange();
            return false;
         case 242:
         case 243:
            this.onChatDisableChange();
            return false;
         default:
            return false;
      }
   }

   /**
    * Status 1, 50 and 51 refresh the user list at once, 46 schedules a rename update, and any
    * other status is not handled.
    */
   public boolean handleUserStatusChanged(final int confInstType, int status, final long userId, int extra) {
      ZMLog.d(TAG, "onUserStatusChanged");
      if (status != 1) {
         if (status == 46) {
            this.getNonNullEventTaskManagerOrThrowException().push("sinkOnUserRenamed", new EventAction() {
               @Override
               public void run(@NonNull IUIElement element) {
                  if (element instanceof ConfChatInputFragment) {
                     ((ConfChatInputFragment) element).onUserRenamed(confInstType, userId);
                  } else {
                     ErrorReporter.reportMessage("ConfChatFragment onUserEvents");
                  }
               }
            });
            return true;
         }

         if (status != 50 && status != 51) {
            return false;
         }
      }

      this.refreshUserList();
      return true;
   }

   /**
    * Instance type 4 is ignored. Event 0 handles joins at once. Event 1 defers leave handling,
    * which posts guest-left messages only for a non-empty list and refreshes the chat state either
    * way.
    */
   public boolean handleUserEvents(int confInstType, boolean isLargeEvent, int eventType, final List<UserEventData> users) {
      ZMLog.d(TAG, "onUserEvents");
      if (confInstType == 4) {
         return false;
      }

      if (eventType == 0) {
         this.onUsersJoin(users);
         return true;
      }

      if (eventType == 1) {
         this.getNonNullEventTaskManagerOrThrowException().push("sinkConfChatUserLeft", new EventAction() {
            @Override
            public void run(@NonNull IUIElement element) {
               if (element instanceof ConfChatInputFragment) {
                  ConfChatInputFragment fragment = (ConfChatInputFragment) element;
                  if (users.size() > 0) {
                     fragment.onUsersLeft(users);
                  }

                  fragment.refreshChatState();
               } else {
                  ErrorReporter.reportMessage("ZmMeetingChatInputFragment onUserEvents");
               }
            }
         });
         return true;
      }

      return false;
   }

   @Override
   protected String getSessionFragmentName() {
      return SecondaryShortcutsFragment.class.getName();
   }

   private void onNoOp() {
   }

   /**
    * Null in gives null out; the item keeps the user's name, node and GUID, with the same -1
    * argument used elsewhere in this class.
    */
   protected ConfChatAttendeeItem createAttendeeItem(@Nullable CmmUser user) {
      if (user == null) {
         return null;
      } else {
         String screenName = user.getScreenName();
         long nodeId = user.getNodeId();
         String userGuid = user.getUserGUID();
         return new ConfChatAttendeeItem(screenName, null, nodeId, userGuid, -1);
      }
   }

   /**
    * Both factories put the sticker and GIF pickers into meeting mode.
    */
   @Override
   protected StickerInputViewFragment createStickerFragment() {
      MeetingStickerInputFragment stickerFragment = new MeetingStickerInputFragment();
      stickerFragment.setMeetingMode(true);
      return stickerFragment;
   }

   @Override
   protected GiphyPreviewFragment createStickerPicker() {
      MeetingGiphyPreviewFragment giphyPreview = new MeetingGiphyPreviewFragment();
      giphyPreview.setMeetingStyle(true);
      return giphyPreview;
   }

   @Override
   public MessengerInstance getMessengerInst() {
      return MeetingMessengerInst.getInstance();
   }

   @Override
   protected int getMaxInputLength() {
      return 1024;
   }

   @Override
   public int getChatInputMode() {
      return 2;
   }

   @Override
   public ChatOption getChatOption() {
      return ConfChatOptionProvider.getInstance();
   }

   @Override
   public NavContext2 getNavContext() {
      return ConfNavContextProvider.getInstance();
   }

   /**
    * Runs robot message actions. SENDHTTPMSG is throttled: a flag blocks repeats until a Timer
    * clears it 1000 ms later. SENDMSG sends the message as a slash command when its type is empty
    * or 2, sends it as plain text when the type is 1, and ignores other types. COPYMSG fills the
    * editor instead of sending.
    */
   @Override
   public void handleMessageAction(String robotJid, String action) {
      MessageActionType actionType = MessageActionType.parseType(action);
      if (actionType == null) {
         return;
      }

      Map<String, String> params = MessageActionUtils.parseActionParams(action);
      switch (actionType) {
         case SENDHTTPMSG:
            if (!this.isHttpMsgSending && params != null) {
               // The flag is cleared on the Timer's own thread, not on the main thread.
               this.isHttpMsgSending = true;
               new Timer().schedule(new TimerTask() {
                  @Override
                  public void run() {
                     ConfChatInputFragment.this.isHttpMsgSending = false;
                  }
               }, 1000L);
               MessageActionUtils.sendHttpMessage(params, this.getMessengerInst());
            }
            break;
         case SENDMSG:
            if (params != null && params.containsKey("message")) {
               String msgType = params.get("type");
               if (!TextUtils.isEmpty(msgType) && !"2".equals(msgType)) {
                  if (!TextUtils.isEmpty(msgType) && "1".equals(msgType)) {
                     this.sendTextMessage((CharSequence) params.get("message"), robotJid, CommandEditText.SendMsgType.MESSAGE);
                  }
                  break;
               }

               this.sendTextMessage((CharSequence) params.get("message"), robotJid, CommandEditText.SendMsgType.SLASH_COMMAND);
            }
            break;
         case COPYMSG:
            if (params != null && params.containsKey("type")) {
               String msgType = params.get("type");
               // Type 1 copies the text as plain input and sets isCommandCopied. An empty type or
               // 2 puts the text in and marks its first word as a command, with the second word as
               // its argument. Example: /poll yes no gives the command /poll with the argument
               // yes.
               if (!TextUtils.isEmpty(msgType) && !"2".equals(msgType)) {
                  if (!TextUtils.isEmpty(msgType) && "1".equals(msgType)) {
                     EditText editText = this.commandEditText;
                     if (editText != null) {
                        this.isCommandCopied = true;
                        editText.setText(params.get("message"));
                        EditText input = this.commandEditText;
                        input.setSelection(input.getText().length());
                     }
                  }
                  break;
               }

               String message = params.get("message");
               if (!TextUtils.isEmpty(message)) {
                  String[] parts = message.split(" ");
                  if (parts.length > 0) {
                     EditText editText = this.commandEditText;
                     if (editText != null) {
                        editText.setText(message);
                        String command = parts[0];
                        this.commandEditText.insertCommandSpan(1, command, parts.length > 1 ? parts[1] : "", robotJid, 0);
                        EditText input = this.commandEditText;
                        input.setSelection(input.getText().length());
                     }
                  }
               }
            }
            break;
         default:
            break;
      }
   }

   /**
    * Submits an edit of editingMessage. In a MeetChatParentFragment, a reply target that can no
    * longer receive messages stops the edit, with a toast when the other party is in silent mode.
    * The method then rebuilds the at-info and style items from the editor, keeps the non-text
    * style items of the original, runs DLP as a send does, and hides the keyboard after a direct
    * edit.
    */
   @Override
   protected void sendEditMessage() {
      Fragment parentFragment = this.getParentFragment();
      boolean handled = false;
      if (parentFragment instanceof MeetChatParentFragment) {
         MMMessageItem replyItem = ((MeetChatParentFragment) parentFragment).replyTargetItem;
         if (!MeetChatUtils.canSendToReplyTarget(replyItem)) {
            if (replyItem != null) {
               CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
               String userId;
               if (replyItem.isSentByMe(this.getMessengerInst())) {
                  userId = replyItem.receiverUserId;
               } else {
                  userId = replyItem.senderUserId;
               }

               if (!StringUtils.isEmptyOrNull(userId) && userList != null) {
                  CmmUser user = userList.getUserByUserId(userId);
                  if (user != null && user.inSilentMode()) {
                     ToastUtils.showText(this.getString(R.string.zm_meeting_txt_wr_msg_tip_467015, user.getScreenName()), 1);
                  }
               }
            }

            return;
         }
      }

      if (this.getContext() != null && this.commandEditText != null) {
         ZoomMessenger zoomMessenger = MeetingMessengerInst.getInstance().getZoomMessenger();
         if (zoomMessenger == null) {
            return;
         }

         MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
         if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr == null) {
            return;
         }

         // Commits the editor input before its text and mentions are read.
         this.commitInput(this.commandEditText);
         ZoomChatSession session = zoomMessenger.getSessionById(this.sessionId);
         if (session == null) {
            return;
         }

         if (this.editingMessage == null) {
            return;
         }

         ArrayList<ZMsgProtos.AtInfoItem> atInfoItems = new ArrayList<>();
         ArrayList<MentionItem> mentionItems = new ArrayList<>();
         mentionItems.addAll(this.commandEditText.getMentionItems(2));
         mentionItems.addAll(this.commandEditText.getMentionItems(3));
         if (!mentionItems.isEmpty()) {
            for (MentionItem mention : mentionItems) {
               ZMsgProtos.AtInfoItem.Builder atBuilder = ZMsgProtos.AtInfoItem.newBuilder();
               String mentionText = this.commandEditText.getText().subSequence(mention.getStart(), mention.getEnd()).toString();
               boolean endsWithSpace = mentionText.endsWith(" ");
               atBuilder.setJid(mention.getJid());
               atBuilder.setPositionStart(mention.getStart());
               atBuilder.setPositionEnd(mention.getEnd() - (endsWithSpace ? 2 : 1));
               if (mention.getType() == 2) {
                  if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr != null && mentionGroupMgr.isMentionGroup(mention.getJid())) {
                     atBuilder.setType(4);
                  } else {
                     atBuilder.setType(1);
                  }
               } else if (mention.getType() == 3) {
                  atBuilder.setType(3);
               } else {
                  atBuilder.setType(0);
               }

               // Entries whose text at the range no longer matches, or that reach the input limit,
               // are dropped. The everyone rule here does not check the mention type.
               if (StringUtils.isSameString(mentionText, mention.getText()) && mention.getEnd() < this.getMaxInputLength()) {
                  if (StringUtils.isSameString(mention.getJid(), "jid_select_everyone") || TextUtils.equals(mention.getJid(), SessionJidUtils.getAtAllJid(this.sessionId))) {
                     if (AtAllPermissionUtils.canAtAll(zoomMessenger, this.sessionId)) {
                        this.hasAtAll = true;
                        atBuilder.setType(2);
                        atBuilder.setJid(SessionJidUtils.getAtAllJid(this.sessionId));
                     } else {
                        ToastUtils.showText(this.getString(R.string.zm_hint_at_all_disabled_467643), 1);
                     }
                  }

                  atInfoItems.add(atBuilder.build());
               }
            }
         }

         // Example for preserved items: with 10 characters and 2 style items, position starts at
         // 12, so the kept items get positions 12, 13 and so on.
         int length = this.commandEditText.getText().length();
         ArrayList<ZMsgProtos.FontStyleItem> styleItems = new ArrayList<>();
         FontStyleUtils.collectStyleItems(this.commandEditText.getText(), styleItems, length, this.getMessengerInst());
         int position = styleItems.size() + length;
         ArrayList<ZMsgProtos.FontStyleItem> extraStyleItems = new ArrayList<>();
         if (this.editingMessage.getMessageType() == 17) {
            long fontStyleVersion = zoomMessenger.getFontStyleVersion();
            ZMsgProtos.FontStyle fontStyle = this.editingMessage.getFontStyte();
            if (fontStyle != null && fontStyle.getItemList() != null) {
               for (ZMsgProtos.FontStyleItem styleItem : fontStyle.getItemList()) {
                  if (!styleItem.hasType()) {
                     continue;
                  }

                  long styleType = styleItem.getType();
                  // Kept items have a type from 1048576 up to, but not including, 549755813888,
                  // except 1073741824. Each kept item gets the messenger's font style version.
                  if (1073741824L == styleType || styleType < 1048576L || styleType >= 549755813888L) {
                     continue;
                  }

                  extraStyleItems.add(ZMsgProtos.FontStyleItem.newBuilder(styleItem).setStartpos(position).setEndpos(position).setVersion(fontStyleVersion).build());
                  position++;
               }
            }
         }

         Editable text = this.commandEditText.getText();
         String defaultName = "";
         String body;
         if (text == null) {
            body = "";
         } else {
            body = this.commandEditText.getText().toString();
         }

         // Level 2 opens the edit confirm dialog and level 3 the block dialog; both return before
         // the keyboard is hidden. A null result also stops the edit.
         if (ConfMultiInstManager.getInstance().getDefaultConfInst().isMyDlpEnabled()) {
            ConfChatAttendeeItem attendee = this.selectedAttendee;
            String receiverName = attendee != null ? attendee.name : defaultName;
            ConfAppProtos.DLPCheckResult result = ConfMultiInstManager.getInstance().getDefaultConfInst().dlpCheckAndReport(body, receiverName);
            if (result == null) {
               return;
            }

            int level = result.getLevel();
            if (level == 2) {
               this.showDlpEditPromptDialog(body, session, this.editMessageGuid, this.sessionId, this.isEditE2E, false, this.getString(R.string.zm_msg_e2e_fake_message), atInfoItems, this.hasAtAll, extraStyleItems, styleItems);
               handled = true;
            } else if (level == 3) {
               this.showDlpBlockDialog();
               handled = true;
            }

            if (handled) {
               return;
            }

            this.editMessage(session, body, this.editMessageGuid, this.sessionId, this.isEditE2E, false, this.getString(R.string.zm_msg_e2e_fake_message), atInfoItems, this.hasAtAll, extraStyleItems, styleItems);
         } else {
            this.editMessage(session, body, this.editMessageGuid, this.sessionId, this.isEditE2E, false, this.getString(R.string.zm_msg_e2e_fake_message), atInfoItems, this.hasAtAll, extraStyleItems, styleItems);
         }

         if (this.getActivity() != null) {
            SoftKeyboardUtils.hideSoftKeyboard(this.getActivity(), this.commandEditText);
         }
      }
   }

   /**
    * Routes picked photos through onPhotosPicked.
    */
   @Override
   void sendPickedPhotos(List<String> paths, boolean sendDirectly) {
      this.onPhotosPicked(paths, sendDirectly);
   }

   /**
    * Opens popup type 2 for mentioning a person. It is unavailable in the waiting room and, for
    * groups, when the user is not a member. Any existing popup is dismissed first. Picking inserts
    * the mention and records its position and item type.
    */
   @Override
   public void showBuddyPopup() {
      if (ConfStateUtils.isInWaitingRoom()) {
         return;
      }

      ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
      if (zoomMessenger == null) {
         return;
      }

      if (!StringUtils.isEmptyOrNull(this.sessionId) && this.getActivity() != null) {
         PopupWindow popup = this.commandPopup;
         if (popup != null) {
            popup.dismiss();
         }

         if (this.isGroup) {
            ZoomGroup group = zoomMessenger.getGroupById(this.sessionId);
            if (group == null || !group.amIInGroup()) {
               return;
            }
         }

         this.commandPopup = new MeetingCommandPopup(this.getActivity(), this.popupAnchorView, 2, this.sessionId, this.sessionBuddyId, this.isGroup, this.getMessengerInst(), this.getNavContext());
         this.commandPopup.setOnCommandClickListener(new CommandPopupWindow.OnCommandClickListener() {
            @Override
            public void onCommandClick(Object item, int position, int itemType) {
               if (item instanceof ZmBuddyMetaInfo) {
                  ZmBuddyMetaInfo buddy = (ZmBuddyMetaInfo) item;
                  ConfChatInputFragment.this.popupSelectedIndex = position;
                  ConfChatInputFragment.this.popupSelectedType = itemType;
                  ConfChatInputFragment.this.insertMention(buddy);
                  ConfChatInputFragment.this.commandPopup = null;
               }
            }
         });
         ChatMessageSentListener sentListener = this.messageSentListener;
         if (sentListener != null) {
            sentListener.onInputAction(this.sessionId, 1);
         }

         this.commandPopup.showPopup();
         if (this.getView() != null) {
            this.getView().performHapticFeedback(0);
         }
      }
   }

   /**
    * Opens popup type 3 for mentioning a group; one-to-one chats follow the same robot rule as the
    * emoji popup.
    */
   @Override
   protected void showGroupPopup() {
      if (!this.isGroup) {
         ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
         if (zoomMessenger == null) {
            return;
         }

         ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(this.sessionId);
         if (buddy == null || buddy.isRobot()) {
            return;
         }
      }

      if (this.getMessengerInst().getZoomMessenger() == null) {
         return;
      }

      if (!StringUtils.isEmptyOrNull(this.sessionId) && this.getActivity() != null) {
         PopupWindow popup = this.commandPopup;
         if (popup != null) {
            popup.dismiss();
         }

         this.commandPopup = new MeetingCommandPopup(this.getActivity(), this.popupAnchorView, 3, this.sessionId, this.isGroup, this.getMessengerInst(), this.getNavContext());
         this.commandPopup.setOnCommandClickListener(new CommandPopupWindow.OnCommandClickListener() {
            @Override
            public void onCommandClick(Object item, int position, int itemType) {
               if (item instanceof MMZoomGroup) {
                  MMZoomGroup group = (MMZoomGroup) item;
                  if (!StringUtils.isEmptyOrNull(group.getGroupId())) {
                     ConfChatInputFragment.this.popupSelectedIndex = position;
                     ConfChatInputFragment.this.insertGroupMention(group.getGroupId());
                  }

                  ConfChatInputFragment.this.commandPopup = null;
               }
            }
         });
         ChatMessageSentListener sentListener = this.messageSentListener;
         if (sentListener != null) {
            sentListener.onInputAction(this.sessionId, 1);
         }

         this.commandPopup.showPopup();
         if (this.getView() != null) {
            this.getView().performHapticFeedback(0);
         }
      }
   }

   /**
    * Opens popup type 1 with robot commands, but not when the fragment is not added, in My Notes,
    * or when the one-to-one buddy is unknown.
    */
   @Override
   protected void showCommandPopup() {
      if (!this.isAdded()) {
         return;
      }

      if (StringUtils.isEmptyOrNull(this.sessionId)) {
         return;
      }

      ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
      if (zoomMessenger == null) {
         return;
      }

      if (!this.isGroup && zoomMessenger.getBuddyWithJID(this.sessionId) == null) {
         return;
      }

      if (this.isMyNotes) {
         return;
      }

      PopupWindow popup = this.commandPopup;
      if (popup != null) {
         popup.dismiss();
      }

      this.commandPopup = new MeetingCommandPopup(this.requireContext(), this.popupAnchorView, 1, this.sessionId, this.sessionBuddyId, this.isGroup, this.getMessengerInst(), this.getNavContext());
      this.commandPopup.setOnCommandClickListener(new CommandPopupWindow.OnCommandClickListener() {
         @Override
         public void onCommandClick(Object item, int position, int itemType) {
            if (item instanceof CommandPopupWindow.CommandItem) {
               CommandPopupWindow.CommandItem commandItem = (CommandPopupWindow.CommandItem) item;
               if (commandItem.getRobotCommand() != null && commandItem.getPrefix() != null) {
                  ConfChatInputFragment.this.popupSelectedIndex = position;
                  // For type 5, the prefix is stripped from the command text. Example: prefix /bot
                  // with the command /bot help inserts help, and a command equal to the prefix
                  // inserts an empty command.
                  if (commandItem.getType() == 5) {
                     String command = commandItem.getRobotCommand().getCommand().trim();
                     if (TextUtils.equals(command, commandItem.getPrefix().trim())) {
                        command = "";
                     } else if (command.startsWith(commandItem.getPrefix())) {
                        command = command.replace(commandItem.getPrefix(), "").trim();
                     }

                     ConfChatInputFragment.this.insertRobotCommand(commandItem.getPrefix(), command, commandItem.getJid());
                  } else {
                     ConfChatInputFragment.this.insertRobotCommand(commandItem.getPrefix(), commandItem.getRobotCommand().getCommand().trim(), commandItem.getJid());
                  }
               }

               ConfChatInputFragment.this.commandPopup = null;
            }
         }
      });
      ChatMessageSentListener sentListener = this.messageSentListener;
      if (sentListener != null) {
         sentListener.onInputAction(this.sessionId, 1);
      }

      this.commandPopup.showPopup();
      if (this.getView() != null) {
         this.getView().performHapticFeedback(0);
      }
   }

   /**
    * Compares the message's sender GUID with the current user's GUID; returns false when the
    * current user is unknown.
    */
   @Override
   protected boolean isMyMessage(ZoomMessage message) {
      CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
      if (myself == null) {
         return false;
      }

      return StringUtils.isSameString(message.getMeetChatSenderUserGUID(), myself.getUserGUID());
   }

   @Override
   protected boolean isFileSendEnabled() {
      return false;
   }

   /**
    * Inflates three views into the container: the recipient panel at index 0, then the disabled
    * alert and the legal notice after it. When the panel is not visible, the container is hidden
    * and the layout listener and dark theme are skipped. Otherwise the enabled flag is stored, and
    * a layout listener refreshes the recipient UI once on the first layout. When disabled, the
    * listener greys out the recipient text on every layout.
    */
   @Override
   protected void initChatBuddyPanel(ViewGroup container, boolean enabled, boolean visible) {
      if (container == null) {
         return;
      }

      LayoutInflater inflater = LayoutInflater.from(this.getContext());
      this.channelBuddyView = inflater.inflate(R.layout.zm_meeting_channel_buddy, null);
      this.channelBuddyPanel = this.channelBuddyView.findViewById(R.id.chatBuddyPanel);
      this.currentItemText = (TextView) this.channelBuddyView.findViewById(R.id.txtCurrentItem);
      this.currentItemText.setTextColor(this.getResources().getColorStateList(R.color.zm_button_text_no_disable));
      container.addView(this.channelBuddyView, 0);
      this.currentItemText.setOnClickListener(this);
      this.channelBuddyPanel.setOnClickListener(this);
      View alertView = inflater.inflate(R.layout.zm_meeting_disabled_alert_view, null);
      this.disabledAlertLayout = alertView.findViewById(R.id.llDisabledAlert);
      this.disabledAlertText = (TextView) alertView.findViewById(R.id.txtDisabledAlert);
      container.addView(alertView);
      this.legalNoticeView = inflater.inflate(R.layout.zm_meeting_legel_notice_question_view, null);
      this.legalNoticePanel = (ZmLegelNoticeQuestionPanel) this.legalNoticeView.findViewById(R.id.panelLegelNotice);
      if (this.legalNoticePanel != null) {
         this.updateLegalNoticePanel();
         this.legalNoticePanel.setOnClickListener(this);
      }

      container.addView(this.legalNoticeView);
      if (!visible) {
         container.setVisibility(8);
         return;
      }

      this.buddyPanelEnabled = enabled;
      this.channelBuddyPanel.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
         if (!this.layoutInitialized) {
            this.refreshSelectedAttendeeUI(true);
            this.layoutInitialized = true;
         }

         if (!enabled) {
            this.currentItemText.setEnabled(false);
            this.channelBuddyPanel.setEnabled(false);
            this.currentItemText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            this.currentItemText.setTextColor(this.getResources().getColorStateList(R.color.zm_ui_kit_color_gray_747487));
         }
      });
      this.applyDarkTheme();
   }

   /**
    * Hides the panel when the first legal notice id is 0. Otherwise it sets the text and, in dark
    * mode, the secondary text colour.
    */
   private void updateLegalNoticePanel() {
      if (this.legalNoticePanel == null) {
         return;
      }

      int noticeRes = ConfChatStateUtils.getLegalNoticeResIds()[0];
      if (noticeRes == 0) {
         this.legalNoticePanel.setVisibility(8);
         return;
      }

      this.legalNoticePanel.setNoticeText(noticeRes);
      if (this.isDarkMode) {
         Activity activity = this.getActivity();
         if (activity != null) {
            this.legalNoticePanel.setDarkColor(activity.getColor(ColorUtils.getThemeColorRes(R.color.zm_v2_txt_secondary)));
         }
      }
   }

   static {
      // The command types this fragment listens for.
      UI_CMD_TYPES.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
      UI_CMD_TYPES.add(ZmConfUICmdType.CHAT_MESSAGE_DELETED);
      UI_CMD_TYPES.add(ZmConfUICmdType.USER_EVENTS);
      UI_CMD_TYPES.add(ZmConfUICmdType.USER_STATUS_CHANGED);
      UI_CMD_TYPES.add(ZmConfUICmdType.ON_JOIN_LEAVE_BACKSTAGE_RESULT);
   }

   /**
    * Forwards conference UI events to the fragment through a weak reference, and only while the
    * fragment is added. Status changes and message deletions are dispatched by command type;
    * deletions count as handled even when the data is unexpected.
    */
   private static class ChatUiListener extends ConfUIProxy<ConfChatInputFragment> {
      public ChatUiListener(ConfChatInputFragment fragment) {
         super(fragment);
      }

      @Override
      public <T> boolean handleUICommand(ConfUICommand<T> uiCommand) {
         ZMLog.d(TAG, "handleUICommand cmd=%s", uiCommand.toString());
         WeakReference<ConfChatInputFragment> mRef = this.mRef;
         if (mRef == null) {
            return false;
         }

         ConfChatInputFragment fragment = mRef.get();
         if (fragment != null && fragment.isAdded()) {
            ZmConfUICmdType cmdType = uiCommand.getKey().getType();
            T data = uiCommand.getData();
            if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
               if (data instanceof ConfCmdStatus) {
                  return fragment.handleConfStatusCmd((ConfCmdStatus) data);
               }

               return false;
            }

            if (cmdType == ZmConfUICmdType.CHAT_MESSAGE_DELETED) {
               if (data instanceof ChatMessageDeletedInfo) {
                  fragment.onChatMessageDeleted((ChatMessageDeletedInfo) data);
               }

               return true;
            }
         }

         return false;
      }

      @Override
      public boolean onUserEvents(int confInstType, boolean isLargeEvent, int eventType, List<UserEventData> users) {
         WeakReference<ConfChatInputFragment> mRef = this.mRef;
         if (mRef == null) {
            return false;
         }

         ConfChatInputFragment fragment = mRef.get();
         if (fragment != null && fragment.isAdded()) {
            return fragment.handleUserEvents(confInstType, isLargeEvent, eventType, users);
         }

         return false;
      }

      @Override
      public boolean onUserStatusChanged(int confInstType, int status, long userId, int extra) {
         ZMLog.d(TAG, "onUserStatusChanged");
         WeakReference<ConfChatInputFragment> mRef = this.mRef;
         if (mRef == null) {
            return false;
         }

         ConfChatInputFragment fragment = mRef.get();
         if (fragment != null && fragment.isAdded()) {
            return fragment.handleUserStatusChanged(confInstType, status, userId, extra);
         }

         return false;
      }

      /**
       * Chat message batches are acknowledged here without any action.
       */
      @Override
      public boolean onChatMessagesReceived(int confInstType, boolean isLargeEvent, List<ChatMessageData> messages) {
         return true;
      }
   }
}
