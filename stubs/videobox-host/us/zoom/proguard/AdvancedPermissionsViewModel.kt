// Stand-in for the host program's view model of the channel permissions screen.
package us.zoom.proguard

import androidx.lifecycle.ViewModel

class AdvancedPermissionsViewModel(private val repository: AdvancedPermissionsRepository) : ViewModel() {
    fun isInviteExternalUsersEnabled(): Boolean = repository.isInviteExternalUsersEnabled()
}
