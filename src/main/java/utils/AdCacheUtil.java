/*
 * Downloads a campaign's video to its cache file through a temporary .part file, which is renamed
 * only after a full copy.
 */
package utils;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import campaign.AdCampaign;
import logging.Logger;

/**
 * Downloads a campaign's video into the SDK's cache, so that a later showing plays it from there.
 */
public final class AdCacheUtil {

    public static void cache(Context context, AdCampaign campaign) {
        File file = FileUtils.cacheFile(context, campaign.getVideoUrl(), "pokkt", FileUtils.getStorageDir());
        // An existing file means the video is already cached, so nothing is fetched again.
        if (file.isFile()) return;
        File partial = new File(file.getPath() + ".part");
        try (InputStream in = new URL(campaign.getVideoUrl()).openStream()) {
            Files.copy(in, partial.toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (!partial.renameTo(file)) Logger.warn("could not cache " + campaign.getVideoUrl());
        } catch (Exception e) {
            // Any failure, including a bad url, deletes the partial file, so an interrupted
            // download never has the cache file's name.
            partial.delete();
            Logger.error("caching " + campaign.getVideoUrl() + " failed", e);
        }
    }
}
