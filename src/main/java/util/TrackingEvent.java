package util;

import java.io.Serializable;

/**
 * One tracking url of an ad: the event fires it once, at its offset (ms into the video) when it
 * has one.
 */
public class TrackingEvent implements Serializable {

    public String content;
    public long offset;
    public boolean fired;

    public TrackingEvent(String content) {
        this.content = content;
    }

    public TrackingEvent(String content, long offset) {
        this.content = content;
        this.offset = offset;
    }

    public String getContent() {
        return content;
    }
}
