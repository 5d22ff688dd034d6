package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Game canvas whose own thread ticks and repaints, then sleeps 50 ms.
 */
public final class GameScreen extends Canvas implements Runnable
{
    //The lead is entity 0, the players entities 1 to 4.
    private RecIndicator[] indicators = new RecIndicator[5];
    private SoundPlayer sound;
    private int ticks = 0;
    
    //Makes the lead and the players, their indicators and starts the tune.
    public GameScreen()
    {
        GameState.entities = new Actor[5];
        
        for(int i = 0; i < 5; ++i)
        {
            // The lead plays the lead character, and player i plays character i.
            Actor actor = new Actor(i == 0 ? GameState.leadCharacter : i);
            // The lead starts at (88, 140). The players start in a row at x 47, 74, 101 and 128,
            // depth 80.
            actor.position.x = i == 0 ? 88 : 20 + i * 27;
            actor.position.z = i == 0 ? 140 : 80;
            GameState.entities[i] = actor;
            
            //Types 0 to 3 over the players, type 5 over the lead.
            indicators[i] = new RecIndicator(i == 0 ? 5 : i - 1);
        }
        
        sound = new SoundPlayer();
        sound.loopCount = -1;
        // The player is made before play, from the tune in resource 172.
        sound.prefetch(172);
        sound.play(172);
    }
    
    //Runs the actors, effects and indicators.
    final void tick()
    {
        for(int i = 0; i < 5; ++i)
        {
            Actor actor = GameState.entities[i];
            // The actor ticks before its indicator is placed, so the icon follows this tick's
            // position.
            actor.tick();
            
            //Row: free, paired or hit.
            int row = actor.hit ? 2 : actor.paired ? 1 : 0;
            indicators[i].setActive(true);
            // The icon frame changes every 4 ticks and cycles 0 to 3; tick 13 gives frame 3. The
            // icon sits 50 above the actor's screen point.
            indicators[i].setIcon((ticks >> 2) & 3, row, actor.position.x, actor.position.z - actor.position.y - 50);
        }
        
        Effect.tickAll();
        ++ticks;
    }
    
    public final void run()
    {
        while(true)
        {
            tick();
            repaint();
            
            try
            {
                // An interrupt is ignored; this loop never exits.
                Thread.sleep(50);
            }
            catch(InterruptedException ex)
            {
            }
        }
    }
    
    protected final void paint(Graphics g)
    {
        g.setColor(0x306030);
        g.fillRect(0, 0, getWidth(), getHeight());
        
        // Draw order puts actors over the background, effects over actors, and indicators on top.
        for(int i = 0; i < 5; ++i)
        {
            GameState.entities[i].animator.sprite.draw(g);
        }
        
        Effect.drawAll(g);
        
        for(int i = 0; i < 5; ++i)
        {
            indicators[i].draw(g);
        }
    }
    
    //Returns the direction (0 to 7) of a direction key, -1 for other keys.
    private int direction(int key)
    {
        // Keys give only 0, 2, 4 and 6; the diagonals never come from here.
        switch(getGameAction(key))
        {
            case UP:
            return 0;
            
            case RIGHT:
            return 2;
            
            case DOWN:
            return 4;
            
            case LEFT:
            return 6;
        }
        
        return -1;
    }
    
    //Direction keys steer the lead, FIRE switches the revealed icons, # the icon mode.
    protected final void keyPressed(int key)
    {
        int direction = direction(key);
        
        // The key code is checked first, so # never steers, whatever game action the phone gives
        // it.
        if(key == KEY_POUND)
        {
            Settings.mode ^= 1;
        }
        else if(getGameAction(key) == FIRE)
        {
            GameState.revealed = !GameState.revealed;
        }
        else if(direction != -1)
        {
            GameState.entities[0].controller.direction = direction;
        }
    }
    
    protected final void keyReleased(int key)
    {
        // Releasing any direction key halts the lead, even a key other than the one held.
        if(direction(key) != -1)
        {
            GameState.entities[0].controller.halt();
        }
    }
}
