/*
 * Plays the tune in resource 172 and checks that stop clears the player; also checks that unknown
 * bytes and a non-sound resource give no player, so play leaves currentId at -1.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SoundPlayerTest
{
    @Test
    public void playsTheTuneAndStopsIt()
    {
        SoundPlayer player = new SoundPlayer();
        player.prefetch(172);
        player.play(172);
        assertTrue(player.isPlaying());
        
        player.stop(0);
        assertFalse(player.isPlaying());
        assertNull(player.media);
    }
    
    @Test
    public void unknownFirstByteGivesNoPlayer()
    {
        SoundPlayer player = new SoundPlayer();
        // A first byte of 'X' matches no sound format.
        assertNull(player.createPlayer(new byte[] {'X', 0}));
        
        //Resource 170 is game data, not a sound.
        player.prefetch(170);
        assertNull(player.media);
        player.play(170);
        assertEquals(-1, player.currentId);
        player.stop(0);
        assertFalse(player.isPlaying());
    }
}
