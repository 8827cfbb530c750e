package com.pokkt.sdk360ext.md360director.vrlib.model;

import com.pokkt.sdk360ext.md360director.vrlib.MDVRLibrary;

/**
 * Stand-in for the ad network SDK's 360-video renderer (an OpenGL library): it keeps what it is
 * given and draws nothing. A hotspot's size, image, position and click listener.
 */
public class MDHotspotBuilder {

    public float width;
    public float height;
    public MDVRLibrary.IBitmapProvider provider;
    public MDPosition position;
    public MDVRLibrary.ITouchPickListener clickListener;

    public static MDHotspotBuilder create() {
        return new MDHotspotBuilder();
    }

    public MDHotspotBuilder size(float width, float height) { this.width = width; this.height = height; return this; }
    public MDHotspotBuilder provider(MDVRLibrary.IBitmapProvider provider) { this.provider = provider; return this; }
    public MDHotspotBuilder position(MDPosition position) { this.position = position; return this; }
    public MDHotspotBuilder listenClick(MDVRLibrary.ITouchPickListener listener) { clickListener = listener; return this; }
}
