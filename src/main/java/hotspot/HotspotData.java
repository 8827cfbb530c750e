/*
 * Holds one hotspot's image and frame position, with an offset added whenever the position is
 * read. The pixel getters feed the longitude and latitude getters, so changing either the position
 * or the offset moves both.
 */
package hotspot;

import android.graphics.Bitmap;

/**
 * A hotspot ready to place in the 360 scene: its loaded image and its position in pixels (the
 * campaign's offset added), with the matching latitude and longitude of the sphere (a frame of
 * 360 by 180 pixels per degree unit: x maps to longitude -180..180, y to latitude 90..-90).
 */
public class HotspotData {

    private String id;
    private double positionX;
    private double positionY;
    private double offsetX;
    private double offsetY;
    private Bitmap bitmap;

    public void setId(String id) { this.id = id; }
    public String getId() { return id; }
    public void setPositionX(double x) { positionX = x; }
    public void setPositionY(double y) { positionY = y; }
    public void setOffsetX(double x) { offsetX = x; }
    public void setOffsetY(double y) { offsetY = y; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public Bitmap getBitmap() { return bitmap; }
    public double getPixelX() { return positionX + offsetX; }
    public double getPixelY() { return positionY + offsetY; }
    /**
     * Example: position x 170 with offset 10 gives pixel x 180 and longitude 0, and pixel y 45
     * gives latitude 45. Nothing is clamped, so sums outside 0..360 or 0..180 fall outside the
     * stated ranges.
     */
    public double getLongitude() { return getPixelX() - 180; }
    public double getLatitude() { return 90 - getPixelY(); }
}
