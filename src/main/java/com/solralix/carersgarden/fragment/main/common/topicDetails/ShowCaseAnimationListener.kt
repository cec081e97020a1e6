/*
 * Removes the given showcase view once an animation it listens to ends, and ignores start and
 * repeat events.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails

import android.view.animation.Animation

import me.toptas.fancyshowcase.FancyShowCaseView

class ShowCaseAnimationListener(private val vShowCase: FancyShowCaseView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        vShowCase.removeView()
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

}
