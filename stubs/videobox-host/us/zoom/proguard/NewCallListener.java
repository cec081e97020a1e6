// Stand-in for the host program's listener of calls started from a chat.
package us.zoom.proguard;

public interface NewCallListener {
    void OnNewCallGenerate(String phoneNumber, int callID);
}
