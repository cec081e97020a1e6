/*
 * Renders a received notice that file transfer is disabled, with the sender's name in the text,
 * inside a bubble whose drawable depends on pin, highlight and starred state. setMessageItem fills
 * the text and bubble, then lays out the pin line, screen name and avatar, and finally applies the
 * star/pin header through setStarredMessage, which may hide the avatar again. initViews builds the
 * text views through the factory and caches the rest once from the constructor. The getters for
 * item, on-screen location and reaction view return null, and bindMessage only hands the view to
 * the item, so the content comes from setMessageItem alone.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.EmojiTextView;
import com.belrozo.videobox.view.ReactionLabelsView;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.ChatViewFactory;
import us.zoom.proguard.ClassificationColors;
import us.zoom.proguard.DebugLogger;
import us.zoom.proguard.MessageBubbleDrawable;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;

public class MMTextMessageReceiverView extends AbsMessageView {
    /**
     * Null until the first starred or pinned bind inflates the ViewStub. After that it is only
     * shown or hidden.
     */
    private LinearLayout headerLayout;

    /**
     * Comes from the factory and may be null, so each use checks it.
     */
    protected EmojiTextView messageText;

    protected AvatarView avatarView;

    protected TextView screenNameView;

    // Star message description
    private TextView starDes;

    // Pin message description
    private TextView pinDes;

    protected LinearLayout textPanel;

    /**
     * Set up like messageText but with larger text, and starts hidden.
     */
    protected EmojiTextView bigEmojiText;

    /**
     * The avatar listeners read this field when clicked, so they act on the last bound item, or on
     * null before any bind.
     */
    private MMMessageItem messageItem;

    private View extInfoPanel;

    public MMTextMessageReceiverView(Context context, ChatViewFactory factory) {
        super(context);
        initViews(factory);
    }

    /**
     * 设置收藏消息的其他信息备注(是否来自话题或者被评论数)
     */
    private void setOtherInfo(MMMessageItem mmMessageItem) {
        // Returns without changes if the messenger or own buddy is missing, which leaves the
        // avatar and header untouched.
        MessengerInstance messengerInstance = mmMessageItem.getMessengerInstance();
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        boolean isSelfMessage = StringUtils.isSameString(myself.getJid(), mmMessageItem.senderJid);
        Context context = getContext();
        String fromScreenName;
        if (isSelfMessage) {
            fromScreenName = context.getString(R.string.zm_lbl_content_you);
        } else {
            fromScreenName = mmMessageItem.getSenderName();
        }
        // Thread origin takes precedence over comments. A non-thread item with commentCount 2 gets
        // the plural text formatted with 2, and 0 hides the description.
        if (mmMessageItem.isFromThread) {
            starDes.setText(R.string.zm_lbl_from_thread_88133);
            starDes.setVisibility(View.VISIBLE);
        } else if (mmMessageItem.commentCount > 0) {
            starDes.setText(getResources().getQuantityString(R.plurals.zm_lbl_comment_reply_title_439129,
                    (int) mmMessageItem.commentCount, (int) mmMessageItem.commentCount));
            starDes.setVisibility(VISIBLE);
        } else {
            starDes.setVisibility(View.GONE);
        }
        
        // A ViewStub can be inflated only once, so the result is cached and re-shown on later
        // calls.
        if (headerLayout == null){
            ViewStub stub = findViewById(R.id.messageHeader);
            if(stub != null) {
                headerLayout = (LinearLayout)stub.inflate();
            }
        }else{
            headerLayout.setVisibility(View.VISIBLE);
        }
        // Hidden even when the header cannot be inflated, so the avatar never shows in starred or
        // pinned lists.
        avatarView.setVisibility(View.GONE);
        if(headerLayout == null){
            return;
        }
        ClassificationColors.bindMessageHeader(headerLayout, mmMessageItem, myself, this, mmMessageItem.isInStarredList, mmMessageItem.isInPinnedList);
    }

    /**
     * Shows your own pins with fixed text and a known buddy's pins with their screen name. It
     * hides the line otherwise, or when the messenger or own buddy is unavailable.
     */
    private void setPinInfo(MMMessageItem messageItem) {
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
            // The smaller margin applies in pinned or starred lists, where setOtherInfo hides the
            // avatar.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) extInfoPanel.getLayoutParams();
            if (params != null) {
                params.leftMargin = (int) getResources().getDimension(messageItem.isInPinnedList || messageItem.isInStarredList ? R.dimen.zm_margin_smaller_size : R.dimen.zm_margin_large_size);
                extInfoPanel.setLayoutParams(params);
            }
        } else {
            pinDes.setVisibility(View.GONE);
        }
    }

    protected void initViews(ChatViewFactory factory) {
        inflateLayout();
        // Resources are read from the application context. If it is absent, initialization stops
        // here and none of the child views or listeners are set up.
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
    
        messageText = factory.inflateEmojiTextView(this, R.id.subtxtMessage, R.id.inflatedtxtMessage);
        if(messageText != null) {
            messageText.setTextAppearance(R.style.ZmTextView_Content_Primary);
            ViewGroup.LayoutParams params = messageText.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            messageText.setLayoutParams(params);
            // The left padding is zeroed while the other sides are kept.
            messageText.setPadding(0,messageText.getPaddingTop(),messageText.getPaddingRight(),messageText.getPaddingBottom());
            messageText.setMaxLines(context.getResources().getInteger(R.integer.maximum_lines));
            messageText.setAutoLink(true);
            messageText.setGravity(Gravity.LEFT);
            messageText.setFocusable(true);
            messageText.setClickable(true);
            // The width is capped at the bubble width dimension, and the line count is limited by
            // the maximum_lines integer resource.
            messageText.setMaxWidth(context.getResources().getDimensionPixelSize(R.dimen.zm_mm_bubble_width));
        } else {
            DebugLogger.error("mTxtMessage is null");
        }
        avatarView = findViewById(R.id.avatarView);
        screenNameView = (TextView) findViewById(R.id.txtScreenName);
        textPanel = (LinearLayout) findViewById(R.id.panel_textMessage);
        bigEmojiText = factory.inflateEmojiTextView(this, R.id.subtxtMessageForBigEmoji, R.id.inflatedtxtMessageForBigEmoji);
        if(bigEmojiText != null) {
            bigEmojiText.setTextAppearance(R.style.ZmTextView_Content_Primary);
            ViewGroup.LayoutParams params = bigEmojiText.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bigEmojiText.setLayoutParams(params);
            // The padding is copied from messageText so the two texts line up. This reads
            // messageText, so it is skipped when that view was not inflated.
            if (messageText != null) {
                // Copies messageText's top, right and bottom padding with left 0, the same as
                // messageText itself.
                bigEmojiText.setPadding(0, messageText.getPaddingTop(), messageText.getPaddingRight(), messageText.getPaddingBottom());
            }
            bigEmojiText.setMaxLines(context.getResources().getInteger(R.integer.maximum_lines));
            bigEmojiText.setAutoLink(true);
            bigEmojiText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            bigEmojiText.setFocusable(true);
            bigEmojiText.setClickable(true);
            bigEmojiText.setMaxWidth(context.getResources().getDimensionPixelSize(R.dimen.zm_mm_bubble_width));
            // setTextSize with a float uses sp units, so this is 20sp regardless of the text
            // appearance set above.
            bigEmojiText.setTextSize(20f);
            bigEmojiText.setVisibility(GONE);
        } else {
            DebugLogger.error("mTxtMessage is null");
        }
        starDes = findViewById(R.id.txtStarDes);
        pinDes = findViewById(R.id.txtPinDes);
        extInfoPanel = findViewById(R.id.extInfoPanel);
        if (avatarView != null) {
            //点击事件
            avatarView.setOnClickListener(v -> onClickAvatar(messageItem));
            //长按事件
            avatarView.setOnLongClickListener(v -> onLongClickAvatar(messageItem));
        }
    }

    protected void inflateLayout() {
        inflate(getContext(), R.layout.zm_mm_file_transfer_in_receiver_disable,
                this);
    }

    @Override
    public AvatarView getAvatarView() {
        return avatarView;
    }

    /**
     * Pinned or highlighted items get style 5 with the fourth flag false. Otherwise, type 11 shown
     * in the starred list gets style 0 with the flag false, and everything else gets style 0 with
     * the flag true. A new drawable is built on every bind.
     */
    protected Drawable createBubbleBackground(MMMessageItem data) {
        return data.isPinned || data.isHighlighted ? new MessageBubbleDrawable(getContext(), 5, data.isContinuation, false, true, data.bubbleTheme)
                : data.isInStarredList && data.messageType == 11 ? new MessageBubbleDrawable(getContext(), 0, data.isContinuation, false, true, data.bubbleTheme)
                        : new MessageBubbleDrawable(getContext(), 0, data.isContinuation, true, true, data.bubbleTheme);
    }

    @Override
    public void setMessageItem(MMMessageItem mmMessageItem) {
        messageItem = mmMessageItem;
        // The text is replaced only when the sender name is non-empty. Otherwise the previous text
        // remains.
        if (messageText != null && !StringUtils.isEmptyOrNull(mmMessageItem.getSenderName())) {
            messageText.setText(getResources().getString(R.string.zm_msg_file_transfer_disabled_86061, mmMessageItem.getSenderName()));
        }
        // setBackground exists only from API 16 (JELLY_BEAN), so older devices use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            textPanel.setBackgroundDrawable(createBubbleBackground(messageItem));
        } else {
            textPanel.setBackground(createBubbleBackground(messageItem));
        }

        LinearLayout messagePanelLayout = this
                .findViewById(R.id.panelMsgLayout);
        setPinInfo(mmMessageItem);
        // A continuation keeps the avatar's space with INVISIBLE, hides the screen name and drops
        // the top padding to 0.
        if (mmMessageItem.isContinuation) {
            avatarView.setVisibility(View.INVISIBLE);
            if (screenNameView != null) {
                screenNameView.setVisibility(View.GONE);
            }
            messagePanelLayout.setPadding(
                    messagePanelLayout.getPaddingLeft(), 0,
                    messagePanelLayout.getPaddingRight(),
                    messagePanelLayout.getPaddingBottom());
        } else {
            // For a new sender block the top padding copies the bottom padding. For example, a
            // bottom of 6px gives a top of 6px.
            messagePanelLayout.setPadding(
                    messagePanelLayout.getPaddingLeft(),
                    messagePanelLayout.getPaddingBottom(),
                    messagePanelLayout.getPaddingRight(),
                    messagePanelLayout.getPaddingBottom());
            avatarView.setVisibility(VISIBLE);
            // The screen name shows only for group messages flagged to show it.
            if (screenNameView != null && mmMessageItem.isGroupMessage()
                    && mmMessageItem.showScreenName) {
                setScreenName(mmMessageItem.getDisplayName());

                if (screenNameView != null) {
                    screenNameView.setVisibility(View.VISIBLE);
                }
            } else {
                if (screenNameView != null) {
                    screenNameView.setVisibility(View.GONE);
                }
            }
            // The lookup is skipped in the layout editor, where no messenger exists.
            if (!isInEditMode()) {
                String buddyJid = mmMessageItem.senderJid;
                MessengerInstance messengerInstance = mmMessageItem.getMessengerInstance();
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                if (zoomMessenger != null) {
                    ZoomBuddy buddy;
                    ZoomBuddy myselfBuddy = zoomMessenger.getMyself();
                    // Own messages reuse the myself buddy, and others are resolved by sender JID.
                    if (myselfBuddy != null && buddyJid != null
                            && buddyJid.equals(myselfBuddy.getJid())) {
                        buddy = myselfBuddy;
                    } else {
                        buddy = zoomMessenger.getBuddyWithJID(buddyJid);
                    }

                    // The converted meta info is cached on the item, so it is built once per item.
                    if (mmMessageItem.senderMetaInfo == null && buddy != null) {
                        mmMessageItem.senderMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInstance);
                    }

                    if (mmMessageItem.senderMetaInfo != null) {
                        avatarView.show(ClassificationColors.toAvatarParams(mmMessageItem.senderMetaInfo));
                    } else {
                        // Falls back to an avatar from the sender name and JID when no buddy info
                        // exists.
                        avatarView.show(new AvatarView.ParamsBuilder(0, true)
                                .setNameAndJid(mmMessageItem.getSenderName(), mmMessageItem.senderJid));
                    }
                }
            }
        }
        // Must follow the avatar block, since setStarredMessage may hide the avatar it just
        // showed.
        setStarredMessage(mmMessageItem);
        mmMessageItem.bindView(this);
    }

    /**
     * Null names are ignored, leaving the previous text.
     */
    public void setScreenName(SpannableString screenName) {
        if (screenName != null && screenNameView != null) {
            screenNameView.setText(screenName);
        }
    }

    /**
     * 设置星标消息样式
     *
     */
    public void setStarredMessage(MMMessageItem item) {
        // Starred and pinned lists hide the screen name and use the header instead. This assumes
        // screenNameView is non-null, unlike the guarded uses above.
        if (item.isInStarredList || item.isInPinnedList) {
            screenNameView.setVisibility(View.GONE);
            setOtherInfo(item);
        } else {
            starDes.setVisibility(View.GONE);
            if (headerLayout != null) {
                headerLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setScreenName(String scName) {
        if (scName != null && screenNameView != null) {
            screenNameView.setText(scName);
        }
    }

    /**
     * The next three overrides return null for the item, the location and the reaction view.
     */
    @Override
    public MMMessageItem getMessageItem() {
        return null;
    }

    @Override
    public Rect getMessageLocationOnScreen() {
        return null;
    }

    @Override
    public ReactionLabelsView getReactionLabelView() {
        return null;
    }

    @Override
    public void bindMessage(MMMessageItem data, boolean isAddedIntoParent) {
        // Only registers this view with the item. Text, bubble and avatar change only through
        // setMessageItem.
        data.bindView(this);
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        // nothing to do here
    }
}
