package net;

/**
 * Stand-in for the Moat analytics SDK, called by its obfuscated names (see README); it keeps what
 * it is told and sends nothing.
 */
public interface j_2 {
    /** A video event was reported. */
    void a(b_2 eventType);
}
