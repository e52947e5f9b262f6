package com.zenmeria.pmpmap;

import com.fensara.mapsdk.app.PMPMapActivity;
import com.zenmeria.pmpmap.datamodel.NativeMapConfig;
import com.zenmeria.pmpmap.datamodel.PathResult;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the indoor map's native engine (Cocos2d-x, not on this host): the engine's map settings are its
 * defaults (no thresholds set); its scene, once the engine starts (init), reports itself up (the map's loading cover goes); it keeps the language id and the cultural tour (NSL) mode the map activity sets; with no indoor position here, a path
 * search from the current location finds no path; the other native calls return default values
 * (robolectric.properties).
 */
@Implements(PMPMapConfig.class)
public class ShadowPMPMapConfig {
    private static int langId;

    @Implementation
    protected NativeMapConfig getMapConfig() {
        return new NativeMapConfig();
    }

    @Implementation
    protected int getLangId() {
        return langId;
    }

    @Implementation
    protected ArrayList<PathResult> searchPathByPOI(int startPOIId, int endPOIId, boolean isAllowStair, int mode) {
        return new ArrayList<>();
    }

    @Implementation
    protected ArrayList<PathResult> searchPathByXYFloorId(int startMapId, float startX, float startY, float startZ, boolean isAllowStair, int mode) {
        return new ArrayList<>();
    }

    /** The engine starts, loads the map's scene and, once it is up, tells the map so (onMapSceneInitFinish). */
    @Implementation
    protected void init() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(PMPMapConfig::onMapSceneInitFinish);
    }

    @Resetter
    public static void reset() {
        langId = 0;
    }

    /** The map activity's side of the engine: the language and the NSL mode it sets. */
    @Implements(PMPMapActivity.class)
    public static class ShadowPMPMapActivity extends org.robolectric.shadows.ShadowActivity {
        @Implementation
        protected void nativeSetLangId(int id) {
            langId = id;
        }

        private boolean nslMode;

        /** The cultural tour (NSL) mode the activity sets with the NSL data it was given. */
        @Implementation
        protected void setIsNslMode(boolean isNslMode) {
            nslMode = isNslMode;
        }

        @Implementation
        protected boolean isNslMode() {
            return nslMode;
        }
    }
}
