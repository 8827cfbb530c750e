package vb;

/**
 * Stand-in for FirebaseRemoteConfigSettings (o_2) and its Builder (b_2: e = minimum fetch
 * interval in seconds, c = build).
 */
public final class o_2 {

    public final long minimumFetchIntervalInSeconds;

    o_2(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static final class b_2 {
        private long interval = 43200;

        public b_2 e(long seconds) {
            interval = seconds;
            return this;
        }

        public o_2 c() {
            return new o_2(interval);
        }
    }
}
