package net;

/**
 * Stand-in for the Moat analytics SDK; it keeps what it is told and sends nothing.
 */
public interface TrackerListener {
    void onTrackingStopped(String trackerName);

    void onTrackingStarted(String trackerName);

    void onTrackingFailedToStart(String message);
}
