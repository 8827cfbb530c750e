package net;

/**
 * Stand-in for the Moat analytics SDK, called by its obfuscated names (see README); it keeps what
 * it is told and sends nothing.
 */
public class e_2 {
    /** Log level. */
    public int d;
}
