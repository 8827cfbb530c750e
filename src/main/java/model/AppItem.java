/*
 * An immutable app suggestion. The package name is not stored; it is parsed from the url on every
 * call.
 */
package model;

import android.net.Uri;

/**
 * A suggested app; its url is the store link that names the package in "id".
 */
public class AppItem {

    private final String id;
    private final String title;
    private final String detail;
    private final String image;
    private final String url;

    public AppItem(String id, String title, String detail, String image, String url) {
        this.id = id;
        this.title = title;
        this.detail = detail;
        this.image = image;
        this.url = url;
    }

    public String getTitle() { return title; }
    public String getDetail() { return detail; }
    public String getImage() { return image; }
    public String getUrl() { return url; }

    /**
     * Example: a url ending in ?id=com.x.y gives com.x.y, and a url without an id parameter gives
     * null. An opaque url such as a mailto: link throws instead.
     */
    public String getPackageName() {
        return Uri.parse(url).getQueryParameter("id");
    }
}
