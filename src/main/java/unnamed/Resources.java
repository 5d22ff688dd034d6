package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Resources
{
    //Image shown until a sprite gets its sheet; also the effect icon.
    static Bitmap defaultImage;
    
    //Area handed to new icons, which keep a copy of it.
    static Rect sharedRect = new Rect();
    
    //Opens the resource file named by the number.
    static DataInputStream openStream(int id)
    {
        // Resources are files at the jar root named only by number, for example /170.
        return new DataInputStream(Resources.class.getResourceAsStream("/" + id));
    }
    
    //Loads the image of the resource file named by the number.
    static Bitmap loadBitmap(int id)
    {
        try
        {
            return new Bitmap(Image.createImage(openStream(id)));
        }
        catch(Exception ex)
        {
            // Falls back to the default image, so load must make that image before any sheet is
            // loaded.
            System.out.println("ERROR: CANNOT LOAD IMAGE " + id);
        }
        
        return defaultImage;
    }
    
    //Reads a count (byte) and that many words.
    private static int[] readTable(DataInputStream reader) throws Exception
    {
        // The count is one unsigned byte, so a table holds at most 255 words. Each word is a
        // signed 16-bit value.
        int[] table = new int[reader.readUnsignedByte()];
        
        for(int i = 0; i < table.length; ++i)
        {
            table[i] = reader.readShort();
        }
        
        return table;
    }
    
    //Loads the game data from resource 170 and cuts the icons from their sheet, resource 171. Runs once at start.
    static void load()
    {
        // Made first so that a failed image load below already has a fallback.
        defaultImage = new Bitmap(Image.createImage(8, 8));
        
        try
        {
            DataInputStream reader = openStream(170);
            
            // The tables are read in this fixed order, which must match the layout of resource
            // 170.
            FrameSet.ids = readTable(reader);
            Actor.stateScripts = readTable(reader);
            ActorAnimator.xOffsets = readTable(reader);
            ActorAnimator.yOffsets = readTable(reader);
            RecIndicator.offsets = readTable(reader);
            
            //Icons: index, x, y, width and height in the sheet.
            int[] cuts = readTable(reader);
            Image sheet = loadBitmap(171).image;
            
            // Five words per icon, so this table's length must be a multiple of 5.
            for(int i = 0; i < cuts.length; i += 5)
            {
                // Each icon is cut out as a new image of its region of the sheet.
                Tables.icons[cuts[i]] = new Bitmap(Image.createImage(sheet, cuts[i + 1], cuts[i + 2], cuts[i + 3], cuts[i + 4], Sprite.TRANS_NONE));
            }
            
            //Scripts: index, then the table of words.
            for(int n = reader.readUnsignedByte(); n > 0; --n)
            {
                int index = reader.readUnsignedByte();
                int[] words = readTable(reader);
                ActorAnimator.scripts[index] = new short[words.length];
                
                for(int i = 0; i < words.length; ++i)
                {
                    // The words were read as signed shorts, so this cast keeps every value.
                    ActorAnimator.scripts[index][i] = (short)words[i];
                }
            }
            
            reader.close();
        }
        catch(Exception ex)
        {
            // Loading stops at the failure, and tables read before it keep their new values.
            System.out.println("ERROR: CANNOT LOAD GAME DATA: " + ex);
        }
    }
}
