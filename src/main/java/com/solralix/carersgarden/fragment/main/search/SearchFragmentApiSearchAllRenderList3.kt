package com.solralix.carersgarden.fragment.main.search

import kotlin.jvm.functions.Function0

class SearchFragmentApiSearchAllRenderList3(
    private val fragment: SearchFragment
) : Function0<Unit> {
    /**
     * Also switches vTab to tab index 2 when invoked.
     */
    override fun invoke() {
        fragment.binding.vTab.selectTab(2)
    }
}
