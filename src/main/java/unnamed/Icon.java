package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * A drawable part of an image, with its screen placement.
 */
public final class Icon
{
    //Image and the part of it that is shown.
    Bitmap image;
    Rect source = new Rect();
    
    //Screen position, offset taken off it and the point it follows (null = none).
    Motion position = new Motion();
    Motion offset = new Motion();
    Motion anchor;
    
    //Sprite.TRANS_NONE, or Sprite.TRANS_MIRROR = mirrored.
    int transform = Sprite.TRANS_NONE;
    
    boolean clip = true;
    boolean centered = false;
    boolean visible = true;
    
    //Keeps a copy of the area; null shows the whole image.
    public Icon(Bitmap image, Rect area)
    {
        this.image = image;
        
        if(area == null)
        {
            // With no area the whole image shows, for example all 8 by 8 of the default image.
            source.set(0, 0, image.image.getWidth(), image.image.getHeight());
        }
        else
        {
            source.set(area.x, area.y, area.w, area.h);
        }
    }
    
    final void setImage(Bitmap image)
    {
        this.image = image;
    }
    
    //Draws at the position, plus the anchor (x across, z down, height y up), less the offset.
    final void draw(Graphics g)
    {
        if(!visible)
        {
            return;
        }
        
        int x = position.x - offset.x;
        int y = position.y - offset.y;
        
        if(anchor != null)
        {
            x += anchor.x;
            // Height lifts the point up the screen.
            y += anchor.z - anchor.y;
        }
        
        Rect r = source;
        
        // Unclipped draws the whole image and ignores the source, making a new Rect each call.
        if(!clip)
        {
            r = new Rect();
            r.set(0, 0, image.image.getWidth(), image.image.getHeight());
        }
        
        if(centered)
        {
            // Centering is done after the offset. A 20-wide region moves 10 left.
            x -= r.w >> 1;
            y -= r.h >> 1;
        }
        
        g.drawRegion(image.image, r.x, r.y, r.w, r.h, transform, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
