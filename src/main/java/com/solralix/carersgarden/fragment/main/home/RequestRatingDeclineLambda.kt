/*
 * Forwards a UserDeleteAccountRequest to the fragment's apiDeclineRating after 300 ms, posted
 * through a Handler on the calling thread's looper.
 */
package com.solralix.carersgarden.fragment.main.home

import android.os.Handler

import com.solralix.carersgarden.model.request.UserDeleteAccountRequest

internal class RequestRatingDeclineLambda(private val homeFragment: HomeFragment) : (UserDeleteAccountRequest) -> Unit {
    override fun invoke(request: UserDeleteAccountRequest) {
        Handler().postDelayed({ homeFragment.apiDeclineRating(request) }, 300)

    }
}
