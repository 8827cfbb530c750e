package com.pokkt.sdk360ext.md360director.vrlib.model;

import com.pokkt.sdk360ext.md360director.vrlib.MDVRLibrary;

/**
 * Stand-in for the ad network SDK's 360-video renderer (an OpenGL library): it keeps what it is
 * given and draws nothing. A hotspot's image and position; its size and click listener go unused.
 */
public class MDHotspotBuilder {

    public MDVRLibrary.IBitmapProvider provider;
    public MDPosition position;

    public static MDHotspotBuilder create() {
        return new MDHotspotBuilder();
    }

    public MDHotspotBuilder size(float width, float height) { return this; }
    public MDHotspotBuilder provider(MDVRLibrary.IBitmapProvider provider) { this.provider = provider; return this; }
    public MDHotspotBuilder position(MDPosition position) { this.position = position; return this; }
    public MDHotspotBuilder listenClick(MDVRLibrary.ITouchPickListener listener) { return this; }
}
