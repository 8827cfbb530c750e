/*
 * A plain serializable record of one listed hotspot: its id, the url of its image and its frame
 * position, all set once by the constructor.
 */
package hotspot;

import java.io.Serializable;

/**
 * A hotspot of a 360 video as the campaign lists it: an image placed at a position of the frame.
 */
public class HotspotItem implements Serializable {

    public String id;
    public String imageUrl;
    public double positionX;
    public double positionY;

    /**
     * There are no checks here, so a null id or url and any position, inside the frame or not, are
     * kept as given.
     */
    public HotspotItem(String id, String imageUrl, double positionX, double positionY) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public String getId() { return id; }
    public String getImageUrl() { return imageUrl; }
    public double getPositionX() { return positionX; }
    public double getPositionY() { return positionY; }
}
