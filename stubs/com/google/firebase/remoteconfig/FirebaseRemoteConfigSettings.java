package vb;

/**
 * Stand-in for FirebaseRemoteConfigSettings (o_2) and its Builder (b_2: e = minimum fetch
 * interval in seconds, c = build).
 */
public final class o_2 {

    /** Fetches are not throttled here, so the interval is not kept. */
    public static final class b_2 {
        public b_2 e(long seconds) {
            return this;
        }

        public o_2 c() {
            return new o_2();
        }
    }
}
