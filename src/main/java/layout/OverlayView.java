/*
 * Builds a translucent full-size panel with a web page, which starts loading during construction,
 * and a caption at bottom centre. Tapping the caption hides the whole panel, and isActive reports
 * whether it is still visible.
 */
package layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An overlay over a video ad: a page and a caption; a tap on the caption closes it.
 */
public class OverlayView extends FrameLayout {

    public final WebView webView;
    public final TextView caption;

    public OverlayView(Context context, String url, String text) {
        super(context);
        // An alpha of 160 out of 255 darkens whatever is behind by about 63 percent.
        setBackgroundColor(Color.argb(160, 0, 0, 0));
        webView = new WebView(context);
        webView.loadUrl(url);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        caption = new TextView(context);
        caption.setText(text);
        caption.setTextColor(Color.WHITE);
        // Hiding sets GONE without removing the view or stopping the page, so the overlay stays
        // attached after it closes.
        caption.setOnClickListener(view -> setVisibility(GONE));
        addView(caption, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** The video's position; the overlay shows the same page throughout. */
    public void onProgress(int progress) {
    }

    public boolean isActive() {
        return getVisibility() == VISIBLE;
    }
}
