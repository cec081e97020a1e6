// Stand-in for the host program's listener of the picture cards.
package us.zoom.proguard;

public interface ImageItemCallback {
    void onImageRemoved(AbstractImageItemEntry item, int position);

    void onImageClick(AbstractImageItemEntry item, int position);
}
