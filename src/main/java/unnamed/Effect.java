package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Effect
{
    //Effects on screen.
    static Vector effects = new Vector();
    
    private Icon icon;
    private int time = 8;
    
    //Shows an effect at the actor's position for a short time.
    static void spawn(Actor actor)
    {
        Effect effect = new Effect();
        effect.icon = new Icon(Resources.defaultImage, null);
        effect.icon.centered = true;
        effect.icon.position.x = actor.position.x;
        // Screen y is depth minus height, the same as icons use for an anchor.
        effect.icon.position.y = actor.position.z - actor.position.y;
        effects.addElement(effect);
    }
    
    //Removes the effects whose time is over.
    static void tickAll()
    {
        // Walks backward so that removing an element does not skip the next one.
        for(int i = effects.size() - 1; i >= 0; --i)
        {
            if(--((Effect)effects.elementAt(i)).time <= 0)
            {
                effects.removeElementAt(i);
            }
        }
    }
    
    static void drawAll(Graphics g)
    {
        for(int i = 0; i < effects.size(); ++i)
        {
            ((Effect)effects.elementAt(i)).icon.draw(g);
        }
    }
}
