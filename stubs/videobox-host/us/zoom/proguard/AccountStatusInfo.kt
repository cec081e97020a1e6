// Stand-in for the host program's account status of a chat's contact.
package us.zoom.proguard

/** accountStatus: 0 active, 1 deactivated, 2 deleted. */
class AccountStatusInfo(
    val accountStatus: Int?,
    val isExternalUser: Boolean?,
    val isRobot: Boolean?,
    val isZoomRoom: Boolean?,
) {
    constructor(isZoomRoom: Boolean, isRobot: Boolean, isExternalUser: Boolean, accountStatus: Int) :
        this(accountStatus, isExternalUser, isRobot, isZoomRoom)
}
