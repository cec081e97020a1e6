/*
 * Adds a child fragment into a container fragment's own child fragment manager, either with or
 * without a back-stack entry. Both public methods pass an action code to beginTransaction. It
 * resolves the container view id, hides whatever fragment currently sits in that id, adds the new
 * one under its class simple name as tag, and commits.
 */
package com.solralix.carersgarden.utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseContainerFragment

object FragmentUtils {

    private const val FRAGMENT_ADD = 0
    private const val FRAGMENT_REPLACE = 1
    private const val FRAGMENT_ADD_WITHOUT_BACKSTACK = 2

    @IdRes
    private fun Fragment.getFragmentIdByContainer(): Int {
        // The when has only an else branch, so every fragment, BaseContainerFragment or not,
        // resolves to R.id.flContent.
        return when (this is BaseContainerFragment<*>) {
            else -> R.id.flContent
        }
    }

    private fun beginTransaction(action: Int, containerFragment: Fragment, childFragment: Fragment) {
        // The child manager is used, so the new fragment lives inside containerFragment's layout
        // rather than the activity's.
        val fragmentManager = containerFragment.childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragmentId = containerFragment.getFragmentIdByContainer()

        // Trying to get fragment which added in container
        val addedFragment = fragmentManager.findFragmentById(fragmentId)

        when (action) {

            FRAGMENT_REPLACE -> {
                // Replace removes the current occupant of fragmentId and records the change so
                // back restores it.
                transaction.replace(fragmentId, childFragment, childFragment.javaClass.simpleName)
                transaction.addToBackStack(childFragment.javaClass.simpleName)
                transaction.commit()
            }

            FRAGMENT_ADD, FRAGMENT_ADD_WITHOUT_BACKSTACK -> {
                // Hide added fragment
                addedFragment?.let { oldFragment ->
                    transaction.hide(oldFragment)
                }

                // The tag is the class simple name, so two instances of one class share a tag.
                transaction.add(fragmentId, childFragment, childFragment.javaClass.simpleName)
                // Only FRAGMENT_ADD records a back-stack entry; the without-back-stack variant
                // cannot be undone by back navigation.
                if (action == FRAGMENT_ADD) {
                    transaction.addToBackStack(childFragment.javaClass.simpleName)
                }
                transaction.commit()
            }
            else -> transaction.commit()
        }
    }

    fun addFragment(containerFragment: Fragment, childFragment: Fragment) {
        beginTransaction(FRAGMENT_ADD, containerFragment, childFragment)
    }

    fun addFragmentWithoutBackStack(containerFragment: Fragment, childFragment: Fragment) {
        beginTransaction(FRAGMENT_ADD_WITHOUT_BACKSTACK, containerFragment, childFragment)
    }
}
