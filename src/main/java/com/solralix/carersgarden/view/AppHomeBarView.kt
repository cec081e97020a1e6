/*
 * Shows the app's home bar, where a notification icon opens the activity screen and a small dot
 * shows whether the user has notifications. A tap on the icon adds an ActivityFragment to
 * MainActivity's current container fragment. The dot starts hidden and changes only when a
 * UserCheckHaveNotificationEvent arrives. The view listens for those events only while it is
 * attached to a window, registering on attach and unregistering on detach.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseRelativeLayout
import com.solralix.carersgarden.databinding.ViewAppHomeBarBinding
import com.solralix.carersgarden.event.UserCheckHaveNotificationEvent
import com.solralix.carersgarden.fragment.main.activity.ActivityFragment
import com.solralix.carersgarden.utils.FragmentUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppHomeBarView: BaseRelativeLayout {
    constructor(context: Context): super(context)

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    /**
     * Set in init from the inflated layout, so it must not be read before init has run.
     */
    lateinit var binding: ViewAppHomeBarBinding

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewAppHomeBarBinding.bind(inflate(this.context, R.layout.view_app_home_bar, this))

        setupView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check stops a second registration, which EventBus rejects with an exception, when
        // the view is attached again without a detach between.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        // Unregistering on detach means a view that has left the screen gets no more events, and
        // EventBus no longer holds a reference to it.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    fun setupView() {
        with(binding) {
            ivNotification.setOnClickListener {
                // When no MainActivity is current, the tap does nothing.
                MainActivity.current?.let {
                    FragmentUtils.addFragment(it.getCurrentContainerFragment(), ActivityFragment.newInstance())
                }
            }
            // The dot stays hidden until an event reports that there are notifications.
            cvNotificationDot.visibility = View.GONE
        }
    }

    /**
     * MAIN delivery means the event reaches this method on the UI thread, whichever thread posted
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserCheckHaveNotificationEvent) {
        if (context == null) return
        binding.cvNotificationDot.visibility = if (event.haveNotification) View.VISIBLE else View.GONE
    }
}
