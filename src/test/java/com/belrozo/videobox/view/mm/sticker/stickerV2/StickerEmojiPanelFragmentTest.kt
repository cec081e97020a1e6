/*
 * Robolectric tests for the emoji picking in chat: the grid of the compose-box emoji panel, the
 * panel fragment that switches between that grid and the reaction samples, and the sticker input
 * fragment. Each test builds its views by hand, wires in listeners that record what reaches them,
 * and then clicks or calls the public methods. The fragment tests set the messenger on the shared
 * PTAppHelper instance, so the order of those setter calls within a test matters. The Panel
 * subclass lets the fragment run without inflating a layout.
 */
package com.belrozo.videobox.view.mm.sticker.stickerV2

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.emoji.CommonIEmojiPanelView
import com.belrozo.videobox.view.mm.MMMessageItem
import com.belrozo.videobox.view.mm.ReactionEmojiSampleView
import com.belrozo.videobox.view.mm.sticker.StickerInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.zoom.core.data.emoji.CommonEmoji
import us.zoom.core.data.emoji.EmojiIndex
import us.zoom.core.interfaces.emoji.ICommonEmojiClickListener
import us.zoom.proguard.NameCollatorProvider
import us.zoom.proguard.PTAppHelper

/** The emoji panels: the emoji grid of the compose box and the panel fragment that shows it or the reaction samples. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StickerEmojiPanelFragmentTest {

    @Test
    fun tappingAnEmojiOfThePanelHandsItToTheComposeBox() {
        val activity = Robolectric.buildActivity(
            SimpleActivity::class.java,
            SimpleActivity.newIntent(RuntimeEnvironment.getApplication(), androidx.fragment.app.Fragment::class.java.name, null)
        ).setup().get()
        // The panel becomes the activity's content so that its grid has a window to lay out in.
        val panel = CommonIEmojiPanelView(activity)
        activity.setContentView(panel)
        val picked = mutableListOf<String>()
        panel.setOnCommonEmojiClickListener(object : ICommonEmojiClickListener {
            override fun onCommonEmojiClick(emoji: CommonEmoji?) { picked += emoji!!.output }
            override fun onZoomEmojiClick(emoji: EmojiIndex?) {}
        })
        // The middle entry has an empty code and name. The asserts below show that it draws empty
        // text and that clicking it reports nothing.
        panel.setEmojis(listOf(CommonEmoji("\ud83d\ude00", ":grinning_face:"), CommonEmoji("", ""), CommonEmoji("\u2764", ":heart:")))
        val grid = panel.getChildAt(0) as RecyclerView
        // A 0 height spec means UNSPECIFIED. The grid has no view holders until it is measured and
        // laid out, so cell would throw on null without these two calls.
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), 0)
        grid.layout(0, 0, 800, 400)

        fun cell(i: Int) = grid.findViewHolderForAdapterPosition(i)!!.itemView as ViewGroup
        // The accessibility text comes from the short name: the colons are dropped and the
        // underscores turn into spaces.
        assertEquals("Add reaction grinning face", cell(0).getChildAt(0).contentDescription)
        assertEquals("", (cell(1).getChildAt(0) as android.widget.TextView).text.toString())
        cell(1).performClick()
        cell(2).performClick()
        cell(0).performClick()
        // Clicks reach the listener in click order, so the third emoji comes before the first.
        assertEquals(listOf("\u2764", "\ud83d\ude00"), picked)
    }

    /** The host's panel fragment, reduced to the two views it hands to the code. */
    class Panel : StickerEmojiPanelFragment() {
        override fun getMessengerInst() = PTAppHelper.getInstance()
        override fun getNavContext() = NameCollatorProvider.getInstance()
        override fun initView(paramContext: Context) {}
        override fun onInflated(panelView: View) {}
        fun attach(emoji: CommonIEmojiPanelView, samples: ReactionEmojiSampleView) {
            setEmojiPanelView(emoji)
            setReactionEmojiSampleView(samples)
        }
    }

    @Test
    fun theChatEmojiSettingPicksWhichViewShowsAndWhichClicksGoOn() {
        val context = RuntimeEnvironment.getApplication()
        // The chat emoji setting is on from the start, so the first refresh reads it as true. The
        // "true:" prefix in heard shows that flag.
        val messenger = ZoomMessenger().apply { isSelectedChatEmojiEnabled = true }
        PTAppHelper.getInstance().zoomMessenger = messenger
        val emoji = CommonIEmojiPanelView(context)
        val samples = ReactionEmojiSampleView(context)
        val fragment = Panel().apply { attach(emoji, samples) }
        val heard = mutableListOf<String>()
        // The first lambda receives emoji and sample clicks, using the emoji's output or else the
        // text. The second receives the operate cell's click.
        val listener = StickerEmojiPanelFragment.OnInflatedListener(
            { chat, e, _, _, text, _ -> heard += "$chat:${e?.output ?: text}" }, { chat, _ -> heard += "$chat:operate" }
        )
        fragment.setOnInflatedListener(listener)
        // Reaction samples have to be set up before setSamples, so their clicks go to the
        // listener.
        fragment.setupReactionEmojiSample()
        samples.setSamples(listOf("\ud83d\udc4d"), MMMessageItem(PTAppHelper.getInstance()))

        fragment.refreshChatEmojiEnabled()
        fragment.hidePanel()
        // hidePanel leaves the emoji grid showing and hides the reaction samples.
        assertEquals(View.GONE, samples.visibility)
        assertEquals(View.VISIBLE, emoji.visibility)

        fragment.onCommonEmojiClick(CommonEmoji("a", ":a:"))
        // This sample click comes before setEnabled(true), and heard shows that nothing reached
        // the listener.
        samples.getChildAt(0).performClick()
        listener.setEnabled(true)
        samples.getChildAt(0).performClick()
        samples.getChildAt(1).performClick()
        fragment.onCommonEmojiClick(CommonEmoji("b", ":b:"))
        // The emoji click before enabling is heard. After enabling, the first sample gives its
        // text and the second child gives operate. The emoji click at the end adds nothing.
        assertEquals(listOf("true:a", "true:\ud83d\udc4d", "true:operate"), heard)

        // Once the messenger is gone, the refresh reads the setting as off. The keyboard height
        // then pads only the samples view.
        PTAppHelper.getInstance().zoomMessenger = null
        fragment.refreshChatEmojiEnabled()
        fragment.setKeyboardHeight(120)
        assertEquals(120, samples.paddingBottom)
        assertEquals(0, emoji.paddingBottom)
        assertNull(fragment.onCreateAnimation(0, true, 0))
    }

    @Test
    fun theStickerInputKeepsTheComposeBoxSettingsAndShowsOrHides() {
        PTAppHelper.getInstance().zoomMessenger = ZoomMessenger()
        val activity = Robolectric.buildActivity(
            SimpleActivity::class.java,
            SimpleActivity.newIntent(RuntimeEnvironment.getApplication(), androidx.fragment.app.Fragment::class.java.name, null)
        ).setup().get()
        val picked = mutableListOf<String>()
        val stickers = ChatStickerInputViewFragment().apply {
            // The setters are called before the fragment is attached, and they still hold once its
            // view exists. The first child of the input stays GONE.
            setEmojiVisible(false)
            setOnPrivateStickerSelectListener(StickerInputView.OnPrivateStickerSelectListener { id, path -> picked += "$id=$path" })
        }
        // commitNow creates the view at once, so getRoot can be read on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.primary, stickers).commitNow()
        val input = stickers.getRoot() as StickerInputView
        assertEquals(View.GONE, input.getChildAt(0).visibility)

        // Only the call with result 0 registers its sticker. Selecting s2 therefore reaches the
        // listener with nothing.
        stickers.OnMakePrivateSticker(0, "s1", "/stickers/s1.png")
        stickers.OnMakePrivateSticker(1, "s2", "/stickers/s2.png")
        input.selectPrivateSticker("s1")
        input.selectPrivateSticker("s2")
        assertEquals(listOf("s1=/stickers/s1.png"), picked)

        stickers.hidePanel()
        // hidePanel and showPanel go through fragment transactions, so they are run before
        // isHidden and isPanelShown are checked.
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(stickers.isHidden)
        assertFalse(stickers.isPanelShown())
        stickers.showPanel()
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(stickers.isPanelShown())
        assertTrue(StickerInputViewFragment.isStickerSupported(PTAppHelper.getInstance()))
        // Stickers count as supported only while file transfer is allowed. The flag is reset
        // because the helper instance is shared.
        PTAppHelper.getInstance().isFileTransferDisabled = true
        assertFalse(StickerInputViewFragment.isStickerSupported(PTAppHelper.getInstance()))
        PTAppHelper.getInstance().isFileTransferDisabled = false
    }
}
