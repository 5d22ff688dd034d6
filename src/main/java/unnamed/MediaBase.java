/*
 * Base for sound players: prefetch reads a numbered resource byte by byte into memory and hands
 * the bytes to the subclass's createPlayer, keeping the result in media; play, stop and isPlaying
 * are left to the subclass.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

public abstract class MediaBase
{
    boolean wavSupported = false;
    
    //Player of the prefetched sound.
    Object media;
    
    //Sound playing, -1 = none.
    int currentId = -1;
    int loopCount = 1;
    int volume = 100;
    
    final Object getMedia()
    {
        return media;
    }
    
    //Returns the volume, 0 to 100.
    final int getVolume()
    {
        return volume;
    }
    
    //Makes the player of the sound from its resource.
    public void prefetch(int id)
    {
        try
        {
            DataInputStream reader = Resources.openStream(id);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            
            for(int b = reader.read(); b != -1; b = reader.read())
            {
                data.write(b);
            }
            
            reader.close();
            media = createPlayer(data.toByteArray());
        }
        catch(Exception ex)
        {
            // A missing resource, a read error or a failing createPlayer all end here with media
            // null, so callers get no player instead of an exception.
            media = null;
        }
    }
    
    protected abstract Object createPlayer(byte[] data);
    
    protected abstract void play(int id);
    
    protected abstract void stop(int delay);
    
    protected abstract boolean isPlaying();
}
