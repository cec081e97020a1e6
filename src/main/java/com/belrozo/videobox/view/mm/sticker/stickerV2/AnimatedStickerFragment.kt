/*
 * Gives sticker fragments an opt-in slide animation for fragment transactions. While it is off,
 * onCreateAnimation returns null and leaves the transition to the fragment manager's default
 * handling. While it is on, open and close transits animate the same way: the entering fragment
 * slides in from the bottom and the leaving one slides out at the bottom.
 */
package com.belrozo.videobox.view.mm.sticker.stickerV2

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentTransaction
import us.zoom.proguard.MessengerBaseFragment
import us.zoom.videomeetings.R

/**
 * 用于有动画的子类Fragment.
 * */
abstract class AnimatedStickerFragment : MessengerBaseFragment(){

    /**
     * Starts false, so no custom animation runs until setAnimationEnabled(true) is called.
     */
    private var enableAnimation = false

    fun setAnimationEnabled(enable: Boolean) {
        enableAnimation = enable
    }

    fun getAnimationEnabled(): Boolean = enableAnimation

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (!enableAnimation) {
            return null
        }
        // nextAnim is ignored, and only transit and enter pick the resource. Any transit other
        // than open or close gets no animation.
        return when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> {
                if (enter) {
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.zm_slide_in_bottom
                    )
                } else {
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.zm_slide_out_bottom
                    )
                }
            }

            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> {
                if (enter) {
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.zm_slide_in_bottom
                    )
                } else {
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.zm_slide_out_bottom
                    )
                }
            }

            else -> {
                null
            }
        }
    }

}
