/*
 * Replaces the base layout's player with a full-size frame that holds a GL surface. The base video
 * view is kept but hidden. The frame, the surface and the surface's holder are handed to the 360
 * renderer through the overridden getters.
 */
package view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import layout.VideoAdLayout;

/**
 * The view of a 360 video ad: the same controls, over a GL surface that the 360 renderer draws
 * the video on (the player container takes the touches that turn the view).
 */
public class VideoContainerView extends VideoAdLayout {

    /**
     * These fields have no initializers, so values set in addPlayer survive even if it runs during
     * the superclass constructor.
     */
    private FrameLayout playerContainer;
    private GLSurfaceView surfaceView;

    public VideoContainerView(Context context) {
        super(context);
    }

    @Override
    protected void addPlayer(Context context) {
        // Runs first so that the base video view exists before it is hidden.
        super.addPlayer(context);
        videoView.setVisibility(GONE);
        playerContainer = new FrameLayout(context);
        surfaceView = new GLSurfaceView(context);
        playerContainer.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(playerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public FrameLayout getPokktPlayerContainer() {
        return playerContainer;
    }

    @Override
    public GLSurfaceView get360PokktVideoView() {
        return surfaceView;
    }

    @Override
    public SurfaceHolder getPokktSurfaceholder() {
        return surfaceView.getHolder();
    }
}
