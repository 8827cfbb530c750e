/*
 * Forwards every content change to its callback without arguments, whether or not the change was
 * its own; the handler given to the constructor decides which thread onChange runs on.
 */
package observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the system settings, where the music volume lives, and reports each change.
 */
public class VolumeObserver extends ContentObserver {

    public interface VolumeObserverCallback {
        void onVolumeChanged();
    }

    private final VolumeObserverCallback callback;

    public VolumeObserver(Handler handler, VolumeObserverCallback callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    public void onChange(boolean selfChange) {
        callback.onVolumeChanged();
    }
}
