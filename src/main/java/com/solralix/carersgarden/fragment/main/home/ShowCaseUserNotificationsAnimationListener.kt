/*
 * Listener that removes the held show-case view as soon as its animation ends, with no action on
 * animation start or repeat.
 */
package com.solralix.carersgarden.fragment.main.home

import android.view.animation.Animation

import me.toptas.fancyshowcase.FancyShowCaseView

class ShowCaseUserNotificationsAnimationListener(private val vShowCase: FancyShowCaseView) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        vShowCase.removeView()
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
