/*
 * Drives a real GameScreen through its key handlers and tick without its run loop, checking that
 * holding right runs the lead, releasing stops it, and that FIRE and # flip their switches.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameScreenTest
{
    @Test
    public void leadRunsWhileDirectionHeldAndKeysSwitchIcons() throws Exception
    {
        Phone.start();
        GameScreen screen = new GameScreen();
        Actor lead = GameState.entities[0];
        int x = lead.position.x;
        
        // Two ticks at 2 pixels a tick give x + 4.
        screen.keyPressed(screen.getKeyCode(Canvas.RIGHT));
        screen.tick();
        screen.tick();
        assertEquals(1, lead.state);
        assertEquals(x + 4, lead.position.x);
        assertEquals(40, lead.animator.sprite.source.x);
        
        screen.keyReleased(screen.getKeyCode(Canvas.RIGHT));
        screen.tick();
        assertEquals(0, lead.state);
        assertEquals(0, lead.motion.x);
        assertEquals(x + 4, lead.position.x);
        
        boolean revealed = GameState.revealed;
        int mode = Settings.mode;
        screen.keyPressed(screen.getKeyCode(Canvas.FIRE));
        screen.keyPressed(Canvas.KEY_POUND);
        assertEquals(!revealed, GameState.revealed);
        assertEquals(mode ^ 1, Settings.mode);
        // Both switches are static, so they are put back for other tests.
        GameState.revealed = revealed;
        Settings.mode = mode;
    }
}
