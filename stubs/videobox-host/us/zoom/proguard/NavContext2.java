// Stand-in for the host program's navigation context of the compose box, adding the file policy.
package us.zoom.proguard;

public class NavContext2 extends NavContext {
    private final FileHelper fileHelper;

    public NavContext2(MessengerInstance inst) {
        super(inst);
        fileHelper = new FileHelper(inst);
    }

    public FileHelper fileHelper() { return fileHelper; }

    /** Which files may be sent. */
    public static class FileHelper {
        private final MessengerInstance inst;

        public FileHelper(MessengerInstance inst) { this.inst = inst; }

        /** No file may go when transfer is off; to an external contact only when unrestricted. */
        public boolean isFileAllowed(String sessionId, String extension, String buddyJid) {
            if (inst.isFileTransferDisabled()) return false;
            if (buddyJid == null || buddyJid.isEmpty() || inst.getZoomMessenger() == null) return true;
            com.belrozo.videobox.ptapp.mm.ZoomBuddy buddy = inst.getZoomMessenger().getBuddyWithJID(buddyJid);
            return buddy == null || !buddy.isExternalUser() || inst.getFileTransferRestriction() == 0;
        }
    }

    /** The account's rules for sending files. */
    public FileSendPolicy getFileSendPolicy() { return FileSendPolicyProvider.getInstance(); }
}
