// Stand-in for the host program's a UI event queued for a screen part.
package us.zoom.core.event;

public abstract class EventAction {
    private final String name;

    public EventAction() { this(null); }

    public EventAction(String name) { this.name = name; }

    public String getName() { return name; }

    public abstract void run(IUIElement element);
}
