package net;

/**
 * Stand-in for the Moat analytics SDK; it keeps what it is told and sends nothing.
 */
public class MoatOptions {
    public int logLevel;
}
