// Stand-in for the host program's key of the thread chat screen in the screen-timing marks.
package us.zoom.proguard;

public class ThreadsSessionFragment {
}
