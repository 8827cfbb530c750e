package com.pokkt.sdk360ext.md360director.vrlib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;

import com.pokkt.sdk360ext.md360director.vrlib.model.MDHotspotBuilder;
import com.pokkt.sdk360ext.md360director.vrlib.plugins.MDHotspotPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad network SDK's 360-video renderer (an OpenGL library): it keeps what it is
 * given and draws nothing. Once built, it hands the video callback the surface the video is to be
 * drawn on, as a renderer does once its GL surface exists (posted, after build returns).
 */
public class MDVRLibrary {

    public static final int DISPLAY_MODE_NORMAL = 101;
    public static final int INTERACTIVE_MODE_MOTION_WITH_TOUCH = 5;

    public interface IOnSurfaceReadyCallback {
        void onSurfaceReady(Surface surface);
    }

    public interface INotSupportCallback {
        void onNotSupport(int mode);
    }

    public interface IBitmapProvider {
        interface BitmapCallback {
            void onBitmapReady(Bitmap bitmap);
        }

        void onProvideBitmap(BitmapCallback callback);

        void onBitmapLoaded(Bitmap bitmap);
    }

    public interface ITouchPickListener {
        void onHotspotHit(MDHotspotBuilder builder, MotionEvent event);
    }

    public final Surface surface = new Surface(new SurfaceTexture(0));
    public final List<MDHotspotPlugin> plugins = new ArrayList<>();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public void forceTouchEvent(MotionEvent event) {
    }

    public void onTextureResize(int width, int height) {
    }

    public void addPlugin(MDHotspotPlugin plugin) {
        plugins.add(plugin);
        // The bitmap handed back here is dropped, so no hotspot image is ever shown, while the
        // real library draws that bitmap as the hotspot's texture.
        if (plugin.builder.provider != null) plugin.builder.provider.onProvideBitmap(bitmap -> { });
    }

    public void onOrientationChanged(Activity activity) {
    }

    public void notifyPlayerChanged() {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy() {
        surface.release();
    }

    public static class Builder {
        public final Activity activity;
        public int displayMode;
        public int interactiveMode;
        public IOnSurfaceReadyCallback surfaceCallback;
        public INotSupportCallback notSupportCallback;
        public MD360DirectorFactory directorFactory;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder displayMode(int mode) { displayMode = mode; return this; }
        public Builder interactiveMode(int mode) { interactiveMode = mode; return this; }
        public Builder asVideo(IOnSurfaceReadyCallback callback) { surfaceCallback = callback; return this; }
        /**
         * The not-support callback is kept but never called in this stub, while the real library
         * calls it when the chosen interactive mode cannot run on the device.
         */
        public Builder ifNotSupport(INotSupportCallback callback) { notSupportCallback = callback; return this; }
        public Builder directorFactory(MD360DirectorFactory factory) { directorFactory = factory; return this; }

        public MDVRLibrary build(GLSurfaceView view) {
            MDVRLibrary library = new MDVRLibrary();
            if (surfaceCallback != null) new Handler(Looper.getMainLooper()).post(() -> surfaceCallback.onSurfaceReady(library.surface));
            return library;
        }
    }
}
