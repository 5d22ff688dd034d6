/*
 * Holds one piece's placement on a stage: a copy of the stage, a starting column and row, width
 * and height spans, a depth, a flags byte and up to 11 bricks.
 */
package unnamed;

public final class Shape
{
    //Position, size and bricks of a piece on a stage.
    
    int depth;
    int startX;
    int startY;
    
    int spanW;
    int spanH;
    
    byte flags = 0x00;
    Stage stage;
    
    Frame[] parts;
    
    public Shape(Stage stage, int col, int row, Frame[] bricks, int w, int h, int depth, int flags)
    {
        this.stage = stage.copy();
        this.startX = col;
        this.startY = row;
        
        // parts always has 11 slots; unused ones stay null, and more than 11 bricks makes
        // arraycopy throw.
        parts = new Frame[11];
        System.arraycopy(bricks, 0, parts, 0, bricks.length);
        
        spanW = w;
        spanH = h;
        
        this.depth = depth;
        // Only the low 8 bits of flags are kept.
        this.flags = (byte)flags;
    }
}
