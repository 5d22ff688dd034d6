package unnamed;

public final class Rect
{
    //Origin and size.
    int x;
    int y;
    int w;
    int h;
    
    //Sets origin and size.
    final void set(int x, int y, int w, int h)
    {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
    
    //Moves the origin; unless the size is kept, the far corner stays where it was.
    final void setOrigin(int x, int y, boolean keepSize)
    {
        if(!keepSize)
        {
            // Moving x from 10 to 14 with width 20 gives width 16, and the right edge stays at 30.
            w -= x - this.x;
            h -= y - this.y;
        }
        
        this.x = x;
        this.y = y;
    }
}
