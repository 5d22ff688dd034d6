package unnamed;

public final class Controller
{
    private Actor actor;
    
    //Held direction (0 to 7), -1 = none.
    int direction = -1;
    
    public Controller(Actor actor)
    {
        this.actor = actor;
    }
    
    //Lets go of the held direction.
    final void halt()
    {
        direction = -1;
    }
    
    //Hands the held direction to the actor and switches it between standing (state 0) and running (state 1).
    final void tick()
    {
        ActorAnimator animator = actor.animator;
        animator.holdIndex = direction;
        
        // Restarts state 1 only when starting to run or turning, so holding one direction does not
        // restart the run script every tick.
        if(direction != -1 && (actor.state != 1 || animator.facing != direction))
        {
            animator.facing = direction;
            actor.setState(1);
        }
        else if(direction == -1 && actor.state == 1)
        {
            actor.setState(0);
        }
    }
}
