/*
 * Holds one add-on action as ActionData; each secondary constructor fills one shape (link only,
 * sender plus action, or sender plus nodes) and leaves the other fields null.
 */
package com.belrozo.videobox.view.mm

import us.zoom.proguard.ActionData

data class AddOnActionData(
        val href: AddOnContent.Link?,
        val fromJid: String?,
        val action: String?,
        val nodes: List<AddOnContent.Node>?,
): ActionData {

    constructor(href: AddOnContent.Link) : this(href, null, null, null)

    constructor(fromJid: String, action: String) : this(null, fromJid, action, null)

    constructor(fromJid: String, nodes: List<AddOnContent.Node>) : this(null, fromJid, null, nodes)
}
