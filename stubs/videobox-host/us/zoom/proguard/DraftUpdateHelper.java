// Stand-in for the host program's helper that re-saves a draft after it was scheduled or edited.
package us.zoom.proguard;

public class DraftUpdateHelper {
    private final MessengerInstance inst;

    public DraftUpdateHelper(MessengerInstance inst) { this.inst = inst; }

    public void updateDraftText(String sessionId, String threadId, String text) {
        inst.draftHelper().saveDraft(sessionId, threadId, text);
    }
}
