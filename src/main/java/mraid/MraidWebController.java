/*
 * Owns one MRAID layout, created at construction and exposed both as the layout and as a plain
 * view. load attaches an optional script interface and then hands the content to the layout. Each
 * setter afterwards pushes one value into the page through a single script call.
 */
package mraid;

import android.content.Context;
import android.location.Location;
import android.view.View;

import com.pokkt.sdk.userinterface.view.layout.PokktMRAIDViewLayout;

import ads.interstitial.AdPresenter;

/**
 * Drives one MRAID creative: loads it into its layout, which raises the listener's callbacks, and
 * pushes the ad's state and the device's values to the creative's MRAID script.
 */
public class MraidWebController {

    /**
     * setState indexes this array, so state 0 is loading and 4 is hidden.
     */
    public static final String[] STATES = {"loading", "default", "expanded", "resized", "hidden"};

    public final PokktMRAIDViewLayout layout;
    public final int mode;
    public final String frozenId;

    public MraidWebController(Context context, boolean isZone, int mode) {
        this(context, isZone, false, null, mode);
    }

    public MraidWebController(Context context, boolean isZone, boolean isFrozen, String frozenId, int mode) {
        this.layout = new PokktMRAIDViewLayout(context, isZone);
        this.mode = mode;
        this.frozenId = isFrozen ? frozenId : null;
    }

    public PokktMRAIDViewLayout getLayout() {
        return layout;
    }

    public View getView() {
        return layout;
    }

    public void load(String baseUrl, String content, MraidListener listener, AdPresenter ad) {
        if (ad != null && ad.createJsInterface() != null) {
            // Registered before the layout loads the content, so the page can reach the interface
            // once that load runs.
            layout.webView.addJavascriptInterface(ad.createJsInterface(), "Pokkt");
        }
        layout.load(baseUrl, content, listener, mode, ad);
    }

    private void push(String name, String value) {
        // The page does nothing unless its bridge object exists, and the null callback means no
        // result comes back; value is inserted as script text, so a string value must arrive
        // already quoted.
        layout.webView.evaluateJavascript("window.mraidbridge && mraidbridge.update('" + name + "', " + value + ");", null);
    }

    public void setState(int state) {
        // state must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
        push("state", "'" + STATES[state] + "'");
    }

    public void setOrientation(String orientation) {
        push("orientation", "'" + orientation + "'");
    }

    public void setNetwork(String network) {
        push("network", "'" + network + "'");
    }

    public void setLocation(Location location) {
        // Sends an object literal such as {lat:12.5,lon:77.25,accuracy:20.0}; location must not be
        // null.
        push("location", "{lat:" + location.getLatitude() + ",lon:" + location.getLongitude() + ",accuracy:" + location.getAccuracy() + "}");
    }

    public void setAcceleration(float acceleration) {
        push("acceleration", String.valueOf(acceleration));
    }

    public void onTilt(float x, float y, float z) {
        push("tilt", "{x:" + x + ",y:" + y + ",z:" + z + "}");
    }

    public void onShake() {
        push("shake", "true");
    }
}
