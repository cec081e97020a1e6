/*
 * Builds the header row shown above a chat message as a ConstraintLayout holding the sender name,
 * a tiny accessibility text, and optional labels for sent-from-room, tally, edited,
 * visible-only-to-you and new-message. At construction the display mode picks the path: a
 * non-default mode with a non-zero layout inflates that layout and binds its views by id, while
 * any other case builds views in code from getDynamicViewChildren. Bound or created views are kept
 * in nullable fields that the public setters update with ?. calls, so a setter does nothing when
 * its view was never made. setMessageItem passes the item to the subclass's dataHelper and takes
 * its dark mode flag, which setScreenName reads for the name color.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.belrozo.videobox.view.ZMSimpleEmojiTextView
import com.belrozo.videobox.view.mm.MMMessageItem
import us.zoom.proguard.ChatViewFactory
import us.zoom.proguard.ColorUtils
import us.zoom.proguard.DimenUtils
import us.zoom.proguard.MessageDataHelper
import us.zoom.videomeetings.R

/**
 * Subclasses supply the layout resource, the data helper, the view factory and the emoji text
 * view; setupLayout runs from init before any subclass property initializer, so getLayoutResource,
 * getChatViewFactory and createEmojiTextView must return values that don't depend on the
 * subclass's own properties.
 */
abstract class AbsMessageTitlebar(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    displayMode: Int
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Takes no attributes and uses defStyleAttr 0; the caller chooses the mode.
     */
    constructor(context: Context, displayMode: Int) : this(context, null, 0, displayMode)

    /**
     * Used when inflating from XML; without an explicit mode it uses TYPE_DYNAMIC, which inflates
     * the subclass layout when one is given.
     */
    constructor(context: Context, attrs: AttributeSet?, displayMode: Int = TYPE_DYNAMIC) : this(context, attrs, 0, displayMode)

    companion object {
        // Only TYPE_DEFAULT is compared in this class; any value other than 1, TYPE_DYNAMIC
        // included, counts as dynamic.
        const val TYPE_DEFAULT = 1
        const val TYPE_DYNAMIC = 2
    }

    /**
     * Read only by setScreenName; setMessageItem overwrites it from the item, so a value set
     * through setIsDarkUI lasts until the next item arrives.
     */
    private var isDarkUI = false

    /**
     * Receives the message item and the sender visibility; nothing reads it during construction.
     */
    @Suppress("LeakingThis")
    abstract val dataHelper: MessageDataHelper

    /**
     * Zero means no layout, which sends construction to the code-built views even in dynamic mode.
     */
    @LayoutRes
    abstract fun getLayoutResource(): Int

    /**
     * Filled by bindViews on the inflate path or by createScreenNameView on the code path; stays
     * null when the factory or createEmojiTextView returns null.
     */
    protected var txtScreenName: ZMSimpleEmojiTextView? = null
    protected var accessibilityTalkbackText: TextView? = null
    protected var txtFromZR: TextView? = null

    /**
     * The same ids serve both paths: bindViews looks up inflated views by them and the code-built
     * views are given them, so constraints can point at these ids either way.
     */
    protected val accessibilityTalkbackTextId = R.id.accessibility_talkback_text
    protected val txtFromZRId = R.id.txtFromZR

    protected var tallyLabel: TextView? = null
    protected val tallyLabelId = R.id.txtExternalUser
    protected var editedLabel: TextView? = null
    protected val editedLabelId = R.id.txtMessage_edit_time_new
    protected var onlyVisibleToYouLinear: LinearLayout? = null
    protected val onlyVisibleToYouLinearId = R.id.visibleToYouLinear
    protected var unreadLabel: TextView? = null
    protected val unreadLabelId = R.id.newMessage

    // Assigned before the layout setup below, which reads it through isDynamicLayout().
    private val displayMode: Int = displayMode

    init {
        setupLayout()
    }

    private fun setupLayout() {
        // Example: displayMode 2 with layout resource 0 fails the check and builds views in code;
        // displayMode 1 builds in code whatever the layout.
        if (isDynamicLayout() && getLayoutResource() != 0) {
            inflateLayout()
        } else {
            addDynamicViews()
        }
    }

    protected open fun inflateLayout() {
        // inflate attaches the layout's views to this header, so bindViews can then find them by
        // id.
        inflate(context, getLayoutResource(), this)
        bindViews(context)
    }

    fun isDynamicLayout(): Boolean {
        return displayMode != TYPE_DEFAULT
    }

    protected open fun bindViews(context: Context) {
        // The factory returns the emoji name view for these ids, or null; it starts hidden until
        // setScreenNameVisibility shows it.
        txtScreenName = getChatViewFactory().inflateEmojiTextView(this, R.id.subScreenName, R.id.inflatedScreenName)
        txtScreenName?.apply {
            setDefStyleAttrForScreenName(this)
        }
        txtScreenName?.visibility = GONE
        // The name view comes from the factory rather than the layout, so its links are set here:
        // start after the talkback text, top to parent, end before txtFromZR. Cloning first copies
        // the layout's existing constraints, so applyTo keeps them.
        val cSet = ConstraintSet()
        val cLayout = findViewById<ConstraintLayout>(R.id.zm_message_list_item_title_linear)

        if (cLayout != null && txtScreenName != null) {
            cSet.clone(cLayout)
            val txtScreenNameId = txtScreenName!!.id
            cSet.connect(txtScreenNameId, ConstraintSet.START, R.id.accessibility_talkback_text, ConstraintSet.END)
            cSet.connect(txtScreenNameId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            cSet.connect(txtScreenNameId, ConstraintSet.END, R.id.txtFromZR, ConstraintSet.START)
            cSet.applyTo(cLayout)
        }
        // Each lookup gives null when the layout lacks that id, which turns the matching setter
        // into a no-op.
        accessibilityTalkbackText = findViewById(accessibilityTalkbackTextId)
        tallyLabel = findViewById(tallyLabelId)
        editedLabel = findViewById(editedLabelId)
        onlyVisibleToYouLinear = findViewById(onlyVisibleToYouLinearId)
        unreadLabel = findViewById(unreadLabelId)
        txtFromZR = findViewById(txtFromZRId)
    }

    @CallSuper
    protected open fun getDynamicViewChildren(): List<View> {
        val viewList = mutableListOf<View>(createAccessibilityTalkbackText())
        createScreenNameView()?.let {
            viewList.add(it)
        }
        return viewList
    }

    @SuppressLint("UseCompatTextViewDrawableXml")
    protected open fun createScreenNameView(): ZMSimpleEmojiTextView? {
        val txtScreenName = createEmojiTextView(
            context,
            null,
            0,
            R.style.ZmTextView_Content_Secondary_Small_Dimmed
        )?.apply {
            id = R.id.inflatedScreenName
            val txtConstraint = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setScreenNameTextViewConstraints(txtConstraint)
            layoutParams = txtConstraint
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            // Stores the new view in the class field, not in the local of the same name.
            this@AbsMessageTitlebar.txtScreenName = this
        }
        return txtScreenName
    }

    /**
     * When the other labels are added, the name heads a packed horizontal chain through txtFromZR,
     * tally, edited, visible-to-you and unread to the parent end; as head its 0.02 bias places the
     * packed group near the start, and constrainedWidth lets the name ellipsize instead of pushing
     * the labels out.
     */
    protected open fun setScreenNameTextViewConstraints(
        txtConstraint: LayoutParams
    ) {
        txtConstraint.startToEnd = accessibilityTalkbackTextId
        txtConstraint.topToTop = LayoutParams.PARENT_ID
        txtConstraint.endToStart = getSentFromZRId()
        txtConstraint.constrainedWidth = true
        txtConstraint.horizontalBias = 0.02f
        txtConstraint.horizontalChainStyle = LayoutParams.CHAIN_PACKED
    }

    /**
     * Overridable so a subclass can end the name before a different view.
     */
    protected open fun getSentFromZRId() = txtFromZRId

    abstract fun createEmojiTextView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ): ZMSimpleEmojiTextView?

    abstract fun getChatViewFactory(): ChatViewFactory

    /**
     * Plain label with no id or constraints; the caller must position it.
     */
    protected fun createPlainTextView(): TextView {
        return TextView(
            context, null, 0, R.style.ZmTextView_Content_Secondary_Small_Dimmed
        ).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Null when no name view exists.
     */
    fun getScreenNameVisibility(): Int? {
        return txtScreenName?.visibility
    }

    fun setScreenNameVisibility(visibility: Int) {
        txtScreenName?.visibility = visibility
    }

    open fun setIsDarkUI(isDarkUI: Boolean) {
        this.isDarkUI = isDarkUI
    }

    @CallSuper
    open fun setScreenName(screenName: CharSequence?) {
        // A null name leaves the previous text in place. Only the dark UI case changes the color
        // here, to the primary text color; otherwise the color set earlier stays.
        if (screenName == null) return
        txtScreenName?.text = screenName
        if (isDarkUI) {
            txtScreenName?.setTextColor(resources.getColor(ColorUtils.resolveColorRes(R.color.zm_v2_txt_primary)))
        }
    }

    @CallSuper
    protected open fun setDefStyleAttrForScreenName(textView: ZMSimpleEmojiTextView) {
        textView.apply {
            setTextColor(ResourcesCompat.getColor(resources, R.color.zm_v2_txt_secondary, null))
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.zm_font_smallest_size).toFloat()
            )
            setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL))
            ellipsize = TextUtils.TruncateAt.END
            setPadding(resources.getDimensionPixelSize(R.dimen.zm_padding_smallest_size), 0, resources.getDimensionPixelSize(R.dimen.zm_padding_smallest_size), 0)
            setLinkTextColor(ResourcesCompat.getColor(resources, R.color.zm_v2_txt_action, null))
            maxLines = 1
            gravity = Gravity.CENTER
        }
    }

    /**
     * Starts hidden; the middle ellipsis keeps both ends of the text when space is short. Its
     * start links to the name view id, placing it in the chain right after the name.
     */
    protected open fun createSentFromZoomRoomLabel(): TextView {
        return TextView(
            context,
            null,
            0,
            R.style.ZmTextView_Content_Secondary_Small_Dimmed
        ).apply {
            id = txtFromZRId
            val txtConstraint = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setSentFromZoomRoomLabelConstaints(txtConstraint)
            layoutParams = txtConstraint
            setText(R.string.zm_mm_lbl_send_from_ZR_194181)
            ellipsize = TextUtils.TruncateAt.MIDDLE
            visibility = GONE
            txtFromZR = this
        }
    }

    protected open fun setSentFromZoomRoomLabelConstaints(
        txtConstraint: LayoutParams
    ) {
        txtConstraint.startToEnd = R.id.inflatedScreenName
        txtConstraint.topToTop = LayoutParams.PARENT_ID
        txtConstraint.endToStart = tallyLabelId
    }

    /**
     * A 1dp by 1dp view at the top-start corner that screen readers still read, so the text set
     * through setAccessibilityTalkbackText can be spoken while taking almost no room.
     */
    protected open fun createAccessibilityTalkbackText(): TextView {
        return TextView(
            this.context,
            null,
            0,
            R.style.ZmTextView_Content_Secondary_Small_Dimmed
        ).apply {
            id = accessibilityTalkbackTextId
            layoutParams =
                LayoutParams(
                    DimenUtils.dpToPx(this.context, 1f),
                    DimenUtils.dpToPx(this.context, 1f)
                ).apply {
                    startToStart = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                }
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            accessibilityTalkbackText = this
        }
    }

    fun setAccessibilityTalkbackText(text: CharSequence) {
        accessibilityTalkbackText?.text = text
    }

    fun setAccessibilityTalkbackTextVisibility(visibility: Int) {
        accessibilityTalkbackText?.visibility = visibility
    }

    /**
     * Badge label filled by setTallyFromEnum; starts hidden, bold, with 4dp side padding over the
     * badge background.
     */
    protected open fun createTallyLabel(): TextView {
        return TextView(
            this.context,
            null,
            0,
            R.style.UIKitTextView_SecondaryLabel
        ).apply {
            id = tallyLabelId
            val txtConstraint = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setTallyTextViewConstaints(txtConstraint)
            layoutParams = txtConstraint
            setPadding(
                DimenUtils.dpToPx(this.context, 4f),
                0,
                DimenUtils.dpToPx(this.context, 4f),
                0
            )
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.zm_lbl_external_user_bg)
            visibility = GONE
            setTypeface(null, Typeface.BOLD)
            tallyLabel = this
        }
    }

    /**
     * Sits between txtFromZR and the edited label with a 5dp gap before it.
     */
    protected open fun setTallyTextViewConstaints(txtConstraint: LayoutParams) {
        txtConstraint.startToEnd = txtFromZRId
        txtConstraint.topToTop = LayoutParams.PARENT_ID
        txtConstraint.endToStart = editedLabelId
        txtConstraint.marginStart = DimenUtils.dpToPx(context, 5f)
    }

    /**
     * Hidden label whose text comes from setEditedText; the text is right-aligned within the view.
     */
    protected open fun createEditedLabel(): TextView {
        return TextView(
            this.context,
            null,
            0,
            R.style.ZmTextView_Content_Secondary_Small_Dimmed
        ).apply {
            id = editedLabelId
            val txtConstraint = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setEditedTextViewConstaints(txtConstraint)
            layoutParams = txtConstraint
            gravity = Gravity.RIGHT
            maxLines = 1
            visibility = GONE
            editedLabel = this
        }
    }

    protected open fun setEditedTextViewConstaints(txtConstraint: LayoutParams) {
        txtConstraint.startToEnd = tallyLabelId
        txtConstraint.topToTop = LayoutParams.PARENT_ID
        txtConstraint.endToStart = onlyVisibleToYouLinearId
    }

    /**
     * Groups the eye icon and the visible-to-you text so one visibility call shows or hides both.
     */
    protected open fun createVisibleToYouLinear(): LinearLayout {
        return LinearLayout(this.context).apply {
            id = onlyVisibleToYouLinearId
            val txtConstraint = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setVisibleToYouLinearConstraints(txtConstraint)
            layoutParams = txtConstraint
            orientation = LinearLayout.HORIZONTAL
            visibility = GONE
            addView(createEyeIcon())
            addView(createOnlyVisibleToYouText())
            onlyVisibleToYouLinear = this
        }
    }

    protected open fun setVisibleToYouLinearConstraints(constaint: LayoutParams) {
        constaint.startToEnd = editedLabelId
        constaint.topToTop = LayoutParams.PARENT_ID
        constaint.endToStart = unreadLabelId
    }

    /**
     * Icon and text each get a 5dp start margin inside the horizontal group.
     */
    protected fun createEyeIcon() =
        ImageView(this.context).apply {
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .apply {
                        marginStart = DimenUtils.dpToPx(context, 5f)
                    }
            setImageResource(R.drawable.zm_mm_template_eye_icon)
        }

    protected fun createOnlyVisibleToYouText(): TextView {
        return TextView(this.context, null, 0, R.style.ZmTextView_Content_Secondary_Small).apply {
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    .apply {
                        marginStart = DimenUtils.dpToPx(context, 5f)
                    }
            gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            setText(R.string.zm_mm_template_message_only_visible_to_you_81761)
            setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.zm_template_attachments_txt,
                    null
                )
            )
        }
    }

    /**
     * Hidden new-message label in the destructive text color.
     */
    protected open fun createUnreadLabel(): TextView {
        return TextView(
            this.context, null, 0, R.style.ZmTextView_Content_Secondary_Small
        ).apply {
            id = unreadLabelId
            val txtConstraint = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            setUnreadLabelConstaints(txtConstraint)
            layoutParams = txtConstraint
            setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.zm_v2_txt_desctructive,
                    null
                )
            )
            gravity = Gravity.CENTER
            visibility = GONE
            setText(R.string.zm_mm_lbl_new_message_14491)
            unreadLabel = this
        }
    }

    /**
     * Last link of the chain: ending at the parent closes the chain on the end side, with a 3dp
     * gap after the visible-to-you group.
     */
    protected open fun setUnreadLabelConstaints(txtConstraint: LayoutParams) {
        txtConstraint.marginStart = DimenUtils.dpToPx(context, 3f)
        txtConstraint.startToEnd = onlyVisibleToYouLinearId
        txtConstraint.endToEnd = LayoutParams.PARENT_ID
    }

    /**
     * Runs from the constructor on the code path; views a subclass leaves out of the list are
     * never added, so their setters do nothing.
     */
    private fun addDynamicViews() {
        getDynamicViewChildren().forEach {
            addView(it)
        }
    }

    /**
     * Overwrites isDarkUI from the item first, then hands the item to dataHelper; later
     * setScreenName calls use the item's dark mode.
     */
    open fun setMessageItem(data: MMMessageItem) {
        isDarkUI = data.isDarkMode
        dataHelper.setMessageItem(data)
    }

    open fun setMessageSenderVisible(isVisible: Boolean) {
        dataHelper.setMessageSenderVisible(isVisible)
    }

    /**
     * Restyles whatever view is passed, not only this header's labels: normal sans-serif in the
     * secondary color.
     */
    fun setTextUISecondaryLabelStyle(textView: TextView) {
        textView.apply {
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
            setTextColor(ResourcesCompat.getColor(resources, R.color.zm_v2_txt_secondary, null))
        }
    }

    /**
     * Bold default typeface in the account status color.
     */
    fun setTextUIZmStyle(textView: TextView) {
        textView.apply {
            setTypeface(null, Typeface.BOLD)
            setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.zm_v2_label_account_status,
                    null
                )
            )
        }
    }

    /**
     * This and the visibility and text setters below act through ?. on their field, so each has no
     * effect when its view was not inflated or created.
     */
    fun setZoomRoomLabelVisibility(visibility: Int) {
        txtFromZR?.visibility = visibility
    }

    fun setUnreadLabelVisibility(visibility: Int) {
        unreadLabel?.visibility = visibility
    }

    fun setVisibleToYouVisibility(visibility: Int) {
        onlyVisibleToYouLinear?.visibility = visibility
    }

    fun setEditedLabelVisibility(visibility: Int) {
        editedLabel?.visibility = visibility
    }

    fun setEditedText(data: CharSequence) {
        editedLabel?.text = data
    }

    fun setTallyLabelVisibility(visibility: Int) {
        tallyLabel?.visibility = visibility
    }

    /**
     * NONE hides the badge; any other value shows it and takes the text and the spoken description
     * from that value's resources.
     */
    fun setTallyFromEnum(tallyEnum: BuddyDecorationEnums) {

        if (tallyEnum == BuddyDecorationEnums.NONE) {
            tallyLabel?.visibility = View.GONE
        } else {
            tallyLabel?.apply {
                visibility = View.VISIBLE
                setText(tallyEnum.tallyLabelRes)
                contentDescription = resources.getString(tallyEnum.contentDesRes)
            }
        }
    }

    /**
     * Null when no tally view exists, as with getScreenNameVisibility.
     */
    fun getTallylabelVisibility() = tallyLabel?.visibility

}
