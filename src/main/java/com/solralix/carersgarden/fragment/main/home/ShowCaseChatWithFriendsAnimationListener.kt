/*
 * Removes the show-case view when its animation ends. The view is read from a shared Ref at that
 * moment, so it must be set by then.
 */
package com.solralix.carersgarden.fragment.main.home

import android.view.animation.Animation

import kotlin.jvm.internal.Ref

import me.toptas.fancyshowcase.FancyShowCaseView

class ShowCaseChatWithFriendsAnimationListener(private val vShowCase: Ref.ObjectRef<FancyShowCaseView?>) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        vShowCase.element!!.removeView()
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
