// Stand-in for the host program's safe fragment transaction helper.
package us.zoom.proguard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/**
 * Runs block on a transaction of the fragment's own manager and commits it, unless the fragment is
 * not added or the manager already saved its state.
 */
fun Fragment.startSafeTransaction(mode: TransactionType.Mode, block: FragmentTransaction.() -> Unit) {
    if (!isAdded) return
    val manager = parentFragmentManager
    if (manager.isStateSaved) return
    val transaction = manager.beginTransaction()
    transaction.block()
    if (mode == TransactionType.Mode.NOW) transaction.commitNow() else transaction.commit()
}
