// Stand-in for the host program's listener told when a message header was bound.
package us.zoom.proguard

fun interface OnMsgInfoViewUpdatedListener {
    fun onMsgInfoViewUpdated()
}
