/*
 * Adapts the VPAID feedback panel for the video layout. The constructor tags the panel and
 * forwards the base panel's toggle and submit events to an optional callback of this class's own
 * type. dismiss adds an exit event, and reset dismisses the panel and then unlocks the reporter.
 */
package layout;

import android.content.Context;
import android.view.View;

import vpaid.FeedbackReporter;

/**
 * The feedback panel of a video ad: the same panel as a VPAID ad's, reporting its opening, its
 * submissions and its closing to a video presenter.
 */
public class VpaidFeedback extends vpaid.VpaidFeedback {

    public interface FeedbackCallback {
        void onFeedbackExit();

        void onFeedbackToggle(boolean show);

        void onFeedbackSubmit(String feedback, String followUp, String origin);
    }

    /**
     * The base class's reporter under another name. It is read when the field initialises, which
     * happens after the base constructor has run.
     */
    public final FeedbackReporter vpaidFeedback = reporter;
    /** The action the ad showed when the panel opened, restored on exit. */
    public int currentAction;
    private FeedbackCallback callback;

    public VpaidFeedback(Context context) {
        super(context);
        panel.setTag("pokkt_tag_info_pop_up");
        // This calls the base-type overload, not the setupFeedbackListener below. Toggle and
        // submit events are dropped while no callback of this class's type is set.
        setupFeedbackListener(new vpaid.VpaidFeedback.FeedbackCallback() {
            public void onOpen() { openFeedback(infoButton); }
            public void onToggle(boolean enable) { if (callback != null) callback.onFeedbackToggle(enable); }
            public void onSubmit(String domain, String tag, String event) { if (callback != null) callback.onFeedbackSubmit(domain, tag, event); }
        });
    }

    public void setupFeedbackListener(FeedbackCallback callback) {
        this.callback = callback;
    }

    public boolean isShowing() {
        return panel.getVisibility() == View.VISIBLE;
    }

    public void setCurrentAction(int action) {
        currentAction = action;
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        // Visibility is sampled before super.dismiss, so onFeedbackExit fires only if the panel
        // was visible just before; dismissing a hidden panel does not fire it.
        if (wasShowing && callback != null) callback.onFeedbackExit();
    }

    public void reset() {
        dismiss();
        vpaidFeedback.locked = false;
    }
}
