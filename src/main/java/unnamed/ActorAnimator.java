package unnamed;

import java.io.DataInputStream;

import javax.microedition.lcdui.game.Sprite;

/**
 * Drives an actor's sprite and motion from word scripts. Words 0x4000 to 0x4020 are commands, and
 * any other word starts a three-word frame entry: state word, frame index, wait.
 */
public final class ActorAnimator
{
    //Public fields.
    Icon sprite;
    
    //Private fields.
    private Actor actor;
    private Motion motion;
    
    private int scriptIndex;
    private int pc;
    
    int wait;
    int flags;
    private int stateWord;
    int facing;
    int holdIndex;
    boolean mirrored;
    
    private short frameGroup;
    private int groupIndex;
    private int frameIndex;
    private int frameOffset;
    
    int timer;
    
    private static int[] frameCounts = new int[18];
    static int[] xOffsets;
    static int[] yOffsets;
    
    static short[][] scripts = new short[148][];
    
    private static boolean loaded = false;
    private static int[][] frameData = new int[18][];
    
    //Initializes an object of this class.
    public ActorAnimator(Actor a)
    {
        if(actor == null)
        {
            actor = a;
            motion = actor.motion;
        }
        
        // The frame table is static and is loaded once for all instances. It must be loaded before
        // the next lines read frameData[0].
        if(!loaded)
        {
            loadFrameTable();
        }
        
        //Initialize sprite and set to the first frame.
        sprite = new Icon(Resources.defaultImage, null);
        sprite.source.set(frameData[0][4], frameData[0][5], frameData[0][2], frameData[0][3]);
        sprite.anchor = actor.position;

        //Declare values.
        flags = 0;
        // Decodes as group byte 2, so group index 1, with row 2 and not mirrored. If the first
        // frame of the script has the same state word and frame index 0, no sprite update runs.
        stateWord = 0x202;
        facing = 4;
        holdIndex = -1;
        mirrored = false;
        // A masked group always has its low byte cleared, so -1 never matches one and the first
        // group change always loads an image.
        frameGroup = -1;
        groupIndex = 0;
        frameIndex = 0;
        frameOffset = 0; 
        timer = 0;

        //Set first script. 
        setScript(0x10);
    }
    
    //Selects the script with the given index and resets PC and wait timer.
    final void setScript(int index)
    {
        scriptIndex = index;
        pc = 0;
        // A wait of 1 makes the decrement in runScript reach zero, so the new script's first
        // commands run in this same call.
        wait = 1;
        runScript();
    }
    
    //Returns true if flag bit 1 or 2 is set.
    final boolean isActive()
    {
        if((flags & 0x06) != 0)
        {
            return true;
        }
        
        return false;
    }
    
    //Executes the commands (words) in script sequentially.
    final void runScript()
    {
        int oldStateWord = stateWord;
        int oldFrameIndex = frameIndex;
        
        short[] script = scripts[scriptIndex];
        
        // Commands run only on the call where wait reaches zero. After 0x4019 sets wait to -1, the
        // decrement keeps it below zero until setScript is called.
        --wait; //Updates wait timer.
        
        //Runs commands until one of them sets a new wait time.
        while(wait == 0)
        {
            // Every command must advance pc or set a nonzero wait. A script with no frame or wait
            // command (for example, only 0x4005) loops here without end.
            switch(script[pc])
            {
                //Sets the flags; bit 2 is cleared unless the actor is paired.
                case 0x4000:
                ++pc;
                if((script[pc] & 2) != 0 && !actor.paired)
                {
                    // The XOR clears the value-2 bit, which is known to be set here.
                    flags = script[pc++] ^ 2;
                }
                else
                {
                    flags = script[pc++];
                }
                
                // The value-1 bit of the flags selects mirroring.
                if((flags & 1) != 0)
                {
                    mirrored = true;
                }
                else
                {
                    mirrored = false;
                }
                timer = 0;
                break;
                
                //Stops the motion and clears the direction override.
                case 0x4001:
                holdIndex = -1;
                motion.z = 0;
                motion.y = 0;
                motion.x = 0;
                ++pc;
                break;
                
                //Sets all motion components.
                case 0x4002:
                ++pc;
                motion.x = script[pc++];
                motion.y = script[pc++];
                motion.z = script[pc++];
                break;
                
                //Sets the vertical motion.
                case 0x4003:
                ++pc;
                motion.y = script[pc++];
                break;
                
                //Sets the horizontal motion.
                case 0x4004:
                ++pc;
                motion.x = script[pc++];
                motion.z = script[pc++];
                break;
                
                //Restarts the current script.
                case 0x4005:
                pc = 0;
                break;
                
                //Jumps to another script.
                case 0x4006:
                ++pc;
                scriptIndex = script[pc];
                pc = 0;
                // pc is already 0, so the next word is read from the start of the new script.
                script = scripts[scriptIndex];
                break;
                
                //Conditional jump: first word if the condition holds, otherwise the second; -1 means no jump.
                case 0x4007:
                ++pc;
                boolean jumpCondition = false;
                
                // Unknown condition codes leave the condition false, so the second target word is
                // used.
                switch(script[pc++])
                {
                    case 0:
                    if(facing < 4)
                    {
                        jumpCondition = true;
                    }
                    break;
                    
                    case 1:
                    if(actor.area == GameState.currentArea)
                    {
                        jumpCondition = true;
                    }
                    break;
                }
                
                // pc points at the first of the two target words.
                short targetIndex = script[pc + (jumpCondition ? 0 : 1)];
                
                if(targetIndex == -1) 
                {
                    // Skips both target words so execution continues after them.
                    pc += 2;
                }
                else
                {
                    scriptIndex = targetIndex;
                    pc = 0;
                    script = scripts[scriptIndex];
                }
                break;
                
                //Waits until vertical motion and height are down to zero.
                case 0x4008:
                if(motion.y == 0 && actor.position.y <= 0)
                {
                    ++pc;
                }
                else
                {
                    // pc is not advanced, so the same command is checked again on the next call.
                    wait = 1;
                }
                break;
                
                //Waits while the vertical motion is positive.
                case 0x4009:
                if(motion.y > 0)
                {
                    wait = 1;
                }
                else
                {
                    ++pc;
                }
                break;
                
                //Adds an offset to the actor position.
                case 0x400A:
                ++pc;
                actor.position.x += script[pc++];
                actor.position.z += script[pc++];
                break;
                
                //Takes the horizontal motion from the actor's slot.
                case 0x400B:
                ++pc;
                motion.y = 0;

                if(actor.slot == -1)
                {
                    motion.z = 0;
                    motion.x = 0;
                }
                else
                {
                    motion.x = xOffsets[actor.slot];
                    motion.z = yOffsets[actor.slot];
                }
                break;
                
                //Waits until the actor is paired.
                case 0x400C:
                if(actor.paired)
                {
                    ++pc;
                }
                else
                {
                    wait = 1;
                }
                break;
                
                case 0x400D:
                ++pc;
                actor.controller.halt();
                break;
                
                //Three state words, chosen by the pairing and character, followed by frame index and wait time.
                case 0x400E:
                ++pc;
                
                int nr = 0;
                
                if(actor.paired)
                {
                    if(actor.character == GameState.leadCharacter)
                    {
                        nr = 1;
                    }
                    else
                    {
                        nr = 2;
                    }
                }

                // nr picks one of the three words. pc skips all three whatever the choice.
                stateWord = script[pc + nr];
                pc += 3;

                frameIndex = script[pc++];
                wait = script[pc++];
                break;
                
                case 0x400F:
                ++pc;
                if(actor.inactive)
                {
                    GameState.entities[actor.ownerIndex].setState(0);
                    actor.setState(0);
                }
                actor.setState(3);
                break;
                
                //Conditional block: if the condition fails, skips past the next else or end marker.
                case 0x4010:
                ++pc;
                
                boolean successCondition = false;
                
                // On an unknown condition code, pc stays on that code word and the condition is
                // false.
                switch(script[pc])
                {
                    case 0:
                    ++pc;
                    successCondition = actor.hit;
                    break;
                    
                    case 1:
                    ++pc;
                    successCondition = GameState.conditionMet();
                    break;
                }
                
                if(!successCondition)
                {
                    // The block must contain a 0x4011 or 0x4012 marker, or this scan runs past the
                    // end of the script. When the condition holds, the body runs and a later
                    // 0x4011 skips the else part.
                    while(script[pc] != 0x4011 && script[pc] != 0x4012)
                    {
                        ++pc;
                    }

                    // Steps past the else marker so the else body runs, or past the end marker.
                    ++pc;
                }
                break;
                
                //Else marker: skips to the end marker.
                case 0x4011:
                // Stops on the end marker. The next iteration handles it by advancing pc.
                while(script[pc] != 0x4012){++pc;}
                break;
                
                //End marker.
                case 0x4012:
                ++pc;
                break;
                
                //Sets the timer.
                case 0x4013:
                timer = script[pc + 1];
                pc += 2;
                break;
                
                case 0x4014:
                ++pc;
                break;
                
                case 0x4015:
                ++pc;
                Effect.spawn(actor);
                break;
                
                //Slows the horizontal motion to 3/4 past the depth limit in game type 3.
                case 0x4016:
                ++pc;
                if((actor.position.z > Settings.zLimit) && GameState.gameType == 3 && GameState.subType == 0)
                {
                    // Example: 100 becomes 75. The arithmetic shift rounds negative values down,
                    // so -10 becomes -8.
                    motion.x = motion.x * 3 >> 2;
                    motion.z = motion.z * 3 >> 2;
                }
                break;
                
                //Sets the vertical motion from the distance and the horizontal speed.
                case 0x4017:
                ++pc;
                // Division binds tighter than the shift, so the ratio is halved. Example: roots 40
                // and 4 give 10 >> 1 = 5, and motion.y becomes 72 / 5 >> 1 = 7.
                int shift = Tables.sqrt(actor.distanceSquared()) / Tables.sqrt(motion.x * motion.x + motion.z * motion.z) >> 1;
                
                if(shift != 0)
                {
                    motion.y = 72 / shift >> 1;
                }
                else
                {
                    motion.y = 0;
                }
                break;
                
                //Moves in a direction at a speed; direction -1 falls back to the override, then to the facing.
                case 0x4018:
                if(!actor.inactive)
                {
                    // direction is read at pc+1 and speed at pc+2. The else branch skips the same
                    // three words.
                    int direction = script[++pc];
                    short speed = script[++pc];
                    
                    if(direction == -1)
                    {
                        direction = holdIndex;
                    }
                    if(direction == -1)
                    {
                        direction = facing;
                    }
                    
                    // The shift divides the table value times the speed by 256.
                    motion.x = Tables.dirX[direction] * speed >> 8;
                    motion.z = Tables.dirZ[direction] * speed >> 8; 
                    
                    ++pc;
                }    
                else
                {
                    pc += 3;
                }
                break;
                
                //Stops the script.
                case 0x4019:
                wait = -1;
                break;
                
                case 0x4020:
                ++pc;
                break;
                
                //Frame: state word, frame index and wait time.
                default:
                stateWord = script[pc++];
                frameIndex = script[pc++];
                wait = script[pc++];
               
                if(GameState.speedScaled) 
                {
                    // This is an integer ratio: 50 percent doubles the wait, while any value above
                    // 100 gives a wait of 0, so the next word runs at once. speedPercent must not
                    // be 0.
                    wait *= 100 / GameState.speedPercent;
                }    
                
                //Quadruples the wait time while a paired actor in phase 2 moves.
                if(actor.paired && !mirrored && actor.phase == 2 && (motion.x != 0 || motion.z != 0))
                {
                    wait <<= 2;
                }
                break;
            }
        }
        
        //Updates sprite if state or frame changed.
        if(stateWord != oldStateWord || frameIndex != oldFrameIndex)
        {
            // Example: 0x0385 gives group byte 3 (group index 2), mirrored, and row 5.
            short newFrameGroup = (short)(stateWord & 0xFF00);
            short newFrameOffset = (short)(stateWord & 0x7F);
            boolean newMirrored = (stateWord & 0x80) != 0;

            //If the frame group changed loads the new image.
            if(frameGroup != newFrameGroup)
            {
                // The group byte must be at least 1, or the index becomes -1.
                groupIndex = ((stateWord >> 8) & 0xFF) - 1;
                sprite.setImage(FrameSet.get(groupIndex, actor.character));
            }
            
            //Calculates the index of the current frame (6 words per frame).
            frameGroup = newFrameGroup;
            // Example: row 2, 4 frames per row, frame 1 gives (2 * 4 + 1) * 6 = 54.
            frameOffset = (newFrameOffset * frameCounts[groupIndex] * 6) + (frameIndex * 6);

            //Sets image crop rectangle according to the frame words.
            sprite.source.set(frameData[groupIndex][frameOffset], frameData[groupIndex][frameOffset + 1], frameData[groupIndex][frameOffset + 2], frameData[groupIndex][frameOffset + 3]);
            
            //Updates sprite offset and mirrored flag.
            sprite.transform = newMirrored ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
            sprite.offset.x = frameData[groupIndex][frameOffset + 4];
            sprite.offset.y = frameData[groupIndex][frameOffset + 5];
        }
    }
    
    //Loads frame data from resource 169.
    private static void loadFrameTable()
    {
        DataInputStream reader = null; 
        
        try
        {
            reader = Resources.openStream(169);

            for(int i = 0; i < 18; ++i)
            {
                // Groups with id -1 have no data in the stream and keep a null frame table.
                if(FrameSet.ids[i] != -1)
                {
                    // Each entry is a length, a frame count, and that many values, all unsigned
                    // bytes, so every frame value lies in 0..255.
                    frameData[i] = new int[reader.readUnsignedShort()];
                    frameCounts[i] = reader.readUnsignedByte();

                    for(int i2 = 0; i2 < frameData[i].length; ++i2)
                    {
                        frameData[i][i2] = reader.readUnsignedByte();
                    }
                }
            }

            reader.close();
        }
        catch(Exception ex)
        {
            
        }
        
        // Set even when reading failed, so the table is never read again.
        loaded = true;
    }
}
