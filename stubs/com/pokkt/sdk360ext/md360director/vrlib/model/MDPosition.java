package com.pokkt.sdk360ext.md360director.vrlib.model;

/**
 * Stand-in for the ad network SDK's 360-video renderer (an OpenGL library): it keeps what it is
 * given and draws nothing. A position on the sphere.
 */
public class MDPosition {

    public double longitude;

    public static MDPosition newInstance() {
        return new MDPosition();
    }

    public void setPixelX(double x) { }
    public void setPixelY(double y) { }

    public void calculateLookAt(double latitude, double longitude) {
        this.longitude = longitude;
    }
}
