// Stand-in for the host program's one card of the compose-box attachment strip.
package us.zoom.proguard;

public abstract class BaseItemEntry {
    /** The card's own class, which picks its row type. */
    public Class<?> getEntryClass() { return getClass(); }
}
