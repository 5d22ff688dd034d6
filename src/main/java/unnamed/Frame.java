package unnamed;

/**
 * Has no fields, so a shape's parts hold these objects only by reference.
 */
public final class Frame
{
    //A brick of a piece.
}
