/*
 * Builds a vertical layout holding an info label and a hidden panel with one button per option.
 * Clicks are forwarded to a single callback set through setupFeedbackListener, and nothing happens
 * before it is set. The host opens the panel with openFeedback and closes it with dismiss, each
 * reporting the change through onToggle.
 */
package vpaid;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An ad's info button and the feedback panel it opens: each option reports the ad and closes it.
 */
public class VpaidFeedback extends LinearLayout {

    public interface FeedbackCallback {
        void onOpen();

        void onToggle(boolean enable);

        void onSubmit(String domain, String tag, String event);
    }

    /**
     * Each entry is both a button's tag and the tag passed to onSubmit; underscores become spaces
     * only in the label.
     */
    public static final String[] OPTIONS = {"not_interested", "inappropriate", "repetitive"};

    public final TextView infoButton;
    public final LinearLayout panel;
    public final FeedbackReporter reporter;
    private FeedbackCallback callback;

    public VpaidFeedback(Context context) {
        this(context, new FeedbackReporter());
    }

    public VpaidFeedback(Context context, FeedbackReporter reporter) {
        super(context);
        this.reporter = reporter;
        setOrientation(VERTICAL);
        infoButton = new TextView(context);
        infoButton.setText("i");
        // setViewVisibility finds views by tag, so this string is how callers show or hide the
        // info button.
        infoButton.setTag("pokkt_tag_trigger_info_button");
        infoButton.setOnClickListener(view -> {
            if (callback != null) callback.onOpen();
        });
        addView(infoButton);
        panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setVisibility(GONE);
        for (String option : OPTIONS) {
            Button button = new Button(context);
            button.setText(option.replace('_', ' '));
            button.setTag(option);
            button.setOnClickListener(view -> {
                if (callback != null) callback.onSubmit("pokkt", option, "feedback");
            });
            panel.addView(button);
        }
        addView(panel);
    }

    public void setupFeedbackListener(FeedbackCallback callback) {
        this.callback = callback;
    }

    public void openFeedback(View view) {
        panel.setVisibility(VISIBLE);
        if (callback != null) callback.onToggle(true);
    }

    public void dismiss() {
        // onToggle(false) fires only when the panel was open, so a second dismiss reports nothing;
        // openFeedback reports true even if the panel is already open.
        if (panel.getVisibility() == VISIBLE && callback != null) callback.onToggle(false);
        panel.setVisibility(GONE);
    }

    public void setViewVisibility(String tag, int visibility) {
        View view = findViewWithTag(tag);
        if (view != null) view.setVisibility(visibility);
    }
}
