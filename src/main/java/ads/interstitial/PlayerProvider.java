package ads.interstitial;

@SuppressWarnings({"WeakerAccess", "unused"})
public interface PlayerProvider {

    // Empty marker type through which getPlayer returns a player.
    interface Marker {}

    Marker getPlayer();

}
