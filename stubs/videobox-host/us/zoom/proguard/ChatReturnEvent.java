// Stand-in for the host program's event asking the chat list to show the chat it came from.
package us.zoom.proguard;

public class ChatReturnEvent {
}
