/*
 * Checks that a Shape keeps its own copy of the stage, an 11-slot parts array holding the given
 * bricks by reference, and its flags as a byte.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ShapeTest
{
    @Test
    public void keepsItsOwnStageCopyAndBricks()
    {
        Stage stage = new Stage();
        Frame[] bricks = {new Frame(), new Frame(), new Frame()};
        Shape shape = new Shape(stage, 2, 3, bricks, 4, 5, 1, 0x81);
        
        assertNotNull(shape.stage);
        assertNotSame(stage, shape.stage);
        assertEquals(11, shape.parts.length);
        assertSame(bricks[2], shape.parts[2]);
        assertNull(shape.parts[3]);
        assertEquals((byte)0x81, shape.flags);
    }
}
