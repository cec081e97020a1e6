// Stand-in for the host program's source of the items of one kind of context menu.
package us.zoom.proguard;

import java.util.List;

public interface MenuContext<T> {
    /** Adds the items this menu offers, given the chat's state. */
    void fill(List<T> items, MenuDependencies deps);
}
