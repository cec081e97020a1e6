// Stand-in for the host program's main messenger instance (the signed-in account's chat engine).
package us.zoom.proguard;

public class PTAppHelper extends MessengerInstance {
    private static final PTAppHelper INSTANCE = new PTAppHelper();
    private boolean canShowFolder = true;

    public static PTAppHelper getInstance() { return INSTANCE; }

    public boolean canShowFolder() { return canShowFolder; }
    public void setCanShowFolder(boolean v) { canShowFolder = v; }

    /** The signed-in account's engine, as the compose box reaches it. */
    public static MessengerInstance getMessengerInstance() { return INSTANCE; }
}
