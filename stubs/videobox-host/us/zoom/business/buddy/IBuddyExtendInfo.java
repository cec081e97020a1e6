// Stand-in for the host program's extra contact details (phone numbers, call ability).
package us.zoom.business.buddy;

public interface IBuddyExtendInfo {
    String getNormalizedPhoneNumber(int index);

    boolean canMakePhoneCall();
}
