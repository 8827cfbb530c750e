package com.pokkt.sdk360ext.md360director.vrlib.plugins;

import com.pokkt.sdk360ext.md360director.vrlib.model.MDHotspotBuilder;

/**
 * Stand-in for the ad network SDK's 360-video renderer (an OpenGL library): it keeps what it is
 * given and draws nothing. A hotspot placed in the scene.
 */
public class MDHotspotPlugin {

    public final MDHotspotBuilder builder;

    public MDHotspotPlugin(MDHotspotBuilder builder) {
        this.builder = builder;
    }
}
