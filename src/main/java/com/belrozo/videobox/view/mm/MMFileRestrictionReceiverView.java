/*
 * Renders a received chat message whose attached file is restricted. setMessageItem picks the
 * error text from the first attachment the messenger can resolve, then lays out the starred icon,
 * the pin line, the meta info, the avatar, the reaction labels and the star/pin header. initViews
 * runs once from the constructor and caches the child views that every later bind relies on.
 * setStarredMessage either shows a lazily inflated header in place of the avatar (starred or
 * pinned lists) or hides it. bindMessage reuses setMessageItem, then collapses the avatar,
 * reactions and extra info when the view sits inside a parent message.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ReactionLabelsView;
import com.belrozo.videobox.view.mm.message.messageHeader.CommMsgMetaInfoView;

import us.zoom.proguard.ChatViewFactory;
import us.zoom.proguard.ClassificationColors;
import us.zoom.proguard.DimenUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

public class MMFileRestrictionReceiverView extends AbsMessageView {
    /**
     * Stays null until the first starred or pinned bind inflates the ViewStub. After that, binds
     * only toggle its visibility.
     */
    private LinearLayout headerLayout;

    private AvatarView avatarView;

    /**
     * Holds the last bound item. The click listeners read this field when they fire, not when they
     * are created, so they always act on the current item.
     */
    private MMMessageItem messageItem;

    private CommMsgMetaInfoView metaInfoView;
    
    // Star message description
    private TextView starDes;

    // Pin message description
    private TextView pinDes;

    /**
     * Its left margin is reset by updatePinInfo on each pinned bind.
     */
    private View extInfoPanel;
    
    private View messagePanel;
    
    private ReactionLabelsView reactionLabelsView;
    
    private ImageView starredIcon;

    private TextView errorText;

    public MMFileRestrictionReceiverView(Context context, ChatViewFactory factory) {
        super(context);
        initViews(factory);
    }

    /**
     * Shows the "pinned by" line only for a pinned item with a non-blank pinner JID. Your own pins
     * get fixed text, a known buddy gets their screen name, and every other case hides the line,
     * including a missing messenger or own buddy.
     */
    private void updatePinInfo() {
        if (messageItem.isPinned && !StringUtils.isBlankOrNull(messageItem.pinnerJid)) {
            MessengerInstance messengerInstance = messageItem.getMessengerInstance();
            ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
            if (zoomMessenger == null) {
                pinDes.setVisibility(View.GONE);
                return;
            }
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself == null) {
                pinDes.setVisibility(View.GONE);
                return;
            }
            if (messageItem.pinnerJid.equals(myself.getJid())) {
                pinDes.setVisibility(View.VISIBLE);
                pinDes.setText(R.string.zm_mm_pin_history_pinned_by_self_196619);
            } else {
                ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(messageItem.pinnerJid);
                if (buddyWithJID != null) {
                    pinDes.setVisibility(View.VISIBLE);
                    pinDes.setText(getContext().getString(R.string.zm_mm_pin_history_pinned_by_196619, buddyWithJID.getScreenName()));
                } else {
                    pinDes.setVisibility(View.GONE);
                }
            }
            // In starred or pinned lists setOtherInfo hides the avatar, so the panel gets the
            // smaller margin there and the large margin elsewhere.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) extInfoPanel.getLayoutParams();
            if (params != null) {
                Resources res = getResources();
                params.leftMargin = (int) res.getDimension(messageItem.isInPinnedList || messageItem.isInStarredList
                        ? R.dimen.zm_margin_smaller_size : R.dimen.zm_margin_large_size);
                extInfoPanel.setLayoutParams(params);
            }
        } else {
            pinDes.setVisibility(View.GONE);
        }
    }

    /**
     * 设置收藏消息的其他信息备注(是否来自话题或者被评论数)
     */
    private void setOtherInfo(MMMessageItem mmMessageItem) {
        // Does nothing if the messenger or own buddy is unavailable, which also leaves the avatar
        // and header as they were.
        MessengerInstance messengerInstance = mmMessageItem.getMessengerInstance();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        // Thread origin takes precedence over the comment count. With commentCount 3 and not from
        // a thread, the plural text is formatted with 3. From a thread, the count is ignored.
        if (mmMessageItem.isFromThread) {
            starDes.setText(R.string.zm_lbl_from_thread_88133);
            starDes.setVisibility(View.VISIBLE);
        } else if (mmMessageItem.commentCount > 0) {
            // The long count is narrowed to int both to choose the plural form and as the format
            // argument.
            starDes.setText(getResources().getQuantityString(R.plurals.zm_lbl_comment_reply_title_439129,
                    (int) mmMessageItem.commentCount, (int) mmMessageItem.commentCount));
            starDes.setVisibility(VISIBLE);
        } else {
            starDes.setVisibility(View.GONE);
        }
        // A ViewStub can be inflated only once, so the inflated layout is cached. Later calls just
        // make it visible again.
        if (headerLayout == null){
            ViewStub stub = findViewById(R.id.messageHeader);
            if(stub != null) {
                headerLayout = (LinearLayout)stub.inflate();
            }
        }else{
            headerLayout.setVisibility(View.VISIBLE);
        }
        // The avatar is hidden before the null check, so it goes away in these lists even if no
        // header could be inflated.
        avatarView.setVisibility(View.GONE);
        if (headerLayout == null) {
            return;
        }
        ClassificationColors.bindMessageHeader(headerLayout, mmMessageItem, myself, this, mmMessageItem.isInStarredList, mmMessageItem.isInPinnedList);
    }

    protected void initViews(ChatViewFactory factory) {
        inflateLayout();
        avatarView = findViewById(R.id.avatarView);
        starDes = findViewById(R.id.txtStarDes);
        pinDes = findViewById(R.id.txtPinDes);
        extInfoPanel = findViewById(R.id.extInfoPanel);
        errorText = findViewById(R.id.errorTxt);
        // The meta view comes from the factory and may be null. Only LinearLayout params get the
        // 56dp left margin and the smallest bottom margin.
        metaInfoView = factory.inflateMetaInfoView(this, R.id.subMsgMetaView, R.id.inflatedMsgMetaView);
        if (metaInfoView != null) {
            ViewGroup.LayoutParams params = metaInfoView.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).leftMargin = DimenUtils.toPx(56f);
                ((LinearLayout.LayoutParams) params).bottomMargin = getResources().getDimensionPixelSize(R.dimen.zm_dimen_smallest);
                metaInfoView.setLayoutParams(params);
            }
        }
        messagePanel = this.findViewById(R.id.panelMsgLayout);
        reactionLabelsView = findViewById(R.id.reaction_labels_view);
        starredIcon = findViewById(R.id.zm_mm_starred);

        //long click listeners
        if (messagePanel != null) {
            // The lambdas read the messageItem field, which is null until setMessageItem runs, so
            // the handlers receive null before the first bind.
            messagePanel.setOnLongClickListener(v -> onLongClickMessage(messageItem));
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(v -> onClickAvatar(messageItem));
            avatarView.setOnLongClickListener(v -> onLongClickAvatar(messageItem));
        }
    }

    protected void inflateLayout() {
        inflate(getContext(), R.layout.zm_mm_file_restriction_in_receiver_disable,
                this);
    }

    @Override
    public AvatarView getAvatarView() {
        return avatarView;
    }

    @Override
    public MMMessageItem getMessageItem() {
        return messageItem;
    }

    @Override
    public ReactionLabelsView getReactionLabelView() {
        return reactionLabelsView;
    }

    @Override
    public void setMessageItem(MMMessageItem mmMessageItem) {
        // Stored first so that the listeners and getMessageItem already see the new item during
        // the rest of the bind.
        messageItem = mmMessageItem;
        MessengerInstance messengerUI = mmMessageItem.getMessengerInstance();
        // Only runs when a file content manager exists. Entries the messenger cannot resolve are
        // skipped, and the loop stops at the first resolved file. If none resolves, errorText
        // keeps whatever text it had before.
        if (messengerUI.getZoomFileContentMgr() != null) {
            if (mmMessageItem.fileIds != null) {
                for (ZoomMessage.FileID fileID : mmMessageItem.fileIds) {
                    MMZoomFile mmZoomFile = messengerUI.getMMZoomFile(mmMessageItem.sessionId, mmMessageItem.messageId, fileID.fileIndex, fileID.fileWebID);
                    if (mmZoomFile == null) {
                        continue;
                    }
                    // Only the web ID is passed, with nulls and 0 for the rest. A result of 5
                    // selects the other-user text, and any other value selects the general
                    // disabled text.
                    int isAllowDownload = messengerUI.isFileAllowDownloadInChat(null, null, 0L, mmZoomFile.getWebID());
                    errorText.setText(isAllowDownload == 5 ? R.string.zm_mm_retriction_other_user_disable_file_311833 : R.string.zm_mm_retriction_disable_file_311833);
                    break;
                }
            }
        }
        ZoomMessenger zoomMessenger = messengerUI.getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession sessionById = zoomMessenger.getSessionById(mmMessageItem.sessionId);
            if (sessionById != null) {
                sessionById.isMessageMarkUnread(mmMessageItem.messageId);
            }
        }
        // The starred icon appears for starred messages except when the view is shown inside the
        // starred list.
        if (!mmMessageItem.isInStarredList && mmMessageItem.isStarred) {
            starredIcon.setVisibility(View.VISIBLE);
        } else {
            starredIcon.setVisibility(View.GONE);
        }
        LinearLayout messagePanelLayout = this
                .findViewById(R.id.panelMsgLayout);
        updatePinInfo();
        if (metaInfoView != null) {
            metaInfoView.setMessageItem(mmMessageItem);
        }
        // INVISIBLE keeps the avatar's layout space, so a continuation stays aligned with the
        // previous message. The top padding drops to 0 to close the gap.
        if (mmMessageItem.isContinuation) {
            avatarView.setVisibility(View.INVISIBLE);
            messagePanelLayout.setPadding(
                    messagePanelLayout.getPaddingLeft(), 0,
                    messagePanelLayout.getPaddingRight(),
                    messagePanelLayout.getPaddingBottom());
            avatarView.setIsExternalUser(false);
        } else {
            // The top padding is set equal to the bottom padding. For example, a bottom of 8px
            // gives a top of 8px.
            messagePanelLayout.setPadding(
                    messagePanelLayout.getPaddingLeft(),
                    messagePanelLayout.getPaddingBottom(),
                    messagePanelLayout.getPaddingRight(),
                    messagePanelLayout.getPaddingBottom());
            avatarView.setVisibility(VISIBLE);

            if (mmMessageItem.isGroupMessage() && mmMessageItem.showScreenName) {
                avatarView.setIsExternalUser(mmMessageItem.isExternalUser);
            } else {
                avatarView.setIsExternalUser(false);
            }

            // The layout editor has no messenger, so the avatar lookup is skipped there.
            if (!isInEditMode()) {
                String buddyJid = mmMessageItem.senderJid;
                if (zoomMessenger != null) {
                    ZoomBuddy buddy;
                    ZoomBuddy myselfBuddy = zoomMessenger.getMyself();
                    // Your own messages use the myself buddy directly, and others are looked up by
                    // sender JID.
                    if (myselfBuddy != null && buddyJid != null
                            && buddyJid.equals(myselfBuddy.getJid())) {
                        buddy = myselfBuddy;
                    } else {
                        buddy = zoomMessenger.getBuddyWithJID(buddyJid);
                    }

                    // The meta info is cached on the item, so later binds of the same item skip
                    // the buddy conversion.
                    if (mmMessageItem.senderMetaInfo == null && buddy != null) {
                        mmMessageItem.senderMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerUI);
                    }

                    if (mmMessageItem.senderMetaInfo != null) {
                        avatarView.show(ClassificationColors.toAvatarParams(mmMessageItem.senderMetaInfo));
                    } else {
                        // When no buddy info is available, the avatar is built from the sender
                        // name and JID alone.
                        avatarView.show(new AvatarView.ParamsBuilder(0, true)
                            .setNameAndJid(mmMessageItem.getSenderName(), mmMessageItem.senderJid));
                    }
                }
            }
        }
        // setStarredMessage must run after the avatar block, because in starred or pinned lists it
        // hides the avatar that was just made visible.
        setReactionLabels(mmMessageItem);
        setStarredMessage(mmMessageItem);
        mmMessageItem.bindView(this);
    }

    public void setReactionLabels(MMMessageItem item) {
        if (item == null) {
            return;
        }
        // In the starred list the reaction labels are hidden and never filled.
        if (reactionLabelsView != null) {
            if (item.isInStarredList) {
                //不显示表情回复
                reactionLabelsView.setVisibility(GONE);
                return;
            }
            MessengerInstance messengerInstance = item.getMessengerInstance();
            reactionLabelsView.setLabels(item, getOnMessageActionListener(), messengerInstance);
        }
    }

    /**
     * 设置星标消息样式
     *
     */
    public void setStarredMessage(MMMessageItem item) {
        // item must be non-null. Outside starred and pinned lists the description and any inflated
        // header are hidden.
        if (item.isInStarredList || item.isInPinnedList) {
            setOtherInfo(item);
        } else {
            starDes.setVisibility(View.GONE);
            if (headerLayout != null) {
                headerLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Rect getMessageLocationOnScreen() {
        // The returned rect covers the view minus the reaction labels and their 4dp margins above
        // and below. For example, with height 200px, labels 40px and 4dp = 8px, the bottom is top
        // + 200 − 40 − 16 = top + 144.
        int[] location = new int[2];
        getLocationOnScreen(location);
        int verticalOffset = 0;
        if (reactionLabelsView != null && reactionLabelsView.getVisibility() != View.GONE) {
            verticalOffset += reactionLabelsView.getHeight();
            verticalOffset +=  (2 * DimenUtils.dpToPx(getContext(), 4f));
        }
        return new Rect(location[0],
                location[1],
                location[0] + getWidth(),
                location[1] + getHeight() - verticalOffset
        );
    }

    @Override
    public void bindMessage(MMMessageItem data, boolean isAddedIntoParent) {
        setMessageItem(data);

        // A message nested in a parent shows no avatar, reactions, extra info or sender name of
        // its own. These are applied after setMessageItem so they override its settings.
        if (isAddedIntoParent) {
            avatarView.setVisibility(INVISIBLE);
            reactionLabelsView.setVisibility(GONE);
            extInfoPanel.setVisibility(GONE);
            avatarView.setIsExternalUser(false);
            if (metaInfoView != null) {
                metaInfoView.setMessageSenderVisible(!isAddedIntoParent);
            }
        }

        data.bindView(this);
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        // nothing to do here
    }
}
