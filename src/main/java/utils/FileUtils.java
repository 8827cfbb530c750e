/*
 * Maps a url and a folder name to a cache file path and creates the folder as a side effect;
 * isCached also requires the file to be non-empty.
 */
package utils;

import android.content.Context;

import java.io.File;

/**
 * Where the ad SDK caches ad files: a folder per network in the app's cache (storage 0) or its
 * external files (storage 1), one file per url, named by the url's hash.
 */
public final class FileUtils {

    public static int getStorageDir() {
        // Always selects the internal cache.
        return 0;
    }

    public static File cacheFile(Context context, String url, String directory, int storage) {
        // External storage is used only when it is requested and available; a null external dir
        // falls back to the cache dir.
        File root = storage == 1 && context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getCacheDir();
        File folder = new File(root, directory);
        folder.mkdirs();
        // A hashCode of 255 gives ff.mp4, and a negative hashCode gives eight hex digits, such as
        // ffffffff.mp4.
        return new File(folder, Integer.toHexString(url.hashCode()) + ".mp4");
    }

    public static boolean isCached(Context context, String url, String directory, int storage) {
        File file = cacheFile(context, url, directory, storage);
        return file.isFile() && file.length() > 0;
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
