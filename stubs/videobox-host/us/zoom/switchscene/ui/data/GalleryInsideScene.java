// Stand-in for the host program's kinds of the gallery scene inside a meeting.
package us.zoom.switchscene.ui.data;

public enum GalleryInsideScene {
    ImmersiveScene,
    NormalScene,
    None
}
