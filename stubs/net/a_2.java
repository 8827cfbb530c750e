package net;

/**
 * Stand-in for the Moat analytics SDK, called by its obfuscated names (see README); it keeps what
 * it is told and sends nothing.
 */
public class a_2 {
    /** Position unknown. */
    public static final Integer f = Integer.MIN_VALUE;
    /** Muted and full volume. */
    public static final double h = 0.0;
    public static final double i = 1.0;

    public final b_2 type;
    public final int position;

    public a_2(b_2 type, int position) {
        this.type = type;
        this.position = position;
    }
}
