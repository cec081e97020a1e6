// Stand-in for the host program's listener of a chosen GIF.
package us.zoom.proguard;

public interface OnGiphySelectListener {
    void onGiphySelect(String gifUrl);
}
