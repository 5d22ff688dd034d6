package unnamed;

/**
 * Serves both as a velocity and as a point; all fields start at 0.
 */
public final class Motion
{
    //A motion or a point: x across, y up (height), z down (depth).
    int x;
    int y;
    int z;
}
