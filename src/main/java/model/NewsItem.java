/*
 * Holds one news entry filled one field at a time through setters; nothing is checked, so a field
 * read before its setter runs is 0 or null.
 */
package model;

/**
 * One news item; the photo is the image url.
 */
public class NewsItem {

    private int id;
    private String title;
    private String detail;
    private String date;
    private String photo;

    public void setId(int id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    public void setDetail(String detail) { this.detail = detail; }
    public void setDate(String date) { this.date = date; }
    public void setPhoto(String photo) { this.photo = photo; }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getDetail() { return detail; }
    public String getDate() { return date; }
    /**
     * Hands back the photo field under another name; setPhoto is the only way to fill it.
     */
    public String getImagePath() { return photo; }
}
