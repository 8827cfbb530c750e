/*
 * Broadcast receiver that reports the current connection type to a controller's MRAID creative
 * whenever it fires.
 */
package device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ads.interstitial.MraidAdController;

/**
 * Passes network changes to the MRAID creative shown by a controller.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    private final MraidAdController controller;

    public ConnectivityReceiver(MraidAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before the controller's mraidController is set are ignored.
        if (controller.mraidController == null) return;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        // No manager, no active network, or a network that is not connected gives "offline". A
        // connected Wi-Fi network gives "wifi", and any other connected type, such as mobile or
        // ethernet, gives "cell".
        String type = network == null || !network.isConnected() ? "offline"
                : network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cell";
        controller.mraidController.setNetwork(type);
    }
}
