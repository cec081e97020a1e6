package com.solralix.carersgarden.service

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A list's call. A failure also stops the list's pull-to-refresh spinner, then shows the message
 * as BaseCallback does; a success stops it in the list's own onAPISuccess.
 */
abstract class RefreshCallback<T>(private val refreshLayout: SwipeRefreshLayout) : BaseCallback<T>() {
    override fun onAPIFailure(message: String, errorClass: String?) {
        refreshLayout.isRefreshing = false
        super.onAPIFailure(message, errorClass)
    }
}
