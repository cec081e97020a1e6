/*
 * Drives the title bar and message interactions of a chat screen that shows either a group
 * (isGroup, groupId) or a one-to-one chat (buddyJid), using inherited state such as sessionId,
 * threadsRecyclerView and chatInputFragment. createHeaderView inflates the header and caches its
 * views; initViews then styles them for tablet or phone, and refreshUnreadState recomputes the
 * avatar, title, detail line, call buttons, unread bubble and accessibility text from the
 * messenger's current group or buddy data. Every header click arrives in onViewClicked, which
 * routes to closing, jumping to the full chat, calling, or opening chat info. Listeners are
 * registered in pairs: meeting callbacks in onCreateView and onDestroyView, new-call and
 * notification-setting listeners in onStart and onStop. The remaining overrides build message,
 * file and link menus, toggle emoji reactions, open thread views and insert PMC system messages.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.cmmlib.CmmTime;
import com.belrozo.videobox.MMChatInfoActivity;
import com.belrozo.videobox.eventbus.ZMDraftEvent;
import com.belrozo.videobox.model.ThreadUnreadInfo;
import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.NotificationSettingUI;
import com.belrozo.videobox.ptapp.ScheduleChannelMeetingUICallback;
import com.belrozo.videobox.ptapp.ThreadDataProvider;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.ZoomLogEventTracking;
import com.belrozo.videobox.ptapp.mm.NotificationSettingMgr;
import com.belrozo.videobox.ptapp.mm.ZMSessionsMgr;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.util.MMMessageListHelper;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.PresenceStateView;
import com.belrozo.videobox.view.ZmSessionBriefInfoTitleView;
import com.belrozo.videobox.view.mm.IMWelcomeToZoomShareLinkFragment;
import com.belrozo.videobox.view.mm.MMContentMessageAnchorInfo;
import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMZoomFile;
import com.belrozo.videobox.view.mm.RemindMeSheetDialog;
import com.belrozo.videobox.view.mm.RemindMeSheetFragment;
import com.belrozo.videobox.view.mm.ZMScheduledMessageBannerView;
import com.belrozo.videobox.view.mm.message.menus.MessageFileMenuProvider;
import com.belrozo.videobox.view.mm.sticker.PMCStickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.core.helper.ZMLog;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.SessionActionItem;
import us.zoom.proguard.MeetingTimeFormatter;
import us.zoom.proguard.AccountStatusInfo;
import us.zoom.proguard.ChatTabEvent;
import us.zoom.proguard.PTAppHelper;
import us.zoom.proguard.PersistentMeetingInfo;
import us.zoom.proguard.ScheduleFeatureHelper;
import us.zoom.proguard.WebLinkHelper;
import us.zoom.proguard.SessionBriefInfo;
import us.zoom.proguard.NewCallListener;
import us.zoom.proguard.ThreadMessageListHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ChatRouter;
import us.zoom.proguard.MenuListBuilder;
import us.zoom.proguard.PhoneNumberChecker;
import us.zoom.proguard.DimenUtils;
import us.zoom.proguard.TextFormatter;
import us.zoom.proguard.ChatEntityHelper;
import us.zoom.proguard.ChatFeatureHelper;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.TemplateData;
import us.zoom.proguard.ClassificationColors;
import us.zoom.proguard.ZMDialogHelper;
import us.zoom.proguard.MenuDependenciesBuilder;
import us.zoom.proguard.ServerConfig;
import us.zoom.proguard.MessageDetailLauncher;
import us.zoom.proguard.TextJoinHelper;
import us.zoom.proguard.UiTimerHelper;
import us.zoom.proguard.EmojiReaction;
import us.zoom.proguard.MessageSecurityUtil;
import us.zoom.proguard.MeetingEventManager;
import us.zoom.proguard.MessageMenuFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.MessageDialogs;
import us.zoom.proguard.TemplateDataFactory;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.MenuItem2;
import us.zoom.proguard.LogBuilderFactory;
import us.zoom.proguard.ThreadsSessionFragment;
import us.zoom.proguard.MenuDependencies;
import us.zoom.proguard.SessionUpdateEvent;
import us.zoom.proguard.ThreadChatFragment;
import us.zoom.proguard.ToastDialogHelper;
import us.zoom.proguard.FragmentTransactor;
import us.zoom.proguard.NameCollatorProvider;
import us.zoom.proguard.AccessibilityTextList;
import us.zoom.proguard.MeetingStateListener;
import us.zoom.proguard.ChatInfoLauncher;
import us.zoom.proguard.MenuItem3;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.NavContext2;
import us.zoom.proguard.ChatReturnEvent;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMEllipsisTextView;
import us.zoom.videomeetings.R;

public class IMThreadsFragment extends MMBaseChatFragment {
    /**
     * Prefix of a per-user preference key. isScheduleTipVisible and hideScheduleTip both append
     * the current user's JID to it, so hiding the scheduled-message tip for one signed-in account
     * leaves it visible for any other account on the same device.
     */
    private static final String scheduleTipKey = "schedule_tip_key-zoom-478534-";

    /**
     * Root of the inflated title bar, assigned in createHeaderView. getLayoutId reports its pixel
     * height, which is 0 until the header exists, and initViews dereferences it without a check on
     * tablets, so createHeaderView must run first.
     */
    private View titleBar;

    /**
     * Header avatar. At the end of refreshUnreadState it shows the AvatarConfig chosen for the
     * session type, or a generic no-avatar resource when no config could be built.
     */
    @Nullable
    private AvatarView avatarView;

    /**
     * Created by sessionBriefInfoTitleView.createTitleView rather than looked up by id, so it is
     * null whenever the layout has no sessionListItemTitleView.
     */
    @Nullable
    private ZMEllipsisTextView titleTextView;

    /**
     * Second line under the title: the member count for groups, the presence device text or
     * introduction for buddies, or the sharing-screen hint set by refreshAll.
     */
    @Nullable
    private ZMEllipsisTextView detailTextView;

    /**
     * Receives the SessionBriefInfo that refreshUnreadState fills (E2E, account status, tag,
     * connected, muted) and is bound once at the end of that method.
     */
    @Nullable
    private ZmSessionBriefInfoTitleView sessionBriefInfoTitleView;

    /**
     * Presence icon next to the title; refreshUnreadState hides it for groups, on first load, for
     * buddies who cannot chat, and while loading more.
     */
    @Nullable
    private PresenceStateView presenceStateView;

    /**
     * Clickable centre of the title bar; a click leads to onClickInfoButton. refreshUnreadState
     * removes the listener for one-to-one chats whose buddyMetaInfo is null or is a room contact.
     */
    private View titleCenterView;

    /**
     * Made visible only by refreshChatView; a click is routed to jumpToChat, which opens the full
     * conversation for sessionId.
     */
    private Button jumpButton;

    /**
     * Visibility of both call buttons is recomputed by refreshUnreadState; the video button is
     * also switched by onBeforeLoad and updateMeetingCardView for PMC groups.
     */
    private ImageButton videoCallButton;
    private ImageButton phoneCallButton;
    /**
     * Looked up in onViewDetached and bound to the current session in updateEmptyView; stays null
     * if the layout lacks the banner.
     */
    private ZMScheduledMessageBannerView scheduledMessageBannerView;

    /**
     * Back arrow shown in portrait; on tablets in landscape it is hidden and closeButton is shown
     * instead, both in initViews and onConfigChanged.
     */
    private ImageButton backImageView;
    private View closeButton;
    private View backButton;
    /**
     * Unread bubble on the back button, showing the unread count of all other chats as computed in
     * onChatLoaded.
     */
    private TextView noteBubbleText;
    /**
     * Shows the PMC meeting time range; updateMeetingCardView controls it, and showPmcBubble
     * anchors its tip here when it is visible.
     */
    private ZMDynTextSizeTextView pmcMeetingTimeView;
    /**
     * Set only once the tips ViewStub has inflated; onTabChanged uses null here to decide between
     * inflating the stub and showing the toast directly.
     */
    private View tipsView;

    /**
     * Registered in onStart and removed in onStop. It ignores the phone number and call ID and
     * only tells chatSessionHelper that a call was generated.
     */
    private NewCallListener newCallListener = new NewCallListener() {
        @Override
        public void OnNewCallGenerate(String phoneNumber, int callID) {
            chatSessionHelper.onNewCallGenerated();
        }
    };

    /**
     * Any of the three notification-setting changes triggers a full refreshUnreadState, which also
     * recomputes the muted state and accessibility text; the affected session lists are not
     * inspected. Registered in onStart, removed in onStop.
     */
    protected NotificationSettingUI.INotificationSettingUIListener notificationSettingListener = new NotificationSettingUI.SimpleNotificationSettingUIListener()  {
        @Override
        public void OnMUCSettingUpdated(List<String> sessions) {
            refreshUnreadState();
        }

        @Override
        public void OnChannelsUnreadBadgeSettingUpdated(List<String> sessions) {
            refreshUnreadState();
        }

        @Override
        public void OnUnreadBadgeSettingUpdated() {
            refreshUnreadState();
        }
    };

    /**
     * Forwards meeting-card, member and status events to the private handlers below, which drop
     * events for other sessions. Added in onCreateView before the view exists and removed in
     * onDestroyView.
     */
    private ScheduleChannelMeetingUICallback.IZoomScheduleChannelMeetingUIListener meetingUICallbackListener = new ScheduleChannelMeetingUICallback.SimpleScheduleChannelMeetingUIListener() {
        @Override
        public void OnMeetingCardButtonVisibilityChanged(IMProtos.MeetingCardButtonChangeEvent event) {
            IMThreadsFragment.this.OnMeetingCardButtonVisibilityChanged(event);
        }

        @Override
        public void OnMeetingMemberChanged(IMProtos.ChannelMeetingEvent event) {
            IMThreadsFragment.this.OnMeetingMemberChanged(event);
        }

        @Override
        public void OnMeetingStatusChanged(IMProtos.ChannelMeetingStatus status) {
            IMThreadsFragment.this.OnMeetingStatusChanged(status);
        }
    };

    /**
     * Added in onCreateView and removed in onDestroyView. The userID argument is ignored; only the
     * transition into a loaded meeting matters.
     */
    private MeetingStateListener meetingListener = new MeetingStateListener() {

        @Override
        public void onStateChanged(boolean isLoadedMeeting, long userID) {
            if (isLoadedMeeting) {
                ZoomMessenger zoomMessenger = PTAppHelper.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }

                if (threadsRecyclerView == null) {
                    return;
                }

                // Messages are reloaded only when the messenger pulls messages before the XMPP
                // login; otherwise the loaded meeting causes no list change.
                if (zoomMessenger.isPullMessageBeforeXmppLogin()) {
                    threadsRecyclerView.reloadMessages(true);
                }
            }
        }
    };

    /**
     * The three meeting handlers share one pattern: an event whose session ID differs from this
     * fragment's sessionId is ignored, and otherwise only the single message card named by the
     * event is refreshed in the list.
     */
    private void OnMeetingCardButtonVisibilityChanged(IMProtos.MeetingCardButtonChangeEvent event) {
        if (!StringUtils.isSameString(event.getSessionId(), sessionId)) {
            return;
        }

        ZMLog.d(getLogTag(), "OnMeetingCardButtonVisibilityChanged, messageID:"+ event.getMessageId());

        // The list may still be null when the callback arrives, since the listener is registered
        // in onCreateView before the base class builds the view.
        if (threadsRecyclerView != null)
            threadsRecyclerView.refreshMeetingCardButton(event.getMessageId());
    }

    private void OnMeetingMemberChanged(IMProtos.ChannelMeetingEvent event) {
        if (!StringUtils.isSameString(event.getSessionId(), sessionId)) {
            return;
        }

        ZMLog.d(getLogTag(), "OnMeetingMemberChanged, messageID:"+ event.getMessageId());

        if (threadsRecyclerView != null)
            threadsRecyclerView.refreshMeetingMember(event.getMessageId());
    }

    private void OnMeetingStatusChanged(IMProtos.ChannelMeetingStatus status) {
        if (!StringUtils.isSameString(status.getSessionId(), sessionId)) {
            return;
        }

        ZMLog.d(getLogTag(), "OnMeetingStatusChanged, messageID:"+ status.getMessageId());

        if (threadsRecyclerView != null)
            threadsRecyclerView.refreshMeetingStatus(status.getMessageId());
    }



    /**
     * Opens the info screen for the current chat with request code 115. On tablets the info is
     * shown through ChatInfoLauncher into fragment manager type 1 with a result target; on phones
     * MMChatInfoActivity is started directly. Groups need a non-empty groupId, a messenger and
     * current membership; buddies need a non-empty buddyJid.
     */
    private void onClickInfoButton() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // A host activity that is not a ZMActivity is reported as a ClassCastException through
        // ErrorReporter and the click is ignored, instead of failing on the cast below.
        if (!(activity instanceof ZMActivity)) {
            Exception e = new ClassCastException(getLogTag() + "-> onClickBtnInfo: " + activity);
            ErrorReporter.report(e);
            return;
        }

        ZMActivity zmActivity = (ZMActivity)activity;
        if (isGroup) {
            if (StringUtils.isEmptyOrNull(groupId)) {
                return;
            }
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            ZoomGroup zoomGroup = zoomMessenger.getGroupById(groupId);
            // Info opens only while the current user is still in the group; a removed member's
            // click does nothing.
            if (zoomGroup == null || !zoomGroup.amIInGroup()) {
                return;
            }
            if (ZmDeviceUtils.isTabletNew(zmActivity)) {
                ChatInfoLauncher.showGroupInfo(getFragmentManagerByType(1),
                        groupId, 115, getFragmentResultTargetId());
            } else {
                MMChatInfoActivity.showGroupInfo(this, groupId, 115);
            }

        } else {
            if (StringUtils.isEmptyOrNull(buddyJid)) {
                return;
            }
            if (ZmDeviceUtils.isTabletNew(zmActivity)) {
                ChatInfoLauncher.showBuddyInfo(getFragmentManagerByType(1),
                        buddyMetaInfo, buddyJid, 115, getFragmentResultTargetId());
            } else {
                MMChatInfoActivity.showBuddyInfo(zmActivity, buddyMetaInfo, buddyJid, 115);
            }
        }
    }

    private void hideVideoCallButton() {
        videoCallButton.setVisibility(View.GONE);
    }

    /**
     * Shows a one-time PMC tip under the header; called from onResume. It runs only for attached
     * PMC sessions with a sticker helper and while the "pmc_bubble_is_got" preference is still
     * false.
     */
    private void showPmcBubble() {
        if (!isAdded()) {
            return;
        }

        if (!isPmcSession || stickerHelper == null 
            || PreferenceUtil.readBooleanValue("pmc_bubble_is_got", false)) {
            return;
        }

        // Inflated without a parent because the view becomes sticker content passed to
        // stickerHelper.show.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zm_pmc_bubble_bottom_view, null);
        Button btnLearnMore = view.findViewById(R.id.btnLearnMore);
        Button btnGot = view.findViewById(R.id.btnGot);
        // The learn-more URL is read once from server config by type; when it is empty the button
        // stays clickable but does nothing.
        String url = ServerConfig.getInstance().getConfig().getURLByType(52);
        String title = getResources().getString(R.string.zm_mm_msg_timed_chat_learn_more_33479);
        if (btnLearnMore != null) {
            btnLearnMore.setOnClickListener(v-> {
                if (!StringUtils.isEmptyOrNull(url)) {
                    WebLinkHelper.openUrl(this, url, title);
                }
            });
        }

        if (btnGot != null) {
            // Dismissing through the button records the preference, so the tip never reappears
            // after an explicit acknowledgement.
            btnGot.setOnClickListener(v-> {
                stickerHelper.dismiss();
                PreferenceUtil.saveBooleanValue("pmc_bubble_is_got", true);
            });
        }

        // The tip points at the meeting time line when it is visible, otherwise at the title; if
        // both are null no tip is shown.
        View anchor = pmcMeetingTimeView != null && pmcMeetingTimeView.getVisibility() == View.VISIBLE ?
                    pmcMeetingTimeView : titleTextView;
        if (anchor != null) {
            // Showing is deferred to the anchor's next layout pass so it has a measured position;
            // the listener removes itself, so each call shows the tip at most once.
            anchor.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                        int oldRight, int oldBottom) {
                    stickerHelper.show(anchor,R.string.zm_meeting_txt_pmc_tip_title_356334,
                    R.string.zm_lbl_pmc_team_chat_bubble_356328, view, PMCStickerView.StickerDirection.UP);
                    // The preference is saved only if the sticker actually appeared, so a failed
                    // show is retried on the next onResume.
                    if (stickerHelper.isShowing()) {
                        PreferenceUtil.saveBooleanValue("pmc_bubble_is_got", true);
                    }
                    anchor.removeOnLayoutChangeListener(this);
                }
            }); 
        } 
    }

    /**
     * Returns the class name of ThreadsSessionFragment as a fixed string, independent of the open
     * chat.
     */
    @Override
    protected String getSessionId() {
        return ThreadsSessionFragment.class.getName();
    }

    /**
     * Before loading a group chat, prepares the PMC meeting header. Without meeting info or with
     * an unavailable meeting, the video button is hidden and getPersistentMeetingInfo is called
     * again with true; otherwise the cached info goes to onInputStateChanged(false, ...) to render
     * the meeting time and button.
     */
    @Override
    protected void onBeforeLoad() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null && !StringUtils.isEmptyOrNull(groupId)) {
            ZoomGroup  zoomGroup = zoomMessenger.getGroupById(groupId);
            if (zoomGroup != null) {
                PersistentMeetingInfo persistentMeetingInfo = zoomGroup.getPersistentMeetingInfo(false);

                if (persistentMeetingInfo == null || !persistentMeetingInfo.isMeetingAvailable()) {
                    videoCallButton.setVisibility(View.GONE);
                    zoomGroup.getPersistentMeetingInfo(true);
                } else {
                    onInputStateChanged(false, persistentMeetingInfo);
                }
            }
        }
    }

    /**
     * Returns the title bar's current pixel height rather than a resource id; 0 before
     * createHeaderView has run or before layout.
     */
    @Override
    protected int getLayoutId() {
        return titleBar != null ? titleBar.getHeight() : 0;
    }


    /**
     * Opens the remind-me sheet for a message, or an error when the reminder limit is reached.
     * Example: with a maximum of 5 and 5 reminders, 5 < 5 fails and the max-limit message is shown
     * with 5 in it. A null default time from the helper becomes 0 before the sheet is created.
     */
    @Override
    protected void refreshMessageItem(@NonNull MMMessageItem item) {
        if (chatNavigator.getReminderHelper().getReminders().size() < chatNavigator.getReminderHelper().getMaxReminderCount()) {
            Integer defaultSelectedTime = chatNavigator.getReminderHelper().getDefaultSelectedTime(item.sessionId, item.serverSideTime);
            if (defaultSelectedTime == null) {
                defaultSelectedTime = 0;
            }

            RemindMeSheetDialog.Companion.newInstance(item.sessionId, item.messageId, item.serverSideTime, defaultSelectedTime, item.isComment, RemindMeSheetFragment.Action.SET)
                    .show(requireActivity().getSupportFragmentManager(), "RemindMeSheetFragment");
        } else {
            ZMDialogHelper.showMessage(requireActivity(), getString(R.string.zm_mm_reminders_max_limit_txt_285622, chatNavigator.getReminderHelper().getMaxReminderCount()));
        }
    }

    /**
     * Styles the header views cached by createHeaderView; most are dereferenced without checks, so
     * the header must exist. Text color is 0 when there is no context. Every click listener set
     * here is this fragment, so clicks arrive in onViewClicked.
     */
    @Override
    protected void initViews() {
        boolean isTabletNew = ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext());
        int color = 0;
        Context context = getContext();
        if (context != null) {
            color = ContextCompat.getColor(context, isTabletNew ? R.color.zm_v2_txt_primary : R.color.zm_v1_white);
        }

        if (isTabletNew) {
            titleBar.setBackgroundColor(getResources().getColor(R.color.zm_white));
            titleTextView.setTextColor(color);
            if (detailTextView != null) {
                detailTextView.setTextColor(color);
            }

            if (pmcMeetingTimeView != null) {
                pmcMeetingTimeView.setTextColor(color);
            }

            videoCallButton.setImageDrawable(getResources().getDrawable(R.drawable.zm_ic_video_tablet));
            phoneCallButton.setImageDrawable(getResources().getDrawable(R.drawable.zm_ic_phone_tablet, null));
            jumpButton.setTextColor(getResources().getColor(R.color.zm_v2_btn_black_text_color));
            closeButton.setOnClickListener(this);
            backImageView.setImageDrawable(getResources().getDrawable(R.drawable.zm_ic_back_tablet));

            // Tablets in landscape swap the back arrow for the close button; onConfigChanged
            // performs the same swap on later rotations.
            int orientation = getResources().getConfiguration().orientation;
            boolean isLand = orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLand) {
                closeButton.setVisibility(View.VISIBLE);
                backImageView.setVisibility(View.GONE);
            }

            Drawable noteBubbleTextBg = getResources().getDrawable(R.drawable.zm_gray_bubble, null);
            if (noteBubbleTextBg != null) {
                // The bubble drawable is wrapped and mutated before tinting so the tint does not
                // change the shared drawable state used elsewhere.
                final Drawable wrappedDrawable = DrawableCompat.wrap(noteBubbleTextBg).mutate();
                DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.zm_v2_svg_avatar_1, null));
                if (this.noteBubbleText != null) {
                    this.noteBubbleText.setTextColor(getResources().getColor(R.color.zm_v2_svg_avatar_3, null));
                    this.noteBubbleText.setBackground(wrappedDrawable);
                }
            }
        } else {
            titleTextView.setTextColor(color);
            if (detailTextView != null) {
                detailTextView.setTextColor(color);
            }
            // Phones use a dark title bar, so the presence icon is switched to its dark-mode
            // appearance.
            presenceStateView.setDarkMode(true);
        }

        // Adds 4 dp, converted to pixels, of right padding between the title and whatever follows
        // it.
        titleTextView.setPadding(0, 0, DimenUtils.toPx(4.0F), 0);

        videoCallButton.setOnClickListener(this);
        phoneCallButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        jumpButton.setOnClickListener(this);
        titleCenterView.setOnClickListener(this);
    }

    /**
     * After a change, re-evaluates the two PMC system-message flags of the group;
     * onViewStateChanged ignores them outside PMC sessions.
     */
    @Override
    protected void onAfterChange() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null && !StringUtils.isEmptyOrNull(groupId)) {
            ZoomGroup  zoomGroup = zoomMessenger.getGroupById(groupId);
            if (zoomGroup == null) {
                return;
            }

            onViewStateChanged(zoomGroup.isNeedInsertPMCGroupChatSysMsg(), zoomGroup.isNeedInsertPMCGroupChatUnbindSysMsg());
        }
    }

    /**
     * Overrides the detail line of a one-to-one chat with the sharing-screen hint when the
     * connection is good and the buddy reports presence 2 with status 4. In every other case the
     * text set by refreshUnreadState is kept. Returns early when buddyJid has no buddy.
     */
    @Override
    public void refreshAll() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);
        if (buddy == null) {
            return;
        }

        if (detailTextView == null) {
            return;
        }

        if (zoomMessenger.isConnectionGood()) {
            ZMLog.d(getLogTag(), "presenceStatus.getPresence()==" + buddy.getPresence() + 
                    "presenceStatus.getPresenceStatus()==" + buddy.getPresenceStatus());
            if (buddy.getPresence() == 2 && buddy.getPresenceStatus() == 4) {
                detailTextView.setVisibility(View.VISIBLE);
                String hintSharingScreen = getResources().getString(R.string.zm_title_hint_sharing_screen_text_93141);
                detailTextView.setEllipsisText(hintSharingScreen, 0);
            }
        }
    }

    /**
     * Attaches the chat input panel, passing messageId as its "sessionId" argument, only when
     * every guard passes. An anchored message view (field or "anchorMsg" argument) gets no input
     * panel, nor does a fragment whose state is already saved.
     */
    @Override
    protected void handleMessageId(@Nullable String messageId) {
        if (anchorInfo == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                anchorInfo = (MMContentMessageAnchorInfo) arguments.getSerializable("anchorMsg");
            }
        }
        if (anchorInfo != null) {
            return;
        }
        if (isStateSaved()) {
            return;
        }
        // Announcement groups allow input only for admins; every other chat requires canAnnounce.
        if ((isAnnouncementGroup() && !isGroupAdmin())
            || (!isAnnouncementGroup() && !canAnnounce())) {
            return;
        }

        // Universal channels additionally require a MIO license; audit-robot chats and buddies
        // that cannot be chatted with get no input panel.
        if (isUniversalChannel(messageId) && !hasMioLicense()) {
            return;
        }
        if (!canChatWithBuddy() || isAuditRobotChat()) {
            return;
        }
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        // Restricted sessions also get no input panel, and the base fragment's chatInputFragment
        // keeps its previous value.
        if (MessageSecurityUtil.isRestricted(messageId, getMessengerInst())) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            ZMLog.e(getLogTag(), "initInputFragment failed");
            return;
        }

        chatInputFragment = new MMChatInputFragmentImpl();
        chatInputFragment.setListener(this);
        chatInputFragment.setKeyboardDetector(keyboardDetector);
        Bundle args = new Bundle();
        args.putString("sessionId", messageId);
        args.putBoolean("isAnnounceMent", isAnnouncementGroup());
        args.putString("arg_scheduled_draft_id", scheduledDraftId);
        chatInputFragment.setArguments(args);

        // The replace is committed immediately and allows state loss, so chatInputFragment is
        // attached by the time this method returns even if state is being saved.
        new FragmentTransactor(fragmentManager).commit(transaction -> {
            transaction.setAllowStateLoss(true);
            transaction.setCommitNow(true);
            transaction.replace(R.id.panelActions, chatInputFragment);
        });
    }

    /**
     * Makes the given message the reply target: the previously selected message, if different, is
     * deselected and redrawn, the input fragment is pointed at the new thread, and the new message
     * is marked selected. An E2E message is skipped when the input reports replies unavailable.
     */
    @Override
    public void onMessageItemReady(@NonNull MMMessageItem messageItem) {
        if (StringUtils.isEmptyOrNull(messageItem.messageGuid)) {
            return;
        }

        if (chatInputFragment == null || threadsRecyclerView == null) {
            return;
        }

        if (messageItem.isE2EMessage && !chatInputFragment.checkReplyAvailable(true)) {
            return;
        }

        if (currentMessage != null && !StringUtils.isSameString(currentMessage.messageGuid, messageItem.messageGuid)) {
            currentMessage.isSelected = false;
            threadsRecyclerView.updateMessage(currentMessage);
        }

        chatInputFragment.setReplyThread(messageItem.messageGuid, messageItem.isE2EMessage);

        currentMessage = messageItem;
        messageItem.isSelected = true;
        threadsRecyclerView.updateMessage(messageItem);

        String msgId = messageItem.messageId;
        if (TextUtils.isEmpty(msgId)) return;

        // The scroll is posted 300 ms later on uiHandler; a message without messageId is selected
        // but not scrolled to.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                threadsRecyclerView.scrollToMessage(msgId);
            }
        }, 300);
    }

    /**
     * Returns null when groupId names no group. Otherwise resets chatSessionHelper and refreshes
     * group info before the lookup; with an anchor the session is not looked up and null is
     * returned. Unread info reaches the list only when the sessions manager reports counts as
     * ready.
     */
    @Override
    protected ZoomChatSession getChatSession(@NonNull ZoomMessenger zoomMessenger) {
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return null;
        }

        chatSessionHelper.reset();

        refreshGroupInfo();

        ZoomChatSession zoomChatSession = null;
        if (anchorInfo == null) {
            zoomChatSession = zoomMessenger.getSessionById(groupId);
            if (zoomChatSession != null) {
                sessionId = zoomChatSession.getSessionId();
                if (ZMSessionsMgr.getInstance().isSessionUnreadCountReady()) {
                    threadsRecyclerView.setUnreadInfo(zoomChatSession.getUnreadMessageCount(),
                            zoomChatSession.getReadedMsgTime());
                }

            }
        }
        videoCallButton.setContentDescription(getResources().getString(R.string.zm_mm_opt_video_call));
        return zoomChatSession;
    }

    /**
     * One-to-one counterpart of getChatSession: it sets mFallbackName from the buddy's phone
     * number, or from the metadata's normalized number when the buddy is unknown. It only looks up
     * an existing session by buddyJid; with an anchor it returns null.
     */
    @Override
    protected ZoomChatSession getOrCreateChatSession(@NonNull ZoomMessenger zoomMessenger) {
        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);
        if ((buddy != null)) {
            mFallbackName = buddy.getPhoneNumber();
        } else if ((buddyMetaInfo != null && buddyMetaInfo.getBuddyExtendInfo() != null)) {
            mFallbackName = buddyMetaInfo.getBuddyExtendInfo().getNormalizedPhoneNumber(0);
        }

        // When any buddy group is large, presence is not pushed for everyone, so a temporary
        // presence subscription is made for this single buddy.
        if (zoomMessenger.isAnyBuddyGroupLarge()) {
            ArrayList<String> buddyIds = new ArrayList<>();
            buddyIds.add(buddyJid);
            zoomMessenger.subBuddyTempPresence(buddyIds);
        }

        ZoomChatSession zoomChatSession = null;
        if (anchorInfo == null) {
            zoomChatSession = zoomMessenger.getSessionById(buddyJid);
            if (zoomChatSession != null) {

                sessionId = zoomChatSession.getSessionId();

                if (ZMSessionsMgr.getInstance().isSessionUnreadCountReady()) {
                    threadsRecyclerView.setUnreadInfo(zoomChatSession.getUnreadMessageCount(),
                            zoomChatSession.getReadedMsgTime());
                }
            }
        }

        videoCallButton.setContentDescription(getResources().getString(R.string.zm_btn_video_call));
        return zoomChatSession;
    }

    /**
     * Wired to the back and close buttons: hides the keyboard first so it does not linger, then
     * dismisses the fragment.
     */
    @Override
    protected void loadMoreMessages() {
        if (chatInputFragment != null) {
            chatInputFragment.hideKeyboard();
        }

        dismiss();
    }

    /**
     * Rebuilds the entire header from the messenger: avatar and detail line per session type,
     * title ellipsizing, the unread bubble, title text per connection state, call button
     * visibility, accessibility text, and finally the SessionBriefInfo binding. Several early
     * returns below skip the accessibility and binding steps.
     */
    @Override
    protected void refreshUnreadState() {
        if (!isAdded()) {
            return;
        }
        SessionBriefInfo sessionBriefInfo = new SessionBriefInfo();

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();

        boolean isTabletNew = ZmDeviceUtils.isTabletNew(getContext());
        String statusText = null;
        boolean isArchiveChannel = false;
        boolean isBroadcast = false;
        boolean isRoom = false;
        boolean isPublicRoom = false;
        boolean isRecurringMeeting = false;

        AvatarView.AvatarConfig avatarConfig = null;
        // Groups never show presence or the phone button; only the video button is evaluated
        // later.
        if (isGroup) {
            presenceStateView.setVisibility(View.GONE);
            phoneCallButton.setVisibility(View.GONE);
            if (zoomMessenger != null) {
                ZoomGroup group = zoomMessenger.getGroupById(groupId);
                int buddyCount = 0;
                if (group != null) {
                    isArchiveChannel = group.isArchiveChannel();
                    isBroadcast = group.isBroadcast();
                    isRoom = group.isRoom();
                    isPublicRoom = group.isPublicRoom();
                    isRecurringMeeting = group.isPMCRecurringMeeting();
                    // Large groups take getTotalMemberCount, others getBuddyCount; a missing group
                    // leaves the count at 0, which hides the detail line.
                    if (PTAppHelper.getInstance().isLargeGroup(groupId)) {
                        buddyCount = group.getTotalMemberCount();
                    }else {
                        buddyCount = group.getBuddyCount();
                    }
                }

                // Avatar priority is archive, then broadcast, then room (public or private), then
                // PMC (recurring or not), then a plain group; each has a tablet icon and a phone
                // title-bar icon.
                if (isArchiveChannel) {
                    avatarConfig = new AvatarView.AvatarConfig(0, true)
                        .setDrawable(isTabletNew ? R.drawable.zm_ic_avatar_achive : R.drawable.zm_ic_archive_in_im_thread_title, null);
                } else if (isBroadcast) {
                    avatarConfig = new AvatarView.AvatarConfig(0, true)
                        .setDrawable(isTabletNew ? R.drawable.zm_ic_announcement : R.drawable.zm_ic_announcement_in_im_thread_title, null);
                } else if (isRoom) {
                    avatarConfig = isPublicRoom ? 
                            new AvatarView.AvatarConfig(0, true).setDrawable(isTabletNew 
                                    ? R.drawable.zm_ic_avatar_room : R.drawable.zm_ic_avatar_room_in_im_thread_title, null) 
                            : new AvatarView.AvatarConfig(0, true).setDrawable(isTabletNew 
                                    ? R.drawable.zm_ic_avatar_private_room : R.drawable.zm_ic_avatar_private_room_in_im_thread_title, null);
                } else if (isPmcSession) {
                    avatarConfig = isRecurringMeeting ? new AvatarView.AvatarConfig(0, true)
                            .setDrawable(isTabletNew ? R.drawable.zm_ic_pmc_recurring : R.drawable.zm_ic_pmc_recurring_in_im_thread_title, null) 
                            : new AvatarView.AvatarConfig(0, true).setDrawable(isTabletNew ? R.drawable.zm_ic_pmc : R.drawable.zm_ic_pmc_in_im_thread_title, null);
                } else {
                    avatarConfig = new AvatarView.AvatarConfig(0, true)
                        .setDrawable(isTabletNew ? R.drawable.zm_ic_avatar_group : R.drawable.zm_ic_avatar_group_in_im_thread_title, null);
                }


                if (detailTextView != null) {
                    // The member line is hidden for PMC sessions, broadcasts or a count of 0 or
                    // less. Example: 12 members selects the plural form for 12 and formats 12 into
                    // it, and the content description appends the button label after a comma.
                    if (isPmcSession || isBroadcast || (buddyCount <= 0)) {
                        detailTextView.setVisibility(View.GONE);
                    } else {
                        detailTextView.setVisibility(View.VISIBLE);

                        statusText = getResources().getQuantityString(R.plurals.zm_mm_lbl_group_members_count_519218, buddyCount, buddyCount);

                        detailTextView.setEllipsisText(statusText, 0);
                        detailTextView.setContentDescription(TextJoinHelper.join(statusText, ", ").append(getString(R.string.zm_msg_button_292937)).toString());

                        Drawable drawable = getResources().getDrawable(R.drawable.zm_ic_chevron_right, null);
                        int itemColor = isTabletNew ? getResources().getColor(R.color.zm_v2_txt_primary, null) : getResources().getColor(R.color.zm_v1_white, null);
                        if (drawable != null) {
                            // The chevron is tinted to the title color and given explicit 12 dp
                            // bounds, because setCompoundDrawables draws using the drawable's
                            // existing bounds.
                            final int drawableSize = DimenUtils.dpToPx(getContext(), 12.0F);
                            final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
                            DrawableCompat.setTint(wrappedDrawable, itemColor);
                            wrappedDrawable.setBounds(0, 0, drawableSize, drawableSize);
                            detailTextView.setCompoundDrawables(null, null, wrappedDrawable, null);
                        }
                    }
                }
            }
        } else if (zoomMessenger != null) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);
            if (buddy != null) {
                // On first load, and for buddies who cannot chat, the presence icon and detail
                // line stay hidden and avatarConfig stays null, so the no-avatar image is shown.
                if (this.isFirstLoad) {
                    presenceStateView.setVisibility(View.GONE);
                    if (detailTextView != null) {
                        detailTextView.setVisibility(View.GONE);
                    }
                } else if (!buddy.isContactCanChat()) {
                    presenceStateView.setVisibility(View.GONE);
                    if (detailTextView != null) {
                        detailTextView.setVisibility(View.GONE);
                    }
                } else {
                    ZmBuddyMetaInfo buddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, PTAppHelper.getInstance());

                    if (buddyMetaInfo != null) {
                        avatarConfig = ClassificationColors.createAvatarConfig(buddyMetaInfo);
                        IBuddyExtendInfo extendInfo = buddyMetaInfo.getBuddyExtendInfo();

                        // The phone button appears only for a non-contact-or-group session whose
                        // extended info exists and allows phone calls.
                        if (isContactOrGroup || extendInfo == null || !extendInfo.canMakePhoneCall()) {
                            phoneCallButton.setVisibility(View.GONE);
                        } else {
                            phoneCallButton.setVisibility(View.VISIBLE);
                        }
                    }

                    presenceStateView.setState(buddyMetaInfo);
                    if (detailTextView != null) {
                        // While loading more, the buddy's introduction replaces the device text,
                        // the chevron is skipped and the presence icon is hidden.
                        String pDevice = isLoadingMore ? buddy.getIntroduction() : presenceStateView.getTxtDeviceTypeText();
                        if (StringUtils.isEmptyOrNull(pDevice)) {
                            detailTextView.setVisibility(View.GONE);
                        } else {
                            detailTextView.setVisibility(View.VISIBLE);
                            detailTextView.setEllipsisText(pDevice, 0);
                            detailTextView.setContentDescription(TextJoinHelper.join(pDevice, ", ").append(getString(R.string.zm_msg_button_292937)).toString());

                            Drawable drawable = getResources().getDrawable(R.drawable.zm_ic_chevron_right, null);
                            int itemColor = isTabletNew ? getResources().getColor(R.color.zm_v2_txt_primary, null) : getResources().getColor(R.color.zm_v1_white, null);
                            if (drawable != null && !isLoadingMore) {
                                final int drawableSize = DimenUtils.dpToPx(getContext(), 12.0F);
                                final Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
                                DrawableCompat.setTint(wrappedDrawable, itemColor);
                                wrappedDrawable.setBounds(0, 0, drawableSize, drawableSize);
                                detailTextView.setCompoundDrawables(null, null, wrappedDrawable, null);
                            }
                        }
                    }

                    presenceStateView.refresh();
                    presenceStateView.setVisibility(isLoadingMore ? View.GONE : View.VISIBLE);
                }
            }
        }

        // Falls back to the generic no-avatar image whenever no config was built, including when
        // the messenger is null.
        if (avatarView != null) {
            if (avatarConfig == null) {
                avatarView.setAvatarResource(0, true, isTabletNew ? R.drawable.zm_no_avatar : R.drawable.zm_no_avatar_in_im_thread_title);
            } else {
                avatarView.show(avatarConfig);
            }
        }

        // Contact-or-group and archived titles are truncated in the middle, others at the end; the
        // connected branch below applies the same archive rule again.
        if (isContactOrGroup || isArchiveChannel) {
            if (titleTextView != null) {
                titleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }
        } else {
            if (titleTextView != null) {
                titleTextView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
        sessionBriefInfo.setE2E(isE2EChat);

        onChatLoaded();

        // Connection states -1, 0 and 1 render the real title, and state 2 shows the connecting
        // text and marks the brief info as disconnected; any other state leaves the title text as
        // it was.
        int connectState = PTAppHelper.getInstance().getMessengerUIListenerMgr().getConnectionState();
        if (connectState == -1 || connectState == 0 || connectState == 1) {
            if (titleTextView != null) {
                if (isArchiveChannel) {
                    titleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                } else {
                    titleTextView.setEllipsize(TextUtils.TruncateAt.END);
                }

                String title = getDisplayTitle();
                if (zoomMessenger != null) {
                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);
                    if (buddy != null) {
                        sessionBriefInfo.setAccountStatus(new AccountStatusInfo(buddy.isZoomRoom(), 
                                buddy.isRobot(), buddy.isExternalContact(), buddy.getAccountStatus()));
                    }
                }
                sessionBriefInfo.setSessionTag(ClassificationColors.getSessionTag(getMessengerInst(), isGroup, groupId));

                // Up to three member names are requested. When names are present the title shows
                // them with a total of listed plus others; example: 3 listed and 5 others give a
                // total of 8. Otherwise the display title is used.
                IMProtos.MucNameList memberList = getGroupTopicNameList(true, 3);
                if (memberList == null || memberList.getMembersCount() <= 0) {
                    titleTextView.setText(title);
                } else {
                    titleTextView.setMemberNames(memberList.getMembersList(), 
                            memberList.getMembersCount() + memberList.getCountOther(), false, null);
                }
            }
        } else if (connectState == 2) {
            if (titleTextView != null) {
                titleTextView.setText(R.string.zm_mm_title_chats_connecting);
            }
            sessionBriefInfo.setConnected(false);
        }

        // The sharing-screen hint is applied only to real one-to-one chats, after the presence
        // text above has been set.
        if (!isGroup && !isContactOrGroup) {

            if (zoomMessenger != null) {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);

                if (buddy != null) {
                    refreshAll();
                }
            }
        }
        if (titleTextView != null) {
            titleTextView.requestLayout();
        }

        if (titleCenterView != null) {
            // An anchored message view hides the video button and returns here, so the
            // accessibility text and SessionBriefInfo binding below are not applied.
            if (anchorInfo != null) {
                videoCallButton.setVisibility(View.GONE);
                return;
            }

            if (isGroup) {
                if (zoomMessenger == null) {
                    return;
                }
                ZoomGroup group = zoomMessenger.getGroupById(groupId);
                if (group == null) {
                    return;
                }

                // PMC groups with the header schedule card disabled call
                // onInputStateChanged(false, null); updateMeetingCardView returns at once on null,
                // so only the input's meeting button is refreshed. With the card enabled, the
                // video button and time line are hidden.
                if (isPmcSession) {
                    if (!zoomMessenger.isEnableScheduleCardOnHeader()) {
                        onInputStateChanged(false, null);
                    } else {
                        videoCallButton.setVisibility(View.GONE);
                        if (pmcMeetingTimeView != null) {
                            pmcMeetingTimeView.setVisibility(View.GONE);
                        }
                    }
                } else if (group.isSpotChannel()) {
                    hideVideoCallButton();
                } else if (!group.amIInGroup() || isAnnouncementGroup() || !canAnnounce() || group.isArchiveChannel()) {
                    videoCallButton.setVisibility(View.GONE);
                } else {
                    if (ChatFeatureHelper.isVideoCallEnabled()) {
                        videoCallButton.setVisibility(View.VISIBLE);
                    } else {
                        videoCallButton.setVisibility(View.GONE);
                    }
                }

                // The muted label is prefixed to the title's description here; the final
                // description built below includes it again through sessionBriefInfo.isMuted.
                NotificationSettingMgr notificationSettingMgr = NameCollatorProvider.getInstance().getNotificationSettingMgr();
                if (notificationSettingMgr != null) {
                    boolean isMuted = notificationSettingMgr.isMutedSession(sessionId);
                    if (isMuted) {
                        String muted = getResources().getString(group.isRoom() ? R.string.zm_accessibility_mute_channel_177633 : R.string.zm_accessibility_mute_muc_177633);

                        titleTextView.setContentDescription(TextJoinHelper.join(muted, " ").append((Object) titleTextView.getText()).toString());
                    }
                    sessionBriefInfo.setMuted(isMuted);
                }
            } else {
                // A one-to-one chat is treated as restricted when the buddy is blocked or has
                // account status 1 or 2; restricted, loading-more and contact-or-group chats get
                // no video button.
                boolean isXmppRestricted = false;
                if (zoomMessenger != null) {
                    boolean isBlocked = zoomMessenger.blockUserIsBlocked(buddyJid);	// zoom's block
                    isXmppRestricted = isBlocked;
                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);
                    if (buddy != null) {
                        isXmppRestricted |= (buddy.getAccountStatus() == 1)
                                || (buddy.getAccountStatus() == 2); // restricted user
                    }
                }

                if (isContactOrGroup || isLoadingMore || isXmppRestricted || !canChatWithBuddy()) {
                    videoCallButton.setVisibility(View.GONE);
                } else {
                    if (ChatFeatureHelper.isVideoCallEnabled()) {
                        videoCallButton.setVisibility(View.VISIBLE);
                    } else {
                        videoCallButton.setVisibility(View.GONE);
                    }
                }

                // Title taps open info for groups and for buddies with metadata that are not room
                // contacts; otherwise the listener is cleared so taps do nothing.
                if (isGroup || !(buddyMetaInfo == null || buddyMetaInfo.isZoomRoomContact())) {
                    titleCenterView.setOnClickListener(this);
                } else {
                    titleCenterView.setOnClickListener(null);
                }

                if (isContactOrGroup) {
                    titleTextView.setCompoundDrawables(null, null, null, null);
                }
            }
        }


        // set accessibility
        String roomTitle = getString(isRoom
                ? R.string.zm_title_channel_information_59554
                : R.string.zm_title_chat_information_59554);

        // The accessibility description starts with the channel or chat information heading and
        // then adds the type-specific text built from the title as currently shown.
        String channelAccessId = titleTextView.getText().toString();
        final List<String> accessibilityTextList = AccessibilityTextList.listOf(roomTitle);

        if (isBroadcast) {
            accessibilityTextList.add(getString(R.string.zm_msg_announcements_108966));
        } else if (isGroup && isArchiveChannel) {
            accessibilityTextList.add(LogBuilderFactory.builder(channelAccessId)
                    .append(getResources().getString(R.string.zm_lbl_archive_title_502376)).toString());
        } else if (isGroup) {
            if (isRoom) {
                int roomTypeStringId = isPublicRoom
                        ? R.string.zm_deeplink_preview_channel_type_public_380105
                        : R.string.zm_mm_lbl_private_channel_293713;
                accessibilityTextList.add(getString(roomTypeStringId));
                accessibilityTextList.add(channelAccessId);
            } else {
                accessibilityTextList.add(getResources()
                        .getString(R.string.zm_accessibility_group_pre_77383, channelAccessId));
            }
        } else {
            accessibilityTextList.add(channelAccessId);
        }

        if (sessionBriefInfo.isE2E()) {
            accessibilityTextList.add(getString(R.string.zm_mm_lbl_encrypted_287834));
        }

        if (sessionBriefInfo.isMuted()) {
            accessibilityTextList.add(getString(isRoom
                    ? R.string.zm_accessibility_mute_channel_177633
                    : R.string.zm_accessibility_mute_muc_177633));
        }
        // The button suffix is added only when both the detail line and the meeting time line
        // exist and neither is visible; if either view is null, no suffix is added.
        if ((detailTextView != null && detailTextView.getVisibility() != View.VISIBLE)
                && (pmcMeetingTimeView != null && pmcMeetingTimeView.getVisibility() != View.VISIBLE)) {
            accessibilityTextList.add(getString(R.string.zm_msg_button_292937));
        }
        if (titleTextView != null) {
            if (presenceStateView != null) {
                presenceStateView.setImgPresenceStatusAccessibility(2);
            }
            titleTextView.setContentDescription(String.join(", ", accessibilityTextList));
        }

        if (sessionBriefInfoTitleView != null) {
            sessionBriefInfoTitleView.bindSessionInfo(sessionBriefInfo, true);
        }

    }

    @Override
    protected void openDeepLink(String deepLink) {
        deepLinkViewModel.openDeepLink(deepLink);
    }

    /**
     * Computes the unread count of all other chats: the setting-based total, plus pending
     * requests, plus marked-unread messages, minus this session's unread count. Example: 120 + 3 +
     * 2 - 5 = 120, which is shown as "99+"; 0 or less hides the bubble.
     */
    @Override
    protected void onChatLoaded() {
        if (noteBubbleText == null) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        int unreadCount = zoomMessenger.getTotalUnreadMessageCountBySetting()
                + zoomMessenger.getUnreadRequestCount()
                + zoomMessenger.getTotalMarkedUnreadMsgCount();
        ZoomChatSession session = zoomMessenger.findSessionById(sessionId);
        if (session != null) {
            unreadCount -= session.getUnreadMessageCount();
        }
        if (unreadCount > 0) {
            Configuration configuration = getResources().getConfiguration();
            // On a tablet in landscape the bubble is hidden and the method returns before the back
            // button's description is updated.
            if (!ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext()) || (configuration != null && configuration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
                noteBubbleText.setVisibility(View.VISIBLE);
            } else {
                noteBubbleText.setVisibility(View.GONE);
                return;
            }
            String countText;
            if (unreadCount > 99) {
                countText = "99+";
            } else {
                countText = String.valueOf(unreadCount);
            }

            noteBubbleText.setText(countText);
            backButton.setContentDescription(getString(R.string.zm_accessibility_back_button_unread_message_179220, countText));
        } else {
            noteBubbleText.setVisibility(View.GONE);
            backButton.setContentDescription(getString(R.string.zm_accessibility_back_button_179220));
        }
    }

    /**
     * Rebinds the scheduled-message banner for the current session whenever the empty view is
     * updated; no-op if the banner was not found.
     */
    @Override
    protected void updateEmptyView() {
        if (scheduledMessageBannerView != null) {
            scheduledMessageBannerView.bind(getMessengerInst(), sessionId, null);
        }
    }

    /**
     * Defaults to true, so the tip shows until hideScheduleTip stores false under the same
     * per-user key.
     */
    protected boolean isScheduleTipVisible() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomBuddy buddy = zoomMessenger != null ? zoomMessenger.getMyself() : null;
        String userJId = buddy != null ? buddy.getJid() : "";
        return PreferenceUtil.readBooleanValue(scheduleTipKey + userJId, true);
    } 

    protected void hideScheduleTip() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomBuddy buddy = zoomMessenger != null ? zoomMessenger.getMyself() : null;
        String userJId = buddy != null ? buddy.getJid() : "";
        PreferenceUtil.saveBooleanValue(scheduleTipKey + userJId, false);
    }

    /**
     * Shows the scheduled-message tip when scheduling is enabled and the tip was not hidden,
     * ending with a tappable dismiss label. Tapping it hides the layout and stores the per-user
     * flag.
     */
    @Override
    protected void onViewAttached(@NonNull View view) {
        ViewGroup tipLayout = view.findViewById(R.id.schedule_tip_layout);
        if (tipLayout == null) {
            return;
        }
        if (ScheduleFeatureHelper.isScheduleEnabled(getMessengerInst()) && isScheduleTipVisible()) {
            tipLayout.setVisibility(View.VISIBLE);
            TextView tipTextView = view.findViewById(R.id.schedule_tip_textview);
            if (tipTextView != null) {
                String tipMessage = getString(R.string.zm_scheduled_message_tip_message_479453) + " ";
                String buttonText = getString(R.string.zm_scheduled_message_tip_button_479453);
                // The span offsets assume the combined text is tipMessage, including its trailing
                // space, followed by buttonText; example: a 20-character message plus the space
                // gives a span from 21 to 21 plus the label length.
                int buttonStart = tipMessage.length();
                int buttonEnd = buttonStart + buttonText.length();
                String spanMessage = TextFormatter.concat(tipMessage, buttonText);

                SpannableString spannableString = new SpannableString(spanMessage);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        hideScheduleTip();
                        tipLayout.setVisibility(View.GONE);
                    }
                };
                spannableString.setSpan(clickableSpan, buttonStart, buttonEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipTextView.setClickable(true);
                tipTextView.setLinksClickable(true);
                // LinkMovementMethod is required for the ClickableSpan to receive taps inside the
                // TextView.
                tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
                tipTextView.setText(spannableString);
            }
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the scheduled-message banner and makes its action post an OPEN_SCHEDULE_TAB draft
     * event on the default EventBus; the session and thread IDs passed to the listener are not
     * used.
     */
    @Override
    protected void onViewDetached(@NonNull View view) {
        scheduledMessageBannerView = view.findViewById(R.id.scheduled_message_banner_view);
        if (scheduledMessageBannerView != null) {
            scheduledMessageBannerView.setListener(new ZMScheduledMessageBannerView.ScheduledActionListener() {
                @Override
                public void onScheduledAction(String sessionId, String threadId) {
                    EventBus.getDefault().post(new ZMDraftEvent(ZMDraftEvent.EventType.OPEN_SCHEDULE_TAB));
                }
            });
        }
    }

    @Override
    protected TemplateData createTemplateData(String threadSrcUrl, String templateJsonString) {
        return TemplateDataFactory.create(threadSrcUrl, templateJsonString);
    }

    @Override
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        // Every messenger lookup through getMessengerInst resolves to the PTAppHelper singleton,
        // the same object several methods here use directly.
        return PTAppHelper.getInstance();
    }

    @NonNull
    @Override
    public NavContext2 getNavContext() {
        return NameCollatorProvider.getInstance();
    }

    /**
     * Opens the full conversation for sessionId, trying it first as a group ID and otherwise as a
     * buddy JID. After routing, the fragment closes itself 500 ms later. Early returns for an
     * invalid group ID, removal from the group or an unknown buddy skip the delayed close.
     */
    protected void jumpToChat() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!(activity instanceof ZMActivity)) {
            Exception e = new ClassCastException(getLogTag() + "-> onClickBtnJump: " + activity);
            ErrorReporter.report(e);
            return;
        }

        ZMActivity zmActivity = (ZMActivity)activity;
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(sessionId);
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        Bundle arg = getArguments();
        // Read before the delayed task so the close step knows whether this view was opened from a
        // chat.
        final boolean showFromChat = arg != null ? arg.getBoolean("show_from_chat") : false; 
        if (group != null) {
            String groupId = group.getGroupID();
            if (StringUtils.isEmptyOrNull(groupId)) {
                ZMLog.e(getLogTag(), "onClickBtnJump, group ID invalid");
                return;
            }

            if (!group.amIInGroup()) {
                // show group removed prompt
                MessageDialogs.newInstance(R.string.zm_mm_group_removed_by_owner_59554, true)
                        .show(getFragmentManager(), "SimpleMessageDialog");
                // A user removed from the group sees the removal dialog and the local session is
                // deleted; nothing is opened.
                zoomMessenger.deleteSession(sessionId);
                return;
            } else {
                if (ZmDeviceUtils.isTabletNew(zmActivity)) {
                    if (fragmentManager != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGroup", true);
                        bundle.putString("groupId", groupId);
                        bundle.putBoolean("pushNotification", false);
                        bundle.putBoolean("jump_to_chat_thread", true);
                        bundle.putString("route_classname", getClass().getName());
                        bundle.putString("route_action", "fragment_route_open");
                        bundle.putBoolean("fragment_route_args_returnable", true);
                        bundle.putBoolean("fragment_route_args_clear_all_stack", true);
                        // The same route bundle is delivered under both result keys, so whichever
                        // tablet container is listening performs the open with its back stack
                        // cleared.
                        fragmentManager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", bundle);
                        fragmentManager.setFragmentResult("tablet_chats_fragment_route", bundle);
                    }
                } else {
                    ChatRouter.openGroupChat(zmActivity, groupId, null, false, true);
                }
            }

        } else {
            final ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy == null) {
                ZMLog.e(getLogTag(), "onClickBtnJump, cannot get session buddy");
                return;
            }
            if (ZmDeviceUtils.isTabletNew(zmActivity)) {
                if (fragmentManager != null) {
                    Bundle bundle = BundleUtils.create("isGroup", false);
                    bundle.putString("buddyId", buddy.getJid());
                    bundle.putBoolean("pushNotification", false);
                    bundle.putBoolean("jump_to_chat_thread", true);
                    bundle.putString("route_classname", getClass().getName());
                    bundle.putString("route_action", "fragment_route_open");
                    bundle.putBoolean("fragment_route_args_returnable", true);
                    bundle.putBoolean("fragment_route_args_clear_all_stack", true);
                    fragmentManager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", bundle);
                    fragmentManager.setFragmentResult("tablet_chats_fragment_route", bundle);
                }
            } else {
                ChatRouter.openBuddyChat(zmActivity, buddy, null, false, true);
            }
        }

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task does nothing if the fragment was detached meanwhile; otherwise
                // it posts ChatTabEvent(0) or ChatReturnEvent depending on "show_from_chat", then
                // finishes without animation.
                if (!isAdded()) {
                    return;
                }
                if (!showFromChat) {
                    EventBus.getDefault().post(new ChatTabEvent(0));
                } else {
                    EventBus.getDefault().post(new ChatReturnEvent());
                }
                finishFragment(false);
            }
        }, 500);
    }

    /**
     * Tracks the header video-call event and the chat entity before acting. PMC sessions join the
     * persistent meeting; other chats delegate to the input fragment, so nothing starts if it is
     * null.
     */
    public void startVideoCall() {
        ZoomLogEventTracking.eventTrackChatHeaderVideoCall(sessionId, getMessengerInst());
        ZMsgProtos.ChatEntityInfo info = ChatEntityHelper.createChatEntityInfo(getMessengerInst(), isGroup, sessionId);
        ChatEntityHelper.trackChatEntity(getMessengerInst(), true, info);
        if (isPmcSession) {
            joinPersistentMeeting();
        } else if (chatInputFragment != null) {
            chatInputFragment.startVideoCall();
        }
    }

    public void startPhoneCall() {
        ZoomLogEventTracking.eventTrackChatHeaderAudioCall(isGroup);
        if (chatInputFragment != null) {
            chatInputFragment.startAudioCall();
        }
    }

    /**
     * The back image is matched by identity because it has its own id; back and close both lead to
     * loadMoreMessages, which dismisses.
     */
    @Override
    protected void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.btnBack || (v == backImageView)) {
            loadMoreMessages();
        } else if (id == R.id.btnClose) {
            loadMoreMessages();
        } else if (id == R.id.btnJump) {
            jumpToChat();
        } else if (id == R.id.btnPhoneCall) {
            startPhoneCall();
        } else if (id == R.id.btnVideoCall) {
            startVideoCall();
        } else if (id == R.id.panelTitleCenter) {
            onClickInfoButton();
        }
    }

    /**
     * Normalizes the tapped text by removing dashes and spaces, for example "123-456 7890" becomes
     * "1234567890", then tests meeting ID before phone number before personal meeting ID, and
     * shows the link menu otherwise. Every non-empty input returns true.
     */
    @Override
    public boolean canHandleJid(String contentJid) {
        if (StringUtils.isEmptyOrNull(contentJid)) {
            return false;
        }
        contentJid = contentJid.replace("-", "").replace(" ", "");
        if (PhoneNumberChecker.isMeetingId(contentJid)) {
            showMeetingNoMenu(contentJid);
        } else if (PhoneNumberChecker.isPhoneNumber(contentJid)) {
            if (adapter != null) {
                adapter.callPhoneNumber(this, contentJid);
            }
        } else if (PhoneNumberChecker.isPersonalMeetingId(contentJid)) {
            showMeetingNoMenu(contentJid);
        } else {
            showLinkMenu(contentJid);
        }
        return true;
    }

    /**
     * The PMC tip is re-attempted on each resume until its preference records that it was shown or
     * acknowledged.
     */
    @Override
    public void onResume() {
        super.onResume();

        showPmcBubble();
    }


    @Override
    public void onStart() {
        super.onStart();
        MeetingEventManager.getInstance().addNewCallListener(newCallListener);
        // The session is marked with the same value on start and stop, so both transitions are
        // recorded.
        UiTimerHelper.markSession(10000, sessionId);
        NotificationSettingUI.getInstance().addListener(notificationSettingListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        MeetingEventManager.getInstance().removeNewCallListener(newCallListener);
        UiTimerHelper.markSession(10000, sessionId);
        NotificationSettingUI.getInstance().removeListener(notificationSettingListener);
    }

    /**
     * After the base view setup, a group already synced after login gets its PMC system messages
     * immediately instead of waiting for onAfterChange.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomGroup group = zoomMessenger.getGroupById(groupId);
            if (group != null && group.isSyncedAfterLogin()) {
                onViewStateChanged(group.isNeedInsertPMCGroupChatSysMsg(), group.isNeedInsertPMCGroupChatUnbindSysMsg());
            }
        }
    }

    /**
     * Shows the welcome share-link dialog for the session and display name; skipped when there is
     * no activity.
     */
    @Override
    protected void updateSessionInfo(String sessionId, String displayName) {
        if (getActivity() != null) {
            IMWelcomeToZoomShareLinkFragment.Companion.newInstance(sessionId, displayName).show(getActivity().getSupportFragmentManager(), "IMWelcomeToZoomShareLinkFragment");
        }
    }

    /**
     * A new helper is built on every call, bound to the current sessionId and list.
     */
    @Override
    protected MMMessageListHelper getMessageBuilder() {
        return new ThreadMessageListHelper(sessionId, threadsRecyclerView, this);
    }

    /**
     * In groups, replying means mentioning the sender: when the sender's contact type is not
     * 1073741824 and the input exists, the mention is inserted and true is returned. One-to-one
     * chats always return false.
     */
    @Override
    public boolean canReplyTo(@NonNull MMMessageItem messageItem) {
        if (isGroup) {
            ZmBuddyMetaInfo buddyMetaInfo = ChatFeatureHelper.getBuddyInfo(messageItem, PTAppHelper.getInstance());
            if (buddyMetaInfo != null && buddyMetaInfo.getContactType() != 1073741824) {
                if (chatInputFragment != null) {
                    chatInputFragment.addMention(buddyMetaInfo);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reaction picking is ignored until web sign-on has completed, then handled as a long-press
     * add reaction.
     */
    @Override
    public void onClickAddReactionLabel(View view, final MMMessageItem item) {
        if (!getMessengerInst().isWebSignedOn()) {
            ZMLog.i(getLogTag(), "onClickAddReactionLabel before web sign on, ignore");
            return;
        }
        onLongClickAddReaction(view, item);
    }

    /**
     * Only messages whose sender ID equals the current user's JID are supported; a missing
     * messenger or self returns false.
     */
    @Override
    protected boolean isMessageSupported(@NonNull ZoomMessage message) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomBuddy buddy = zoomMessenger.getMyself();
        if (buddy == null) {
            return false;
        }
        return StringUtils.isSameString(message.getSenderID(), buddy.getJid());
    }

    @Override
    public void onMessageSelected(@NonNull MMMessageItem item) {
        MessageDetailLauncher.show(this, item, this.getClass().getName(), this.isGroup, this.sessionId);
    }

    @Override
    protected boolean canHandleFragmentAction(Fragment fragment, MMMessageItem messageTag, EmojiReaction reaction) {
        return ChatRouter.handleFragmentAction(fragment, messageTag, reaction);
    }

    /**
     * Inserts a PMC system message into the group. The insert flag takes precedence over the
     * unbind flag, giving type 63 or 65; with neither flag nothing happens. The timestamp is
     * current milliseconds divided by 1000, so 5000 ms becomes 5 seconds.
     */
    @Override
    protected void onViewStateChanged(boolean insertPMCSysMessage, boolean unbindPMCAfterScheduleSysMessage) {
        if (!isPmcSession) {
            return;
        }
        String sysMsg = null;
        int msgType = 0;
        if (insertPMCSysMessage) {
            sysMsg = getString(R.string.zm_lbl_pmc_sys_msg_525615); 
            msgType = 63;
        } else if (unbindPMCAfterScheduleSysMessage) {
            sysMsg = getString(R.string.zm_lbl_no_longer_cmc_sys_msg_525615); 
            msgType = 65;
        }

        if (!StringUtils.isEmptyOrNull(sysMsg)) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            String messageId = zoomMessenger.insertSystemMessage(groupId, "", 
                    sysMsg, CmmTime.getMMNow()/1000, true, msgType, null);
            ZoomChatSession session = zoomMessenger.getSessionById(groupId);
            if (session == null) {
                return;
            }
            // The message is read back from the session by the returned ID so the list receives
            // the stored message object.
            ZoomMessage message = session.getMessageById(messageId);
            if (threadsRecyclerView != null) {
                threadsRecyclerView.addMessage(message);
            }
        }
    }

    /**
     * Must run before initViews, refreshUnreadState and any other method that uses the cached
     * header views, because those fields are assigned only here.
     */
    @Override
    protected View createHeaderView(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.zm_mm_thread_titlebar_im, container, false);
        titleBar = view.findViewById(R.id.panelTitleBar);
        avatarView = view.findViewById(R.id.avatarView);
        detailTextView = view.findViewById(R.id.txtDetail);
        sessionBriefInfoTitleView = view.findViewById(R.id.sessionListItemTitleView);
        if (sessionBriefInfoTitleView != null) {
            titleTextView = sessionBriefInfoTitleView.createTitleView(getNavContext());
        }
        presenceStateView = view.findViewById(R.id.imgPresence);
        titleCenterView = view.findViewById(R.id.panelTitleCenter);
        jumpButton = view.findViewById(R.id.btnJump);
        videoCallButton = view.findViewById(R.id.btnVideoCall);
        backImageView = view.findViewById(R.id.imageBack);
        closeButton = view.findViewById(R.id.btnClose);
        backButton = view.findViewById(R.id.btnBack);
        noteBubbleText = view.findViewById(R.id.txtNoteBubble);
        pmcMeetingTimeView = view.findViewById(R.id.txtPmcMeetingTime);
        phoneCallButton = view.findViewById(R.id.btnPhoneCall);
        return view;
    }

    /**
     * With inputStateStatus true, fresh meeting info is read from the group, ignoring the
     * argument; with false, the passed info is used, and null leaves the time line and video
     * button untouched. In both cases the input's meeting button is refreshed only if the input
     * fragment is attached.
     */
    @Override
    protected void onInputStateChanged(boolean inputStateStatus, @Nullable PersistentMeetingInfo persistentMeetingInfo) {
        boolean isMeetingScheduleCardEnabled;
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        isMeetingScheduleCardEnabled = zoomMessenger != null && zoomMessenger.isEnableScheduleCardOnHeader();

        if (inputStateStatus) {
            if (zoomMessenger == null) {
                return;
            }
            if (StringUtils.isEmptyOrNull(groupId)) {
                return;
            }

            ZoomGroup group = zoomMessenger.getGroupById(groupId);
            if (group != null) {
                PersistentMeetingInfo persistentMeetingInfoFromZoomGroup = group.getPersistentMeetingInfo(false);
                updateMeetingCardView(persistentMeetingInfoFromZoomGroup, isMeetingScheduleCardEnabled);
                if (chatInputFragment != null && chatInputFragment.isAdded()) {
                    chatInputFragment.refreshMeetingButton();
                }
            }
        } else {

            updateMeetingCardView(persistentMeetingInfo, isMeetingScheduleCardEnabled);
            if (chatInputFragment != null && chatInputFragment.isAdded()) {
                chatInputFragment.refreshMeetingButton();
            }

        }
    }

    /**
     * Renders the PMC meeting line. Null info or a missing time view changes nothing. With the
     * header schedule card enabled, the button and time line are hidden.
     */
    private void updateMeetingCardView(PersistentMeetingInfo info, boolean isMeetingScheduleCardEnabled) {
        if (info == null) {
            return;
        }
        if (pmcMeetingTimeView != null) {
            if (isMeetingScheduleCardEnabled) {
                videoCallButton.setVisibility(View.GONE);
                pmcMeetingTimeView.setVisibility(View.GONE);
            } else {
                Long startTime = info.getStartTime();
                Long endTime = info.getEndTime();

                // Start and end times are converted from seconds to milliseconds, so 60 becomes
                // 60000; if either is null the views keep their state.
                if (startTime != null && endTime != null) {
                    startTime = startTime * 1000L;
                    endTime = endTime * 1000L;
                    if (info.isMeetingAvailable()) {
                        videoCallButton.setVisibility(View.VISIBLE);
                        // An available meeting shows the video button, and its time range unless
                        // hidden; an unavailable meeting hides both.
                        if (!info.isTimeHidden()) {
                            pmcMeetingTimeView.setVisibility(View.VISIBLE);
                            String timeText = MeetingTimeFormatter.formatTimeRange(getContext(), startTime, endTime);

                            pmcMeetingTimeView.setText(timeText);  
                            pmcMeetingTimeView.setContentDescription(TextJoinHelper.join(timeText, ", ")
                                    .append(getString(R.string.zm_msg_button_292937)).toString());
                        } else {
                            pmcMeetingTimeView.setVisibility(View.GONE);
                        }
                    } else {
                        pmcMeetingTimeView.setVisibility(View.GONE);
                        videoCallButton.setVisibility(View.GONE);
                    }
                }   
            }
        }
    }

    /**
     * These four PMC team-chat callbacks do nothing in this fragment.
     */
    @Override
    protected void onOpenTeamChat(final IMProtos.PMCOpenTeamChatInfo openTeamChatInfo) {
       
    }

    @Override
    protected void onCheckInTeamChatResult(ZMsgProtos.PMCCheckInTeamChatRespResult checkInStatus) {

    }

    @Override
    protected void onOpenTeamChatResult(ZMsgProtos.PMCOpenTeamChatRespResult openTeamChatRespResult) {
       
    }

    @Override
    protected void onTeamChatUpdated(ZMsgProtos.PMCTeamChatUpdatedInfo updatedInfo) {
        
    }

    /**
     * tabIndex serves as the count for the invitations-sent message. The first call inflates the
     * tips stub, whose inflate listener shows the message; later calls show it directly.
     */
    @Override
    public void onTabChanged(int tabIndex) {
        if (tipsView == null) {
            inflateTipsView(tabIndex);
        } else {
            showInvitationsSent(tabIndex);
        }
    }

    private void inflateTipsView(int tabIndex) {
        View view = getView();
        if (view == null) {
            return;
        }
        // A ViewStub can inflate only once and then leaves the hierarchy, so a second attempt
        // finds no stub and returns; tipsView prevents that path.
        ViewStub tipsViewStub = view.findViewById(R.id.tipsViewStub);
        if (tipsViewStub == null) {
            return;
        }
        tipsViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                tipsView = inflated;
                showInvitationsSent(tabIndex);
            }
        });
        tipsViewStub.inflate();
    }

    private void showInvitationsSent(int tabIndex) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // tabIndex is both the quantity and the format argument: 3 selects the plural form for 3
        // and prints 3.
        String action = getResources().getQuantityString(R.plurals.zm_msg_invitations_sent_439129, tabIndex, tabIndex);
        ToastDialogHelper.show(activity.getSupportFragmentManager(), action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Meeting listeners are added before the base view is created, so callbacks may arrive
        // while threadsRecyclerView is still null, which the handlers check.
        ScheduleChannelMeetingUICallback.getInstance().addListener(meetingUICallbackListener);
        MeetingEventManager.getInstance().addMeetingStateListener(meetingListener);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A showing PMC tip is dismissed with the view so it does not outlive its anchor.
        if (stickerHelper != null && stickerHelper.isShowing()) {
            stickerHelper.dismiss();
        }
        ScheduleChannelMeetingUICallback.getInstance().removeListener(meetingUICallbackListener);
        MeetingEventManager.getInstance().removeMeetingStateListener(meetingListener);
    }

    @Override
    public void onFragmentDisappear() {
        super.onFragmentDisappear();
        // Tells every visible chat input fragment in fragment manager type 2 that its parent
        // disappeared; hidden ones are skipped.
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            return;
        }
        List<Fragment> fragments = fragmentManager.getFragments();

        if (CollectionUtils.isEmpty(fragments)) {
            return;
        }

        for (Fragment fragment : fragments) {
            if (fragment instanceof MMChatInputFragment) {
                MMChatInputFragment chatInputFragment = (MMChatInputFragment) fragment;
                if (!chatInputFragment.isVisible()) {
                    continue;
                }
                chatInputFragment.onParentDisappear();
            }
        }
    }

    /**
     * The jump-to-chat button is hidden until this refresh makes it visible.
     */
    @Override
    protected void refreshChatView() {
        jumpButton.setVisibility(View.VISIBLE);
    }

    /**
     * Handles session updates for the current session only. Without a message ID, the default
     * reply text is inserted into the input. With one, the message's thread opens with the
     * keyboard when replying is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SessionUpdateEvent event) {
        if (!event.shouldHandle) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZMsgProtos.ChatAppContext chatAppContext = zoomMessenger.getChatAppContext();
        if (chatAppContext == null) {
            return;
        }
        if (!StringUtils.isSameString(chatAppContext.getSessionId(), sessionId)) {
            return;
        }
        if (StringUtils.isEmptyOrNull(chatAppContext.getMessageId())) {
            if (chatInputFragment != null && event.defaultReply != null) {
                chatInputFragment.insertText(event.defaultReply);
            }

            return;
        }

        boolean inChatDisabled = false;
        boolean canChat = true;
        if (!isGroup) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);
            if (buddy != null) {
                canChat = buddy.getAccountStatus() == 0;
                inChatDisabled = buddy.isZoomRoom();
            }
        }

        boolean isAddonBlocked = !isGroup && zoomMessenger.blockUserIsBlocked(buddyJid);

        // Replying requires replies enabled, a non-announcement group even for admins, chat and
        // announce permission, no block, account status 0 and a buddy that is not a room.
        boolean canSection = (!PTAppHelper.getInstance().isReplyDisabled() &&
                !isAnnouncementGroup() && canChatWithBuddy() && canAnnounce()
                && !isAddonBlocked && canChat && !inChatDisabled);

        if (canSection) {
            MMMessageItem item = threadsRecyclerView != null ? threadsRecyclerView.findMessageItem(chatAppContext.getMessageId()) : null;
            updateMessageState(item, event.defaultReply, true);
        }

    }

    /**
     * Opens the thread of a thread-root message, carrying its at-all, at, marked-unread and at-me
     * IDs, read time and unread count, the deep-link ID and the default reply. The draft is saved
     * first so it survives navigation. Non-thread items and null are ignored.
     */
    @Override
    protected void updateMessageState(MMMessageItem item, String replyInfo, boolean isShowKeyboard) {
        if (item == null) {
            return;
        }

        if (!item.isThread) {
            return;
        }

        ThreadUnreadInfo dataModel = new ThreadUnreadInfo();

        dataModel.mAtAllMsgIds = chatSessionHelper.getAtMessageIds(item.messageId, false);
        dataModel.mAtMsgIds = chatSessionHelper.getAtMsgIds(item.messageId);
        dataModel.mMarkUnreadMsgs = chatSessionHelper.getMarkUnreadMsgIds(item.messageId);
        dataModel.mAtMeMsgIds = chatSessionHelper.getAtMessageIds(item.messageId, true);
        dataModel.autoOpenKeyboard = isShowKeyboard;
        dataModel.deepLinkMessageId = item.deepLinkMessageId;
        dataModel.defaultReply = replyInfo;
        MMMessageListHelper.ReadInfo info = chatSessionHelper.getReadInfo(item.serverSideTime);

        if (info != null) {
            dataModel.readTime = info.readTime;
            dataModel.unreadCount = info.getUnreadCount();
        }

        if (chatInputFragment != null) {
            chatInputFragment.saveDraft();
        }
        // Inside a ThreadChatFragment the thread is shown in fragment manager type 1 and this
        // fragment finishes; elsewhere it opens for a result with request code 121.
        if (this instanceof ThreadChatFragment) {
            if (isGroup) {
                ChatRouter.showGroupThread(getFragmentManagerByType(1), groupId, item.messageId, dataModel);
            } else {
                ChatRouter.showBuddyThread(getFragmentManagerByType(1), buddyMetaInfo, buddyJid, item.messageId, dataModel);
            }
            finishFragment(true);
        } else {
            if (isGroup) {
                ChatRouter.openGroupThread(this, groupId, item.messageId, 0L, null, dataModel, 121);
            } else {
                ChatRouter.openBuddyThread(this, buddyMetaInfo, buddyJid, item.messageId, 0L, dataModel, 121);
            }
        }
        
    }

    /**
     * Admins get a delete label and others a remove label; both use action ID 72 with the
     * destructive color, and the flag passed is true only for non-admins.
     */
    @NonNull
    private MenuItem3 createDeleteMenuItem(FragmentActivity activity, boolean isAdmin) {

        int resId = isAdmin ? R.string.zm_lbl_delete : R.string.zm_btn_remove;
        return new MenuItem3(activity.getString(resId), 72,
                getResources().getColor(R.color.zm_v2_txt_desctructive), Boolean.valueOf(!isAdmin));
    }

    /**
     * Returns null when the messenger, the current user or the item is missing, and an empty list
     * when the activity is not a ZMActivity. Reply-type actions appear only when showActions
     * holds.
     */
    @Override
    protected ArrayList<MenuItem3> getMessageActions(FragmentActivity activity, MMMessageItem messageItem) {
        ZoomMessenger zoomMessenger = PTAppHelper.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return null;
        }

        if (messageItem == null) {
            return null;
        }

        boolean canSection = true;
        if (!isGroup) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);
            if (buddy != null && buddy.getAccountStatus() != 0) {
                canSection = false;
            }
        }
        boolean isAddonBlocked = !isGroup && zoomMessenger.blockUserIsBlocked(buddyJid);

        // showActions needs an active, unblocked buddy for one-to-one chats, a replyable message
        // and chat permission. Ordinary chats need announce permission; announcement groups need
        // an admin.
        boolean showActions = (canSection && !isAddonBlocked && messageItem.isReplyable() && canChatWithBuddy()
                && ((!isAnnouncementGroup() && canAnnounce())
                || (isAnnouncementGroup() && isGroupAdmin())));

        MenuDependencies dependencies = new MenuDependenciesBuilder(sessionId, this, messageItem)
                .setGroup(isGroup)
                .setLoadingMore(isLoadingMore)
                .setStarred(isStarredMessage(messageItem))
                .setMarkedUnread(isMessageMarkedUnread(messageItem))
                .setPmc(isPmcSession)
                .setE2E(isE2EChat)
                .setInputText(chatInputFragment != null ? chatInputFragment.getInputText() : null)
                .setShowJump(anchorInfo == null)
                .setPinnedChecker(s -> isPinnedMessage(s))
                .setShowActions(showActions);

        if (activity instanceof ZMActivity) {
            MenuListBuilder builder = new MenuListBuilder(dependencies);
            return builder.build(MessageMenuFactory.createMenuContext(messageItem.getMenuType(), messageItem, (ZMActivity) activity,
                    deepLinkViewModel.isEnabled())).get();
        }

        return new ArrayList<>();
    }

    /**
     * File-menu twin of getMessageActions. Its announcement rule is simpler: any non-announcement
     * chat, or an announcement group with an admin, passes without checking canAnnounce. A
     * non-ZMActivity returns null rather than an empty list.
     */
    @Override
    protected List<MenuItem2> getFileActions(MMMessageItem message, FragmentActivity activity, MMZoomFile file) {
        ZoomMessenger zoomMessenger = PTAppHelper.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return null;
        }

        boolean canSection = true;
        if (!isGroup) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyJid);
            if (buddy != null && buddy.getAccountStatus() != 0) {
                canSection = false;
            }
        }
        boolean isAddonBlocked = !isGroup && zoomMessenger.blockUserIsBlocked(buddyJid);
        boolean showActions = (canSection && !isAddonBlocked && message.isReplyable() && canChatWithBuddy()
            && (!isAnnouncementGroup() || isGroupAdmin()));

        MenuDependencies dependencies = new MenuDependenciesBuilder(sessionId, this, message)
                .setGroup(isGroup)
                .setLoadingMore(isLoadingMore)
                .setStarred(isStarredMessage(message))
                .setMarkedUnread(isMessageMarkedUnread(message))
                .setPmc(isPmcSession)
                .setE2E(isE2EChat)
                .setInputText(chatInputFragment != null ? chatInputFragment.getInputText() : null)
                .setShowJump(anchorInfo == null)
                .setPinnedChecker(s -> isPinnedMessage(s))
                .setShowActions(showActions);

        if (activity instanceof ZMActivity) {
            MenuListBuilder builder = new MenuListBuilder(dependencies);
            return builder.build(new MessageFileMenuProvider.FileMenuContext(message, (ZMActivity) activity, file))
                    .get();
        }
        return null;
    }

    /**
     * Tablets in landscape show the close button, all other cases the back arrow. onChatLoaded
     * runs on both paths because it hides the unread bubble only in tablet landscape.
     */
    @Override
    protected void onConfigChanged(@NonNull Configuration newConfig) {
        if (backImageView == null || closeButton == null) {
            return;
        }
        if (ZmDeviceUtils.isTabletNew(getContext()) && (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            backImageView.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            onChatLoaded();
        } else {
            backImageView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            onChatLoaded();
        }
    }

    /**
     * isHad true adds the emoji to the message and false removes it; the emoji is first converted
     * to the provider's string key. Skipped before web sign-on, on a stream conflict or without a
     * thread data provider.
     */
    @Override
    public void onClickReactionLabel(View view, MMMessageItem item, EmojiReaction reaction, boolean isHad) {
        if (!getMessengerInst().isWebSignedOn()) {
            ZMLog.i(getLogTag(), "onClickReactionLabel before web sign on, ignore");
            return;
        }
        if (item == null || reaction == null) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (zoomMessenger.isStreamConflict()) {
            return;
        }

        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        if (threadDataProvider == null) {
            return;
        }

        String emojiKey = threadDataProvider.getEmojiStrKey(reaction.getEmoji());
        String reactionId = isHad ?
                threadDataProvider.addEmojiForMessage(item.sessionId, item.messageGuid, emojiKey, null) :
                threadDataProvider.removeEmojiForMessage(item.sessionId, item.messageGuid, emojiKey, null);
        StringUtils.isEmptyOrNull(reactionId);
    }

    /**
     * Taps on the same emoji within 1000 ms are ignored; example: a second tap 400 ms after the
     * first returns here. The timestamp is stored before the limit check, so a tap that only shows
     * the limit dialog still starts the window.
     */
    @Override
    public void onMessageItemClick(View view, int position,
                                           MMMessageItem messageItem,
                                           CharSequence emoji) {

        if (emoji == null || messageItem == null) {
            return;
        }
        Long timestamp = timestampMap.get(emoji);
        if (timestamp != null && System.currentTimeMillis() - timestamp < 1000) {
            return;
        }
        timestampMap.put(emoji, System.currentTimeMillis());

        // isHad is true when the emoji is not yet on the message, so a tap adds a missing reaction
        // and removes an existing one.
        boolean isHad = !isSequenceInMessageItem(messageItem, emoji);
        if (messageItem.isReactionLimitReached()) {
            showReactionLimitDialog();
            return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (zoomMessenger.isStreamConflict()) {
            return;
        }

        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        if (threadDataProvider == null) {
            return;
        }

        String emojiKey = threadDataProvider.getEmojiStrKey(emoji.toString());
        String reactionId = isHad ?
                threadDataProvider.addEmojiForMessage(messageItem.sessionId, messageItem.messageGuid, emojiKey, null) :
                threadDataProvider.removeEmojiForMessage(messageItem.sessionId, messageItem.messageGuid, emojiKey, null);
        // Only a successful add or remove, one that returned a reaction ID, redraws the message
        // and shows the floating text.
        if (StringUtils.isEmptyOrNull(reactionId)) {
            return;
        }

        threadsRecyclerView.refreshMessage(messageItem, false);
        showFloatingTextView(view, position, isHad);
    }

    /**
     * Menu for a tapped number or link: join meeting (0), call (1), send message (3, omitted for
     * phone numbers) and copy (2), in that display order.
     */
    @NonNull
    @Override
    protected ArrayList<SessionActionItem> getSessionActions(FragmentActivity activity, String contentJid) {
        ArrayList<SessionActionItem> actionList = new ArrayList<>();
        SessionActionItem joinItem = new SessionActionItem(activity.getString(R.string.zm_btn_join_meeting), 0);
        actionList.add(joinItem);

        SessionActionItem call = new SessionActionItem(activity.getString(R.string.zm_btn_call), 1);
        actionList.add(call);

        if (!PhoneNumberChecker.isPhoneNumber(contentJid)) {
            SessionActionItem message = new SessionActionItem(activity.getString(R.string.zm_sip_send_message_117773), 3);
            actionList.add(message);
        }

        SessionActionItem copy = new SessionActionItem(activity.getString(R.string.zm_btn_copy), 2);
        actionList.add(copy);
        return actionList;
    }

    @Override
    protected String getLogTag() {
        return "IMThreadsFragment";
    }
}
