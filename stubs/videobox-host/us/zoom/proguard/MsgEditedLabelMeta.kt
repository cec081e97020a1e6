// Stand-in for the host program's message facts that pick the edited label of a message header.
package us.zoom.proguard

class MsgEditedLabelMeta(
    val isUpdated: Boolean,
    val isHidden: Boolean,
    val useNiblet: Boolean,
)
