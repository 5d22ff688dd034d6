package unnamed;

public final class GameState
{
    static int currentArea = 0;
    static int leadCharacter = 0;
    
    //Actors in play; an actor's ownerIndex indexes it.
    static Actor[] entities;
    
    static int gameType = 0;
    static int subType = 0;
    
    //Script waits are scaled by 100 / speedPercent when set.
    static boolean speedScaled = false;
    /**
     * With speedScaled set, 50 doubles waits: 3 * 100 / 50 = 6.
     */
    static int speedPercent = 100;
    
    //Indicators show each player's own cell icon when set.
    static boolean revealed = false;
    
    //Returns true once the lead character's actor is past the depth limit.
    static boolean conditionMet()
    {
        // Only the first actor with the lead character counts. The result is false when there is
        // none.
        for(int i = 0; i < entities.length; ++i)
        {
            if(entities[i].character == leadCharacter)
            {
                return entities[i].position.z > Settings.zLimit;
            }
        }
        
        return false;
    }
}
