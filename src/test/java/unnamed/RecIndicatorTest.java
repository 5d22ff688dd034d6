/*
 * Tests how RecIndicator picks and places its icons, reading its private sprites by reflection.
 * Phone.start readies the emulator and data once, and tearDown restores the static mode and
 * revealed switches that steer the choice.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RecIndicatorTest
{
    @Before
    public void setUp() throws Exception
    {
        Phone.start();
    }
    
    @After
    public void tearDown()
    {
        Settings.mode = 0;
        GameState.revealed = false;
    }
    
    /**
     * Fetches a private Icon field by name; a renamed field makes getDeclaredField throw and fails
     * the test.
     */
    private static Icon sprite(RecIndicator indicator, String name) throws Exception
    {
        Field field = RecIndicator.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Icon)field.get(indicator);
    }
    
    @Test
    public void showsTheRowIconOverThePlayer() throws Exception
    {
        RecIndicator indicator = new RecIndicator(1);
        Icon main = sprite(indicator, "mainSprite");
        assertFalse(main.visible);
        
        indicator.setActive(true);
        indicator.setIcon(0, 1, 100, 60);
        assertTrue(main.visible);
        assertFalse(sprite(indicator, "subSprite").visible);
        // Type 1 in row 1 at (100, 60) expects icons[53] drawn at (90, 55).
        assertSame(Tables.icons[44 + 4 + 5], main.image);
        assertEquals(90, main.position.x);
        assertEquals(55, main.position.y);
        
        //A new indicator after reset loads the icons again.
        indicator.reset();
        indicator = new RecIndicator(2);
        indicator.setActive(true);
        GameState.revealed = true;
        indicator.setIcon(0, 2, 0, 0);
        assertSame(Tables.icons[44 + 2 + 10], sprite(indicator, "mainSprite").image);
    }
    
    @Test
    public void modesPickCellOrGenericIconsAndIgnoreRowsOutOfRange() throws Exception
    {
        RecIndicator indicator = new RecIndicator(3);
        Icon main = sprite(indicator, "mainSprite");
        Icon sub = sprite(indicator, "subSprite");
        
        GameState.revealed = true;
        indicator.setIcon(0, 0, 0, 0);
        assertSame(Tables.icons[44 + 3], main.image);
        // Row 3 lies outside the rows 0 to 2 that GameScreen passes, and leaves the icon as it
        // was.
        indicator.setIcon(0, 3, 0, 0);
        assertSame(Tables.icons[44 + 3], main.image);
        
        // Mode 1 takes effect at the next setActive; the generic icon is icons[61] for row 2 and
        // for an out-of-range row alike, placed 10 left of x.
        Settings.mode = 1;
        indicator.setActive(true);
        assertFalse(main.visible);
        assertTrue(sub.visible);
        indicator.setIcon(0, 2, 30, 20);
        assertSame(Tables.icons[61], sub.image);
        assertEquals(20, sub.position.x);
        indicator.setIcon(0, 3, 30, 20);
        assertSame(Tables.icons[61], sub.image);
    }
    
    @Test
    public void tileIconMovesTheLowerIconByFrame() throws Exception
    {
        RecIndicator indicator = new RecIndicator(5);
        Icon top = sprite(indicator, "topSprite");
        Icon bottom = sprite(indicator, "bottomSprite");
        
        // Type 5 at frame 2: the top takes icons[39], the bottom icons[42] cut 5 high from y 10,
        // shifted by offsets[4] and offsets[5] from (45, 37).
        indicator.setIcon(2, 1, 50, 40);
        assertSame(Tables.icons[23 + 16], top.image);
        assertSame(Tables.icons[42], bottom.image);
        assertEquals(10, bottom.source.y);
        assertEquals(5, bottom.source.h);
        assertEquals(45 + RecIndicator.offsets[4], bottom.position.x);
        assertEquals(37 + RecIndicator.offsets[5], bottom.position.y);
        assertEquals(37, top.position.y);
        
        //Each sprite keeps its own copy of the shared area.
        assertEquals(11, top.source.w);
        assertEquals(0, top.source.y);
        // A width of 17 on another indicator shows each copy is independent.
        assertEquals(17, sprite(new RecIndicator(0), "subSprite").source.w);
    }
}
