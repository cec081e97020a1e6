// Stand-in for the host program's source of the account's channel permission policy.
package us.zoom.proguard

class AdvancedPermissionsRepository private constructor(private val inst: MessengerInstance) {

    /** Whether members may invite external users by share link. */
    fun isInviteExternalUsersEnabled(): Boolean = inst.zoomMessenger?.isInviteExternalUsersEnabled ?: false

    companion object {
        private val instances = HashMap<MessengerInstance, AdvancedPermissionsRepository>()

        fun getInstance(inst: MessengerInstance): AdvancedPermissionsRepository =
            synchronized(instances) { instances.getOrPut(inst) { AdvancedPermissionsRepository(inst) } }
    }
}
