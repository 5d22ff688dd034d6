/*
 * Builds, places and draws small icon sprites in one of two layouts chosen by the type given at
 * construction: types 0 to 3 show a 21x21 cell icon or a 17x16 generic icon depending on
 * Settings.mode, while type 5 pairs an 11x11 tile icon with a 5x5 lower icon. The bitmaps come
 * from Tables.icons and are held in static arrays that the first instance of each layout fills, so
 * all instances share them. Callers construct an indicator, then call setIcon to pick images and
 * positions, setActive to show or hide it, and draw to paint it; reset drops the sprites and the
 * shared arrays.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RecIndicator
{
    //Private fields.
    private int type = 0;

    private Icon topSprite;
    private Icon bottomSprite;

    private Icon mainSprite;
    private Icon subSprite;

    private static Bitmap[] tileIcons;
    private static Bitmap[] lowerIcons;

    private static Bitmap[] cellIcons;
    private static Bitmap[] genericIcons;
    
    //Offset pairs (x, y) for the bottom sprite, indexed by frame.
    static int[] offsets;
    
    //Initiates an object of this class. 
    public RecIndicator(int type)
    {
        this.type = type;
        
        //Types 0 to 3: cell icon and generic icon.
        if(this.type >= 0 && this.type <= 3)
        {
            // Cell and generic arrays are filled together, so a null cellIcons means both still
            // need loading, including after reset has cleared them.
            if(cellIcons == null)
            {
                cellIcons = new Bitmap[15];
                genericIcons = new Bitmap[3];
                loadCellIcons();
            }
            
            //Initiate sprite.
            Rect visibleArea = Resources.sharedRect;
            visibleArea.set(0, 0, 21, 21);
            mainSprite = new Icon(cellIcons[this.type], visibleArea);
            mainSprite.clip = true;
            mainSprite.centered = false;
            
            visibleArea.set(0, 0, 17, 16);
            subSprite = new Icon(genericIcons[0], visibleArea);
            subSprite.clip = true;
            subSprite.centered = false;
        }
        //Type 5: tile icon with a lower icon below it.
        else if(this.type == 5)
        {
            if(tileIcons == null)
            {
                tileIcons = new Bitmap[18];
                lowerIcons = new Bitmap[3];
                loadLowerIcons();
            }
            
            Rect visibleArea = Resources.sharedRect;
            visibleArea.set(0, 0, 11, 11);
            // The type is 5 here, so this starts on tileIcons[15], the first of the last group of
            // three.
            topSprite = new Icon(tileIcons[this.type * 3], visibleArea);
            topSprite.clip = true;
            topSprite.centered = true;

            visibleArea.set(0, 0, 5, 5);
            bottomSprite = new Icon(lowerIcons[0], visibleArea);
            bottomSprite.clip = true;
            bottomSprite.centered = true;
        }
        else
        {
            // No sprites exist for this type, so setActive and setIcon change nothing and draw
            // paints nothing.
            System.out.println("ERROR: Unknown RecIndicator type: " + type);
        }
        
        setActive(false);
    }

    //Free resources.
    final void reset()
    {
        bottomSprite = null;
        topSprite = null;
        lowerIcons = null;
        tileIcons = null;
        mainSprite = null;
        subSprite = null;
        genericIcons = null;
        cellIcons = null;
    }

    //Loads the cell icons (3 rows of 5) and the generic icons.
    private static final void loadCellIcons()
    {
        // Row i, column k maps to index k + i * 5, so row 2, column 4 gives cellIcons[14] from
        // Tables.icons[58]; generic icons take Tables.icons 59 to 61.
        for(int i = 0; i < 3; ++i)
        {
            for(int k = 0; k < 5; ++k)
            {
                int index = k + i * 5;
                cellIcons[index] = Tables.icons[index + 44];
            }
            
            genericIcons[i] = Tables.icons[i + 59];
        }
    }

    //Loads the tile icons and the lower icons.
    private static final void loadLowerIcons()
    {
        for(int i = 0; i < 3; ++i)
        {
            for(int k = 0; k < 6; ++k)
            {
                // Each group k holds three consecutive entries, one per row, so k = 5, i = 2 gives
                // tileIcons[17] from Tables.icons[40].
                int index = k * 3 + i;
                tileIcons[index] = Tables.icons[index + 23];
            }
        }
        
        lowerIcons[0] = Tables.icons[41];
        lowerIcons[1] = Tables.icons[42];
        lowerIcons[2] = Tables.icons[43];
    }

    //Activates/deactivates sprite depending on the settings mode.
    final void setActive(boolean active)
    {
        // In this layout at most one of the two sprites is visible at once; mode 0 uses the cell
        // icon.
        if(this.type >= 0 && this.type <= 3)
        {
            if(Settings.mode == 0)
            {
                subSprite.visible = false;
                mainSprite.visible = active;
            }
            else
            {
                mainSprite.visible = false;
                subSprite.visible = active;
            }         
        }
        else if(this.type == 5)
        {
            topSprite.visible = active;
            bottomSprite.visible = active;
        }
    }

    //Updates the sprite frame to display only the needed icon and places the sprites at the given coordinates.
    final void setIcon(int frame, int row, int x, int y)
    {
        if(this.type >= 0 && this.type <= 3)
        {
            if(Settings.mode == 0)
            {
                // Column is the type and row selects the line of five, so type 2, row 1 gives
                // index 7; while not revealed, row 1 gives 9 instead.
                int index = this.type + row * 5;   

                //Uses the last icon of the row instead.
                if((Settings.mode == 0) && !GameState.revealed)
                {
                    index = 4 + row * 5;
                }
                
                // An out-of-range index, such as row 3, leaves the previous image in place.
                if(index < 15)
                {
                    mainSprite.image = cellIcons[index];
                }
                else
                {
                    System.out.println("ERROR: INVALID QBV ICON INDEX = " + index);
                }
                
                // Both sprites are placed 10 pixels left and 5 pixels up from the given point.
                x -= 10;
                y -= 5;
                               
                mainSprite.position.x = x;
                mainSprite.position.y = y;
            }
            else
            {
                if(row < 3)
                {
                    subSprite.image = genericIcons[row];
                }
                else
                {
                    System.out.println("ERROR: INVALID GENERIC ICON INDEX = " + row);
                }
                
                x -= 10;
                y -= 5;
                
                subSprite.position.x = x;
                subSprite.position.y = y;
            }
        }
        else if(this.type == 5)
        {
            //Position adjustment.
            x -= 5;
            y -= 3;

            //Changes sprites and source area depending on the frame.
            bottomSprite.source.setOrigin(0, frame * 5, true);
            // Row picks an icon within the type's group of three, so row 2 gives tileIcons[17],
            // along with the lower icon of the same row.
            topSprite.image = tileIcons[this.type * 3 + row];
            bottomSprite.image = lowerIcons[row];

            //Adjusts the bottom sprite position with the frame's offset pair.
            int offset = frame << 1;
            topSprite.position.x = x;
            topSprite.position.y = y;
            // offsets stores two entries per frame, so frame 3 reads offsets[6] for x and
            // offsets[7] for y; it needs at least 2 * frame + 2 entries.
            bottomSprite.position.x = x + offsets[offset];
            bottomSprite.position.y = y + offsets[offset + 1];
        }
    }

    //Draws the sprites of this indicator.
    final void draw(Graphics g)
    {
        // Sprites are painted in this order, later ones over earlier; nulls from the unused layout
        // or after reset are skipped.
        Icon[] sprites = {topSprite, bottomSprite, mainSprite, subSprite};
        
        for(int i = 0; i < sprites.length; ++i)
        {
            if(sprites[i] != null)
            {
                sprites[i].draw(g);
            }
        }
    }
}
