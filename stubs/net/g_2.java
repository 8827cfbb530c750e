package net;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Moat analytics SDK, called by its obfuscated names (see README); it keeps what
 * it is told and sends nothing.
 */
public class g_2 {
    public final h_2 plugin;
    public i_2 listener;
    public j_2 videoListener;
    public Map<String, String> adIds;
    public boolean tracking;
    public double volume = a_2.i;
    public final List<a_2> events = new ArrayList<>();

    g_2(h_2 plugin) {
        this.plugin = plugin;
    }

    public void a(i_2 listener) {
        this.listener = listener;
    }

    /** Track a video ad of the given duration shown in the view; false without ad ids. */
    public boolean f(Map<String, String> adIds, int duration, View view) {
        this.adIds = adIds;
        tracking = adIds != null && !adIds.isEmpty();
        if (listener != null) {
            if (tracking) listener.b("video");
            else listener.c("no ad ids");
        }
        return tracking;
    }

    public void h(j_2 videoListener) {
        this.videoListener = videoListener;
    }

    /** Dispatch an event. */
    public void i(a_2 event) {
        events.add(event);
        if (videoListener != null) videoListener.a(event.type);
    }

    /** Set the player volume. */
    public void d(double volume) {
        this.volume = volume;
    }

    /** Stop tracking. */
    public void c() {
        tracking = false;
        if (listener != null) listener.a("video");
    }

    /** Remove the video listener. */
    public void g() {
        videoListener = null;
    }

    /** Remove the listener. */
    public void b() {
        listener = null;
    }
}
