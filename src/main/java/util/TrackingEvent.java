/*
 * Holds one tracking url with an optional offset and a fired flag. The one-argument constructor
 * leaves the offset null, and fired starts false until something marks it.
 */
package util;

import java.io.Serializable;

/**
 * One tracking url of an ad: the event fires it once, at its offset (ms into the video) when it
 * has one.
 */
public class TrackingEvent implements Serializable {

    public String content;
    /** Milliseconds into the video; null or -1000 for none. */
    public Double offset;
    /**
     * Public, so code may change it directly as well as through setFired.
     */
    public boolean fired;

    public TrackingEvent(String content) {
        this.content = content;
    }

    public TrackingEvent(String content, double offset) {
        this.content = content;
        this.offset = offset;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Double getOffset() {
        return offset;
    }

    public boolean isFired() {
        return fired;
    }

    public void setFired(boolean fired) {
        this.fired = fired;
    }
}
