// Stand-in for the host program's click listener of a context menu's rows in the meeting module.
package us.zoom.proguard;

public interface ContextMenuClickListener extends OnContextMenuClickListener {
}
