// Stand-in for the host program's resolver of what a compose-box shortcut does in a chat (0: not offered).
package us.zoom.proguard

interface ShortcutOpHandler {
    fun resolveType(p: ShortcutParam): Int
}
