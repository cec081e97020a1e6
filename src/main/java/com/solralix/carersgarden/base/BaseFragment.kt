/*
 * Base for the app's fragments. When hosted by MainActivity it asks that activity to show or hide
 * its menu bar, both when the fragment's activity is created and whenever the fragment is shown
 * again. It also offers keyboard helpers and pop, which goes back through MainActivity or else
 * pops the activity's fragment back stack.
 */
package com.solralix.carersgarden.base

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.solralix.carersgarden.activity.MainActivity

open class BaseFragment : Fragment() {

    /**
     * Throws a ClassCastException when the host is not a MainActivity.
     */
    open fun getMainActivity(): MainActivity = activity as MainActivity

    val mainActivity: MainActivity
        @JvmName("mainActivity") get() = getMainActivity()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity is MainActivity) {
            getMainActivity().updateMenuBarVisibility(showMenuBar())
        }
        view?.apply {
            // A clickable root consumes touches, so they do not reach views of fragments stacked
            // beneath.
            isClickable = true
            isFocusable = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (activity is MainActivity && !hidden) {
            // Only on becoming visible, so the fragment shown after a hide sets the menu bar
            // state.
            getMainActivity().updateMenuBarVisibility(showMenuBar())
        }
    }

    /**
     * Subclasses return false to hide the menu bar while they are visible.
     */
    open fun showMenuBar(): Boolean = true

    open fun showKeyboard() {
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    open fun hideKeyboard() {
        // Assumes the context is a BaseActivity.
        val activity = context as BaseActivity
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    fun pop() {
        if (activity is MainActivity) {
            val activity = (activity as MainActivity)
            // The menu bar is shown again before going back, since the fragment underneath may not
            // re-request it.
            activity.updateMenuBarVisibility(true)
            activity.onBackPressed()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }
}
