// Stand-in for the host program's an event of the chat engine posted on the event bus.
package us.zoom.proguard;

public class MessengerEvent {
    public final int type;

    public MessengerEvent(int type) { this.type = type; }
}
