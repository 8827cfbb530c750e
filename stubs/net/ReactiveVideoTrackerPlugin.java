package net;

/**
 * Stand-in for the Moat analytics SDK; it sends nothing.
 */
public class ReactiveVideoTrackerPlugin {
    public ReactiveVideoTrackerPlugin(String partnerId) {
    }
}
