package unnamed;

public final class Stage
{
    //The stage a piece stands on.
    
    //Returns an independent copy of this stage.
    final Stage copy()
    {
        // Stage has no fields, so a new instance is a full copy.
        return new Stage();
    }
}
