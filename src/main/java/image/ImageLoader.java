/*
 * Each load call fetches and decodes one image on a new worker thread. It then reports exactly one
 * outcome, a bitmap or an error text, through the callback on the main thread.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image from a url in the background and hands the bitmap over on the main thread.
 */
public class ImageLoader {

    public interface ImageLoadCallback {
        void onLoaded(Bitmap bitmap);

        void onError(String error);
    }

    private final String url;
    private final ImageLoadCallback callback;

    public ImageLoader(Context context, String url, ImageLoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void load() {
        // Created on the calling thread but bound to the main looper, so the callback always runs
        // on the main thread, whichever thread called load.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            String error = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data it cannot decode, and that becomes an error,
                // so onLoaded never receives null.
                if (bitmap == null) error = "not an image: " + url;
            } catch (Exception e) {
                error = e.toString();
            }
            // These final copies exist because the lambda cannot capture bitmap and error, which
            // are reassigned above.
            Bitmap loaded = bitmap;
            String failure = error;
            main.post(() -> {
                if (loaded != null) callback.onLoaded(loaded);
                else callback.onError(failure);
            });
        }).start();
    }
}
