// Stand-in for the host program's choice between the new and the old wording of the edited label.
package us.zoom.proguard;

public final class EditedLabelResolver {
    private static boolean newWording = true;

    private EditedLabelResolver() {}

    public static int resolve(int newLabelRes, int oldLabelRes, MessengerInstance inst) {
        return newWording ? newLabelRes : oldLabelRes;
    }

    public static void setNewWording(boolean v) { newWording = v; }
}
