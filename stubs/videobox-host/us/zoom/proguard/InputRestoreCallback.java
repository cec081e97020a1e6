// Stand-in for the host program's receiver of what a blocked send puts back.
package us.zoom.proguard;

public interface InputRestoreCallback {
    void onRestore(InputRestoreData data);
}
