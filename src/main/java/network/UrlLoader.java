/*
 * Each load call starts a new thread that fetches the url and then posts the outcome to the main
 * looper, so the callback always runs on the main thread.
 */
package network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.UrlFetcher;

/**
 * Loads a url in the background and reports on the main thread whether it answered.
 */
public class UrlLoader {

    public interface UrlLoadCallback {
        void onLoaded(String url);

        void onFailed(String message);
    }

    private final String url;
    private final UrlLoadCallback callback;

    public UrlLoader(Context context, String url, UrlLoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void load() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // The url counts as answered when the fetch result has a non-null value; a null url
            // skips the fetch and fails with a message that ends in null.
            boolean answered = url != null && UrlFetcher.fetch(url).value != null;
            main.post(() -> {
                if (answered) callback.onLoaded(url);
                else callback.onFailed("Failed to load " + url);
            });
        }).start();
    }
}
