/*
 * A serializable description of one extra creative. Every field defaults to an empty string except
 * the mime type, which defaults to html.
 */
package model;

import java.io.Serializable;

import webview.ActionWebView;

/**
 * An extra creative shown beside a video (an icon or a small html), placed by size and position,
 * opening its click url.
 */
public class AdAction implements Serializable {

    public String content = "";
    public String mimeType = "text/html";
    public String clickUrl = "";
    /**
     * Size and position are kept as strings that are empty until set, so whatever places the view
     * has to parse them and handle the empty case.
     */
    public String width = "";
    public String height = "";
    public String horizontalPosition = "";
    public String verticalPosition = "";
    /**
     * Transient, so it is skipped by serialization and a deserialized action comes back with a
     * null web view that has to be set again.
     */
    private transient ActionWebView webView;

    public String getContent() { return content; }
    public String getMimeType() { return mimeType; }
    public String getClickUrl() { return clickUrl; }
    public String getWidth() { return width; }
    public void setWidth(String width) { this.width = width; }
    public String getHeight() { return height; }
    public void setHeight(String height) { this.height = height; }
    public String getHorizontalPosition() { return horizontalPosition; }
    public String getVerticalPosition() { return verticalPosition; }
    public ActionWebView getWebView() { return webView; }
    public void setWebView(ActionWebView webView) { this.webView = webView; }
}
