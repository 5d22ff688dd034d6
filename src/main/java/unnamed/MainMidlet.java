/*
 * Entry point that, on the first start only, loads the data and builds the game screen with its
 * loop thread; each later start just shows that screen again.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class MainMidlet extends MIDlet
{
    static MainMidlet instance;
    
    private GameScreen screen;
    
    //Loads the data once, shows the game screen and starts its loop.
    protected final void startApp()
    {
        // Resuming after a pause skips this block, so only one loop thread ever runs.
        if(screen == null)
        {
            instance = this;
            Resources.load();
            screen = new GameScreen();
            new Thread(screen).start();
        }
        
        Display.getDisplay(this).setCurrent(screen);
    }
    
    protected final void pauseApp()
    {
    }
    
    protected final void destroyApp(boolean unconditional)
    {
    }
}
