/*
 * A text-only button whose state number both picks its glyph and is passed to the listener on a
 * tap. The listener decides what a tap means in each state.
 */
package layout;

import android.content.Context;
import android.widget.TextView;

/**
 * The play button of an inline video: state 1 playing (shows pause), 2 paused (shows play), 3
 * played to the end (shows replay); a tap asks the listener for the action of the current state.
 */
public class PlayButtonView extends TextView {

    public interface PlaybackControlListener {
        void onControlAction(int type);
    }

    private int state;
    private PlaybackControlListener listener;

    public PlayButtonView(Context context) {
        super(context);
        setTag("pokkt_tag_os_play_image");
        setOnClickListener(view -> {
            // Taps are ignored in state 0 (the value before any setState), in negative states, and
            // while no listener is set.
            if (listener != null && state > 0) listener.onControlAction(state);
        });
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Any state other than 1 or 3, including 0 and 2, shows the play glyph.
        setText(state == 1 ? "❚❚" : state == 3 ? "↻" : "▶");
    }

    public void setPlaybackControl(PlaybackControlListener listener) {
        this.listener = listener;
    }
}
