package net;

/**
 * Stand-in for the Moat analytics SDK; it keeps what it is told and sends nothing.
 */
public class MoatAdEvent {
    /** Position unknown. */
    public static final Integer TIME_UNAVAILABLE = Integer.MIN_VALUE;
    public static final double VOLUME_MUTED = 0.0;
    public static final double VOLUME_UNMUTED = 1.0;

    public final MoatAdEventType type;
    public final int position;

    public MoatAdEvent(MoatAdEventType type, int position) {
        this.type = type;
        this.position = position;
    }
}
