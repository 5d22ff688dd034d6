package unnamed;

import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays sounds through MMAPI players built from raw byte data.
 */
public final class SoundPlayer extends MediaBase
{
    //Constructor: Checks whether the "audio/x-wav" content type is supported.
    SoundPlayer()
    {
        String[] formats = Manager.getSupportedContentTypes(null);
        
        for(int i = 0; i < formats.length; ++i)
        {
            if(formats[i].equals("audio/x-wav"))
            {
                wavSupported = true;
                break;
            }
        }
    }

    //Creates player by checking the sound format from the 1st array byte. Returns player object.
    protected final Object createPlayer(byte[] data)
    {
        String type = null;
        
        //Set format depending on the first byte of the data.
        switch(data[0])
        {
            case 'M':
            type = "audio/midi";
            break;
            
            case 'R':
            if(wavSupported)
            {
                type = "audio/x-wav";
            }
            else
            {
                type = "audio/wav";
            }
            break;
            
            case '#':
            type = "audio/amr";
            break;
        }
        
        //If unknown format return null.
        if(type == null)
        {
            // Unknown formats yield no player.
            return null;
        }
        
        Player player = null;

        try
        {
            ByteArrayInputStream buffer = new ByteArrayInputStream(data);
            player = Manager.createPlayer(buffer, type);
            buffer.close();
        }
        catch(Exception ex)
        {
        }

        // Null when player creation failed.
        return player;
    }

    //Device prefetchs for reduced playback time lag.
    public final void prefetch(int id)
    {
        super.prefetch(id);

        try
        {
            Player player = (Player)getMedia();
            // The player must be realized before prefetch. A failed prefetch is caught separately,
            // so the realized player is kept.
            player.realize();

            try
            {
                player.prefetch();
            }
            catch(Exception ex)
            {

            }
        }
        catch(Exception ex)
        {
            
        }
    }
    
    //Starts sound playback. Sets the volume.
    protected final void play(int id)
    {
        Player player;

        if((player = (Player)getMedia()) == null)
        {
            return;
        }

        try
        {
            // The loop count must be set before start, since a started player rejects it.
            player.setLoopCount(loopCount);
            player.setMediaTime(0L);
        }
        catch(Exception ex)
        {
            
        }

        try
        {
            player.start();
            ((VolumeControl)player.getControl("VolumeControl")).setLevel(getVolume());
            // Set only when both start and the volume call succeed.
            currentId = id;
        }
        catch(Exception ex)
        {
            
        }
    }

    //Stops sound playback, then deallocates and destroys the player.
    protected final void stop(int delay)
    {
        // currentId of -1 means nothing is playing.
        if(currentId == -1)
        {
            return;
        }

        Player player;

        if((player = (Player)getMedia()) == null)
        {
            return;
        }

        try
        {
            if(player.getState() == Player.STARTED)
            {
                player.stop();
            }

            // A stopped player is in the PREFETCHED state, so it is deallocated before close.
            if(player.getState() == Player.PREFETCHED)
            {
                player.deallocate();
            }
            player.close();
            media = null;
        }
        catch(Exception ex)
        {
            // On failure currentId is kept, so a later stop tries again.
            return;
        }
        
        currentId = -1;
    }   
    
    public final void vibrate(int time)
    {
        Display.getDisplay(MainMidlet.instance).vibrate(200);
    }
    
    //Returns playing status to know if player object is allocated and being currently used.
    protected final boolean isPlaying()
    {
        if(currentId == -1)
        {
            return false;
        }

        // Relies on media being non-null whenever currentId is set. stop clears both together.
        if(((Player)getMedia()).getState() == Player.STARTED)
        {
            return true;
        }

        return false;
    }
}
