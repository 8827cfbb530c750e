/*
 * Carries the callbacks an MRAID layout raises to its host. Almost every method has an empty
 * default, so an implementer overrides only what it uses. Several layout-facing methods forward to
 * a second method, so a host that overrides either name still receives the event. onClick is the
 * one method every implementer must supply.
 */
package mraid;

import android.location.Location;
import android.view.View;

import com.pokkt.sdk.userinterface.view.layout.PokktMRAIDViewLayout;

/**
 * What an MRAID creative's layout reports. The banner presenter and the interstitial controller
 * each implement the part they need; where the two name the same event differently, the layout
 * raises the first name and its default passes it to the second.
 */
public interface MraidListener {

    /**
     * Forwards to the interstitial-loaded callback; a host that overrides this method replaces
     * that forwarding.
     */
    default void onMraidLoaded(PokktMRAIDViewLayout layout) { onMraidInterstitialLoaded(layout); }

    default void onMraidInterstitialLoaded(PokktMRAIDViewLayout layout) {}

    /**
     * Drops the layout and calls the no-argument ready callback.
     */
    default void onMraidReady(PokktMRAIDViewLayout layout) { onMraidReady(); }

    default void onMraidReady() {}

    default void onMraidLoadFailed(PokktMRAIDViewLayout layout, String error) {}

    /**
     * Forwards to onMraidClose with the same layout.
     */
    default void onMraidClosed(PokktMRAIDViewLayout layout) { onMraidClose(layout); }

    default void onMraidClose(PokktMRAIDViewLayout layout) {}

    default boolean onMraidResized(PokktMRAIDViewLayout layout, int width, int height, int offsetX, int offsetY) {
        // Reorders the arguments so the offsets come first as x and y and width and height follow:
        // width 320, height 50 and offsets 10 and 20 reach onMraidResize as x 10, y 20, width 320,
        // height 50.
        return onMraidResize(layout, offsetX, offsetY, width, height);
    }

    /**
     * Accepts every resize by default by answering true.
     */
    default boolean onMraidResize(PokktMRAIDViewLayout layout, int x, int y, int width, int height) { return true; }

    default void onMraidExpanded(PokktMRAIDViewLayout layout) {}

    default void onMraidUnloaded(PokktMRAIDViewLayout layout) {}

    default void onMraidShown(PokktMRAIDViewLayout layout) {}

    default void onMraidInterstitialShow(PokktMRAIDViewLayout layout) {}

    default void onMraidViewClose(PokktMRAIDViewLayout layout) {}

    default void onMraidHidden() {}

    default void onMraidLog(PokktMRAIDViewLayout layout, String message) {}

    /** A feedback action from the creative's info panel. */
    default void handleAction(String key, String jsonString, String type) { onStorePicture(key, jsonString, type); }

    default void onStorePicture(String key, String jsonString, String type) {}

    /**
     * Has no default, so each implementer must handle clicks.
     */
    void onClick(View view);

    default void onLocationChanged(Location location) {}

    default void onMraidEvent(String eventName, String jsonString) {}

    default void onCommand(String command, String value) {}

    default void sendRequest(String url, String body) {}

    default void onDurationReceived(long durationMs) {}

    default void onVolumeChanged(float volume) {}

    default void onProgressChanged(float progress) {}

    default void onSensorChanged(String sensorType, float x, float y, float z) {}

    default void setHeadingProperties(String callback, String properties) {}

    default void setTiltProperties(String callback, String properties) {}

    default void setShakeProperties(String callback, String properties) {}

    default void onSensorsEnabled() {}

    default void onTilt(String callback, float x, float y, float z) {}

    default void onAcceleration(float acceleration) {}

    default void onShake(float acceleration) {}

    default void notifyJs(String tag, int status) {}
}
