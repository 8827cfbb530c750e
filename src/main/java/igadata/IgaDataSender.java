/*
 * Writes the payload and the calling app's package name to the SDK log at info level; nothing goes
 * over the network here.
 */
package igadata;

import android.content.Context;

import logging.Logger;

/**
 * Sends in-game-ad data to the ad network's servers, which are not reachable here: it is logged.
 */
public final class IgaDataSender {

    public static void sendData(Context context, String payload) {
        Logger.info("send in-game ad data from " + context.getPackageName() + ": " + payload);
    }
}
