/*
 * Wraps a phone Image so loaders and icons share one holder.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Bitmap
{
    //The phone's image.
    Image image;
    
    public Bitmap(Image image)
    {
        this.image = image;
    }
}
