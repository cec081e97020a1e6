// Stand-in for the host program's thread chat screen shown inside the tablet layout.
package us.zoom.proguard;

public interface ThreadChatFragment {
}
