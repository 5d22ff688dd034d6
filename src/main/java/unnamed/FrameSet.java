package unnamed;

import java.util.Hashtable;

public final class FrameSet
{
    //Resource id of each frame group's sheet (the sheet of character c is id + c), -1 where the group is not shipped.
    static int[] ids = new int[18];
    
    //Sheets already loaded, by resource id.
    private static Hashtable sheets = new Hashtable();
    
    //Returns the group's sheet for the character, loaded once.
    static Bitmap get(int group, int character)
    {
        // The cache key is the resource id, so groups that map to the same id share one sheet.
        Integer id = new Integer(ids[group] + character);
        Bitmap sheet = (Bitmap)sheets.get(id);
        
        if(sheet == null)
        {
            // A failed load gives the default image, and that is cached too, so it is not tried
            // again.
            sheet = Resources.loadBitmap(id.intValue());
            sheets.put(id, sheet);
        }
        
        return sheet;
    }
}
