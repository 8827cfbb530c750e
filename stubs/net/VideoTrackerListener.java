package net;

/**
 * Stand-in for the Moat analytics SDK; it keeps what it is told and sends nothing.
 */
public interface VideoTrackerListener {
    void onVideoEventReported(MoatAdEventType eventType);
}
