package net;

/**
 * Stand-in for the Moat analytics SDK, called by its obfuscated names (see README); it keeps what
 * it is told and sends nothing.
 */
public class h_2 {
    public final String partnerId;

    public h_2(String partnerId) {
        this.partnerId = partnerId;
    }
}
