package net;

/**
 * Stand-in for the Moat analytics SDK, called by its obfuscated names (see README); it sends
 * nothing.
 */
public class h_2 {
    public h_2(String partnerId) {
    }
}
