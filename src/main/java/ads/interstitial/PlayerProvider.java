package ads.interstitial;

@SuppressWarnings({"WeakerAccess", "unused"})
public interface PlayerProvider {

    // Empty marker type through which getPlayer returns a player.
    interface Marker {}

    // Object that an ad adds to its web view as the JavaScript bridge.
    interface JsInterface {}

    Marker getPlayer();

}
