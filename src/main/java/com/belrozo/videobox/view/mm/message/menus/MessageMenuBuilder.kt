/*
 * Builds the context menu for one chat message by appending action items that fit the message and
 * the menu arguments. buildMenuItems reads the message and the activity from the host given in the
 * constructor. It then adds items in a fixed order: resend, share and save-image, reply and follow
 * or unfollow, pin or unpin, and bookmark add or remove. Each item pairs a localized label with a
 * numeric action code. Items are only appended, so anything the caller already put in the list
 * stays ahead of them.
 */
package com.belrozo.videobox.view.mm.message.menus

import android.text.TextUtils
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.EmojiUtils
import us.zoom.proguard.MenuArgs
import us.zoom.proguard.MenuFactoryInterface
import us.zoom.proguard.MessageFileUtils
import us.zoom.proguard.MessageMenuItem
import us.zoom.videomeetings.R

class MessageMenuBuilder(private val param: MenuOption.MessageMenuHost) : MenuOption {

    override fun buildMenuItems(items: MutableList<MessageMenuItem>, args: MenuArgs) {
        val viewer = args.context.messengerInst
        // When zoomMessenger is null the method returns before touching the list, so the caller
        // gets its list back unchanged.
        val zoomMessenger = viewer.zoomMessenger ?: return

        val mmMessageItem = param.getMessageItem()
        val activity = param.getActivity()
        getMenuStyle()

        // Resend is offered for any failed send except message type 44. The next block is skipped
        // for failed sends, so a failed message never gets share or save.
        if (args.isSendFailed() && mmMessageItem.getMessageType() != 44) {
            items.add(MessageMenuItem(activity.getString(R.string.zm_mm_lbl_resend_message), 69))
        }
        if (!args.isSendFailed()) {
            // Types 37 and 38 take the else branch. It offers share when the message is not E2E
            // and code snippets are not disabled, and it skips the state and file checks.
            if (mmMessageItem.getMessageType() != 37 && mmMessageItem.getMessageType() != 38) {
                if (!mmMessageItem.isE2EMessage && zoomMessenger.e2eGetMyOption() != 2 && mmMessageItem.getMessageType() != 66) {
                    // Share and save are considered only for non-E2E messages whose type is not
                    // 66, when e2eGetMyOption() is not 2 and messageState is 3 or 2.
                    if (mmMessageItem.messageState == 3 || mmMessageItem.messageState == 2) {
                        val isFileTransferSupported = !viewer.isFileTransferDisabled()
                        if (!MessageFileUtils.isRestricted(mmMessageItem) && mmMessageItem.isShareable()) {
                            // Recorded messages need record messaging enabled, and all other
                            // messages need file transfer allowed. For example, a recorded message
                            // still gets share when file transfer is disabled but recording is
                            // enabled.
                            if (mmMessageItem.isRecordedMessage() && viewer.isEnableRecordMessage()
                                || !mmMessageItem.isRecordedMessage() && isFileTransferSupported
                            ) {
                                items.add(MessageMenuItem(activity.getString(R.string.zm_btn_share), 9))
                            }
                        }
                        // Save needs an image plus either a non-empty local path or a fileInfo
                        // that EmojiUtils supports. An image with no local file can therefore
                        // still qualify through its fileInfo.
                        if (!MessageFileUtils.isRestricted(mmMessageItem) && mmMessageItem.isImage() && isFileTransferSupported
                            && (!TextUtils.isEmpty(mmMessageItem.localFilePath) || EmojiUtils.isSupportedFile(mmMessageItem.fileInfo))) {
                            items.add(MessageMenuItem(activity.getString(R.string.zm_mm_lbl_save_emoji_160566), 30))
                        }
                    }
                }
            } else if (!mmMessageItem.isE2EMessage && !zoomMessenger.isCodeSnippetDisabled()) {
                items.add(MessageMenuItem(activity.getString(R.string.zm_btn_share), 9))
            }
        }
        // Reply and follow apply only to thread or comment messages, and only when threads and
        // replies are both enabled. The follow item shown is the one that flips the current
        // followed state for this session id and message id.
        if (args.isThreadEnabled() && (mmMessageItem.isThreadMessage || mmMessageItem.isCommentMessage) && args.isReplyEnabled()) {
            items.add(MessageMenuItem(activity.getString(R.string.zm_lbl_add_reply_88133), 6))

            val msgThreadDataProvider = zoomMessenger.getThreadDataProvider()
            if (!args.isFollowThreadDisabled() && msgThreadDataProvider != null && !args.isFollowThreadHidden()) {
                if (msgThreadDataProvider.isThreadFollowed(args.getSessionId(), mmMessageItem.messageId)) {
                    items.add(MessageMenuItem(activity.getString(R.string.zm_lbl_unfollow_thread_88133), 63))
                } else {
                    items.add(MessageMenuItem(activity.getString(R.string.zm_lbl_follow_thread_88133), 60))
                }
            }
        }

            if (args.getPinConfig().isPinEnabled() && !mmMessageItem.isThreadMessage && !mmMessageItem.isCommentMessage) {
                if (!args.isPinAndBookmarkDisabled()) {
                    val checkFunction = args.getPinConfig().getPinnedChecker()
                    // A null checker counts as not pinned, so the pin item is added.
                    if (checkFunction?.invoke(mmMessageItem) == true) {
                        items.add(MessageMenuItem(activity.getString(R.string.zm_lbl_unpin_thread_196619), 42))
                    } else {
                        items.add(MessageMenuItem(activity.getString(R.string.zm_lbl_pin_thread_196619), 39))
                    }
                }
            }

            // Bookmarks are limited to non-E2E messages outside threads and comments. The same
            // pin-and-bookmark flag that hides pin also hides these items.
            if (!mmMessageItem.isE2EMessage && !mmMessageItem.isThreadMessage && !mmMessageItem.isCommentMessage && !mmMessageItem.isBookmarkUnsupported() && !args.isPinAndBookmarkDisabled()) {
                if (args.isBookmarked()) {
                    items.add(MessageMenuItem(activity.getString(R.string.zm_mme_menu_bookmark_remove_274700), 54))
                } else {
                    items.add(MessageMenuItem(activity.getString(R.string.zm_mme_menu_bookmark_274700), 51))
                }
            }
    }

    override fun getMenuStyle(): MenuFactoryInterface = AppContextHolder.getMenuStyle()
}
