package com.zenmeria.pmpmap;

import com.zenmeria.pmpmap.datamodel.NativeMapConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the indoor map's native engine (Cocos2d-x, not on this host): the engine's map settings are its
 * defaults (no thresholds set); the other native calls return default values (robolectric.properties).
 */
@Implements(PMPMapConfig.class)
public class ShadowPMPMapConfig {
    @Implementation
    protected NativeMapConfig getMapConfig() {
        return new NativeMapConfig();
    }
}
