package net;

/**
 * Stand-in for the Moat analytics SDK, called by its obfuscated names (see README); it keeps what
 * it is told and sends nothing.
 */
public interface i_2 {
    /** Tracking stopped. */
    void a(String trackerName);

    /** Tracking started. */
    void b(String trackerName);

    /** Tracking failed to start. */
    void c(String message);
}
