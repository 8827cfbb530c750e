/*
 * Stacks a video view and a full-size layer of controls in one black frame, with later children
 * drawn above earlier ones, and an overlay page can be stacked on top afterwards. The control
 * layer creates every control once, tags each with a fixed string and hides most of them. Outside
 * code does the showing, hiding and click handling, finding views by tag or through the getters.
 * The 360 getters return null, so only the plain player is reachable through this class.
 */
package layout;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import ads.interstitial.VideoAdPresenter;
import setlotto.studio.giant.com.setlotto.R;
import video.VideoPlayerView;

/**
 * A video ad's view, built in code: the video, and over it the screen layout of controls, each
 * tagged as the presenter's click and visibility handlers name it.
 */
public class VideoAdLayout extends FrameLayout {

    /**
     * Final and assigned in the constructor, so once construction ends the getters that read
     * through it never see null.
     */
    public final ScreenLayout screenLayout;
    /**
     * Null until showOverlayView runs, so getOverlayView returns null before then.
     */
    public OverlayView overlayView;
    /**
     * Assigned by addPlayer during construction; a subclass that overrides addPlayer without
     * setting it leaves the video getter returning null.
     */
    protected VideoPlayerView videoView;

    public VideoAdLayout(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Runs before screenLayout is assigned, so an overriding addPlayer must not touch
        // screenLayout. Adding the player first also puts it beneath the controls in drawing
        // order.
        addPlayer(context);
        screenLayout = new ScreenLayout(context);
        addView(screenLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds the view the video plays in. */
    protected void addPlayer(Context context) {
        videoView = new VideoPlayerView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public VideoPlayerView getPokktVideoView() {
        return videoView;
    }

    /** The 360 player's views; a plain video has none (see view.VideoContainerView). */
    public FrameLayout getPokktPlayerContainer() {
        return null;
    }

    /**
     * Also null for a plain video, like the surface holder below.
     */
    public GLSurfaceView get360PokktVideoView() {
        return null;
    }

    public SurfaceHolder getPokktSurfaceholder() {
        return null;
    }

    public ScreenLayout getScreenLayout() {
        return screenLayout;
    }

    /**
     * Reads through screenLayout, so it returns the same panel on every call.
     */
    public VpaidFeedback getPokktFeedbackLayout() {
        return screenLayout.feedbackLayout;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    /** Width over height of the video; the video view keeps its own ratio, so this only lays out again. */
    public void setAspectRatio(float ratio, boolean fill) {
        requestLayout();
    }

    /** The views over the video, for viewability measurement. */
    public List<View> getSubViews() {
        // Arrays.asList gives a fixed-size list, so adding to it or removing from it throws.
        // Hidden views are included, since visibility is not checked.
        return Arrays.asList(screenLayout.skipButton, screenLayout.skipText, screenLayout.incentText, screenLayout.audioButton,
                screenLayout.clickThrough, screenLayout.feedbackLayout);
    }

    public void showOverlayView(String url, String text, VideoAdPresenter presenter) {
        // Each call builds a new overlay, starts its page load at once and adds it above every
        // earlier child, including any previous overlay; the field then points to the newest one.
        overlayView = new OverlayView(getContext(), url, text);
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Set after addView, so the presenter's controller is always an overlay already attached
        // to this layout.
        presenter.overlayController = overlayView;
    }

    public void pulse(View view) {
        // The view jumps to 120 percent and shrinks back to normal size over 300 ms. A call during
        // a running pulse starts again from 1.2.
        view.setScaleX(1.2f);
        view.setScaleY(1.2f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    public void fadeIn(View view, int durationMs) {
        // Alpha drops to 0 before the animation, so the fade always starts from transparent, even
        // for a view that was already showing.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(durationMs).start();
    }

    /** Hides the first view and shows the second in its place. */
    public void swapViews(View hide, View show) {
        // GONE rather than INVISIBLE, so the hidden view gives up its space and the shown view can
        // take its place.
        hide.setVisibility(GONE);
        show.setVisibility(VISIBLE);
        fadeIn(show, 300);
    }

    public void hideView(View view) {
        view.setVisibility(GONE);
    }

    /**
     * The controls over the video; at the top end the skip button, then the skip countdown or the
     * incentive text, each in its own row.
     */
    public static class ScreenLayout extends FrameLayout {
        /**
         * Every control is final and created in the constructor, so each getter below returns the
         * same non-null view for the life of the layout.
         */
        public final PlayButtonView playButton;
        public final TextView skipText;
        public final TextView skipButton;
        public final TextView incentText;
        public final TextView clickThrough;
        public final TextView idleText;
        public final CheckBox audioButton;
        public final ProgressBar progressBar;
        public final ProgressBar bufferProgress;
        public final LinearLayout videoActions;
        public final ImageView replayButton;
        public final ImageView brandingButton;
        public final ImageView icon360;
        public final VpaidFeedback feedbackLayout;

        public ScreenLayout(Context context) {
            super(context);
            // Only the three texts added to topEnd stack in a column. Every other control is a
            // direct child of this frame, placed by its own gravity, so controls with the same
            // gravity overlap.
            LinearLayout topEnd = new LinearLayout(context);
            topEnd.setOrientation(LinearLayout.VERTICAL);
            topEnd.setGravity(Gravity.END);
            addView(topEnd, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            skipButton = text(context, topEnd, "pokkt_tag_skip_button", "Skip", Gravity.END);
            skipText = text(context, topEnd, "pokkt_tag_skip_text", "", Gravity.END);
            incentText = text(context, topEnd, "pokkt_tag_incent_text", "", Gravity.END);
            clickThrough = text(context, this, "pokkt_tag_clickthrough_button", "Learn more", Gravity.BOTTOM | Gravity.END);
            idleText = text(context, this, "pokkt_tag_device_idle", "", Gravity.CENTER);
            audioButton = new CheckBox(context);
            audioButton.setTag("pokkt_tag_mute_button");
            addView(audioButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
            playButton = new PlayButtonView(context);
            addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // The horizontal style gives a determinate bar across the bottom; the plain
            // ProgressBar below is the default spinning indicator.
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setTag("pokkt_tag_video_progress_bar");
            addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            bufferProgress = new ProgressBar(context);
            bufferProgress.setTag("pokkt_tag_buffer_progress_bar");
            addView(bufferProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            videoActions = new LinearLayout(context);
            videoActions.setTag("pokkt_tag_extra_actions");
            addView(videoActions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            // The image helper always adds to this frame, unlike the text helper, which takes a
            // parent. The replay image, play button and buffer spinner all share the centre.
            replayButton = image(context, "pokkt_tag_replay_img_view", R.drawable.pokkt_replay, Gravity.CENTER);
            brandingButton = image(context, "pokkt_tag_branding_button", R.drawable.pokkt_branding, Gravity.BOTTOM | Gravity.START);
            icon360 = image(context, "pokkt_tag_icon_360", R.drawable.pokkt_icon_360, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // Added last, so the feedback panel draws above every other control in this layer.
            feedbackLayout = new VpaidFeedback(context);
            addView(feedbackLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
            // The progress bar, buffer spinner, action row and feedback panel are not in this
            // list, so they start visible; the rest appear only when outside code shows them.
            for (View view : new View[]{skipText, incentText, skipButton, clickThrough, idleText, audioButton, playButton, replayButton, brandingButton, icon360}) {
                view.setVisibility(GONE);
            }
        }

        /**
         * Builds a white wrap-content text with the given tag and gravity, adds it to the given
         * parent and returns it, so each caller keeps a reference without a lookup.
         */
        private TextView text(Context context, ViewGroup parent, String tag, String text, int gravity) {
            TextView view = new TextView(context);
            view.setTag(tag);
            view.setText(text);
            view.setTextColor(Color.WHITE);
            parent.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
            return view;
        }

        private ImageView image(Context context, String tag, int image, int gravity) {
            ImageView view = new ImageView(context);
            view.setTag(tag);
            view.setImageResource(image);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
            return view;
        }

        public PlayButtonView getOSPlayButton() { return playButton; }
        public TextView getPokktSkipText() { return skipText; }
        public TextView getPokktSkipButton() { return skipButton; }
        public TextView getPokktIncentText() { return incentText; }
        public TextView getPokktClickThroughView() { return clickThrough; }
        public TextView getPokktIdleText() { return idleText; }
        public CheckBox getPokktAudioStateButton() { return audioButton; }
        public ProgressBar getPokktVideoProgressBar() { return progressBar; }
        public ProgressBar getPokktVideoBufferProgress() { return bufferProgress; }
        public LinearLayout getPokktVideoAction() { return videoActions; }
        public ImageView getImgViewReplay() { return replayButton; }
        public ImageView getPokktBrandingButton() { return brandingButton; }
        public ImageView getImgIcon360() { return icon360; }
    }
}
