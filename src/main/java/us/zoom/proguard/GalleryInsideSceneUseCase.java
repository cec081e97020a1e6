/*
 * Chooses which gallery sub-scene to show by preference order: immersive first, then normal,
 * otherwise None. Each check is passed to the repository and logged.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.core.helper.ZMLog;
import us.zoom.switchscene.ui.data.GalleryInsideScene;

/**
 * 用于获取gallery-look是负责展示在哪种子模式，是沉浸散开还是底部的画廊
 */
public class GalleryInsideSceneUseCase {
    private final static String TAG = "GalleryInsideSceneInfoUseCase";
    private final GalleryInsideSceneRepository repository;
    public GalleryInsideSceneUseCase(@NonNull GalleryInsideSceneRepository repository){
        this.repository = repository;
    }

    /**
     * 当前gallery-look展示哪种子模式
     */
    public GalleryInsideScene getProperGalleryInsideScene(){
        // The order of the checks sets the priority, so immersive wins whenever the repository
        // reports both scenes.
        GalleryInsideScene scene = GalleryInsideScene.ImmersiveScene;
        if (canShowGalleryInsideScene(scene)){
            ZMLog.d(TAG,"[getProperGalleryInsideScene] scene:"+scene);
            return scene;
        }
        scene = GalleryInsideScene.NormalScene;
        if (canShowGalleryInsideScene(scene)){
            ZMLog.d(TAG,"[getProperGalleryInsideScene] scene:"+scene);
            return scene;
        }
        // This is reached only when the repository reports neither scene.
        ZMLog.w(TAG,"[getProperGalleryInsideScene] scene:"+GalleryInsideScene.None);
        return GalleryInsideScene.None;
    }


    /**
     * 判断当前会议是否具有给定的Gallery子模式
     */
    public boolean canShowGalleryInsideScene(@NonNull GalleryInsideScene scene){
        ZMLog.d(TAG,"[canShowGalleryInsideScene]:"+scene);
        // The answer comes entirely from the repository; this class only adds logging.
        return repository.hasGalleryInsideScene(scene);
    }

}
