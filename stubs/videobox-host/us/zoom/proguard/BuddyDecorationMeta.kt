// Stand-in for the host program's sender facts that pick the tally label of a message header.
package us.zoom.proguard

class BuddyDecorationMeta(
    val isRobot: Boolean,
    val isSelf: Boolean,
    val isExternal: Boolean,
    val accountStatus: Int,
    val isMemberGuest: Boolean,
    val isGuestAccount: Boolean,
    val isZoomRoom: Boolean,
) {
    /** The user's own messages carry no decoration. */
    fun isValid(): Boolean = !isSelf
}
