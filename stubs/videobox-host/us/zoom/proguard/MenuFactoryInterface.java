// Stand-in for the host program's look of a context menu.
package us.zoom.proguard;

public interface MenuFactoryInterface {
    /** Shown as a bottom sheet rather than a pop-up list. */
    boolean isBottomSheet();
}
