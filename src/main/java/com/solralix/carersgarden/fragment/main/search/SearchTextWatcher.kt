/*
 * Watches the search field: an emptied field resets the search screen, while any text shows the
 * clear button.
 */
package com.solralix.carersgarden.fragment.main.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.solralix.carersgarden.extension.resignFocus

class SearchTextWatcher(private val fragment: SearchFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Empty text hides the keyboard, drops focus, hides the results, clears the query and
        // selects the first tab.
        if (s == null || s.isEmpty()) {
            fragment.hideKeyboard()
            fragment.binding.etSearch.resignFocus()
            fragment.binding.rlSearchResult.visibility = View.GONE
            fragment.search = ""
            fragment.binding.vTab.selectTab(0)
            fragment.binding.rlClearInput.visibility = View.GONE
        } else
            fragment.binding.rlClearInput.visibility = View.VISIBLE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
