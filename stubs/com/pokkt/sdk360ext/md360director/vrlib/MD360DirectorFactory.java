package com.pokkt.sdk360ext.md360director.vrlib;

/**
 * Stand-in for the ad network SDK's 360-video renderer (an OpenGL library): it keeps what it is
 * given and draws nothing. The factory hears the pitch and yaw ranges of the camera.
 */
public abstract class MD360DirectorFactory {

    protected abstract void onPitchRangeSet(double pitchDegree);

    protected abstract void onYawRangeSet(double yawDegree);
}
