// Stand-in for the host program's scenes the meeting can show now.
package us.zoom.proguard;

import java.util.EnumSet;
import java.util.Set;

import us.zoom.switchscene.ui.data.GalleryInsideScene;

public class GalleryInsideSceneRepository {
    private final Set<GalleryInsideScene> available = EnumSet.of(GalleryInsideScene.NormalScene);

    public void setAvailable(GalleryInsideScene scene, boolean isAvailable) {
        if (isAvailable) available.add(scene); else available.remove(scene);
    }

    public boolean hasGalleryInsideScene(GalleryInsideScene scene) { return available.contains(scene); }
}
