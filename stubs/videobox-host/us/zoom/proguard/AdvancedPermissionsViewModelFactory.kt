// Stand-in for the host program's factory of the channel permissions view model.
package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AdvancedPermissionsViewModelFactory(private val repository: AdvancedPermissionsRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(AdvancedPermissionsViewModel::class.java)) { "unknown view model $modelClass" }
        return AdvancedPermissionsViewModel(repository) as T
    }
}
