// Stand-in for the host program's a screen part that queued UI events run on.
package us.zoom.core.event;

public interface IUIElement {
}
