package unnamed;

/**
 * A piece in play: its motion, position and target point, its state, and the controller and
 * animator that drive it.
 */
public final class Actor
{
    //Script of each state.
    static int[] stateScripts;
    
    Motion motion = new Motion();
    Motion position = new Motion();
    Motion target = new Motion();
    
    boolean paired = false;
    boolean hit = false;
    
    //Held by its owner, entities[ownerIndex].
    boolean inactive = false;
    int ownerIndex = 0;
    
    int area = 0;
    int slot = -1;
    int character;
    int phase = 0;
    int state = 0;
    
    Controller controller;
    ActorAnimator animator;
    
    public Actor(int character)
    {
        this.character = character;
        controller = new Controller(this);
        animator = new ActorAnimator(this);
    }
    
    //Takes the state and starts its script; state 0 also frees an inactive actor.
    final void setState(int state)
    {
        if(state == 0)
        {
            inactive = false;
        }
        
        this.state = state;
        animator.setScript(stateScripts[state]);
    }
    
    //Returns the squared horizontal distance to the target point.
    final int distanceSquared()
    {
        int dx = target.x - position.x;
        int dz = target.z - position.z;
        
        // Each difference must stay below 46341 in size, or its square overflows an int.
        return dx * dx + dz * dz;
    }
    
    //One tick: controller, script, then motion; height falls back to the ground.
    final void tick()
    {
        controller.tick();
        animator.runScript();
        
        // Motion is added after the script runs, so a motion set this tick moves the actor this
        // same tick.
        position.x += motion.x;
        position.y += motion.y;
        position.z += motion.z;
        
        if(position.y > 0)
        {
            // Gravity is one unit per tick while above the ground. For example, motion y 6 gives
            // heights 6, 11, 15.
            --motion.y;
        }
        else
        {
            // Landing clears both height and fall speed, so an actor never rests below the ground.
            position.y = 0;
            motion.y = 0;
        }
    }
}
