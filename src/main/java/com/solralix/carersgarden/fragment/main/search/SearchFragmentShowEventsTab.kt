/*
 * Action that apiSearchAllRenderList attaches to the events section's view-all row; tapping that
 * row changes only the selected tab.
 */
package com.solralix.carersgarden.fragment.main.search

import kotlin.jvm.functions.Function0

class SearchFragmentShowEventsTab(
    private val fragment: SearchFragment
) : Function0<Unit> {
    /**
     * Switches vTab to tab index 2 when invoked.
     */
    override fun invoke() {
        fragment.binding.vTab.selectTab(2)
    }
}
