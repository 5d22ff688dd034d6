/*
 * Tests actor scripts by storing hand-written word arrays into ActorAnimator.scripts, starting
 * them on one actor with setScript and reading back motion, flags, wait or the sprite's cut to see
 * which branch ran. setUp brings up the emulator and the shipped data once, then makes this actor
 * the only entity.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.Test;

public class ActorAnimatorTest
{
    private Actor actor;
    
    @Before
    public void setUp() throws Exception
    {
        Phone.start();
        actor = new Actor(1);
        // GameState.conditionMet and owner lookups search entities, so each test starts with this
        // one-element array.
        GameState.entities = new Actor[] {actor};
    }
    
    //Starts a test script; words 0x0100, n, wait show frame n of the stand sequence.
    private void run(int index, int[] words)
    {
        // The table is static and shared, so test scripts take slots 0x30 to 0x32; the assertions
        // made right after run rely on setScript acting on the script's opening words at once.
        ActorAnimator.scripts[index] = new short[words.length];
        
        for(int i = 0; i < words.length; ++i)
        {
            ActorAnimator.scripts[index][i] = (short)words[i];
        }
        
        actor.animator.setScript(index);
    }
    
    @Test
    public void shippedScriptsCutTheSpriteFromTheFrameTable()
    {
        Icon sprite = actor.animator.sprite;
        // A 20 by 32 cut offset by (10, 32) puts the actor's position at the bottom centre of the
        // frame.
        assertSame(FrameSet.get(0, 1), sprite.image);
        assertEquals(0, sprite.source.x);
        assertEquals(20, sprite.source.w);
        assertEquals(32, sprite.source.h);
        assertEquals(10, sprite.offset.x);
        assertEquals(32, sprite.offset.y);
        
        //The first script sees the initial facing 4: standing mirrored.
        assertEquals(Sprite.TRANS_MIRROR, sprite.transform);
        
        for(int i = 0; i < 10; ++i)
        {
            actor.tick();
        }
        assertEquals(20, sprite.source.x);
        
        //Held left: the run script, mirrored.
        actor.controller.direction = 6;
        // One tick already moves x from 0 to -2, because Actor.tick runs the controller and the
        // script before adding the motion.
        actor.tick();
        assertEquals(40, sprite.source.x);
        assertEquals(Sprite.TRANS_MIRROR, sprite.transform);
        assertEquals(-2, actor.position.x);
        
        actor.controller.halt();
        actor.tick();
        assertEquals(0, sprite.source.x);
        assertEquals(Sprite.TRANS_MIRROR, sprite.transform);
        assertEquals(-2, actor.position.x);
    }
    
    @Test
    public void conditionalJumpTakesFirstWordIfConditionHoldsElseSecond()
    {
        // Each target script leaves its own motion.x (1 for 0x31, 2 for 0x32), so the reading
        // shows which branch ran.
        run(0x31, new int[] {0x4002, 1, 0, 0, 0x0100, 0, 50});
        run(0x32, new int[] {0x4002, 2, 0, 0, 0x0100, 0, 50});
        
        actor.animator.facing = 2;
        run(0x30, new int[] {0x4007, 0, 0x31, 0x32});
        assertEquals(1, actor.motion.x);
        
        actor.animator.facing = 6;
        run(0x30, new int[] {0x4007, 0, 0x31, 0x32});
        assertEquals(2, actor.motion.x);
        
        actor.animator.facing = 2;
        // With -1 as the first target the words after the jump run instead and give 3.
        run(0x30, new int[] {0x4007, 0, -1, 0x32, 0x4002, 3, 0, 0, 0x0100, 0, 50});
        assertEquals(3, actor.motion.x);
    }
    
    @Test
    public void conditionalBlockRunsItsBodyOrItsElse()
    {
        int[] block = {0x4010, 0, 0x4002, 1, 0, 0, 0x4011, 0x4002, 2, 0, 0, 0x4012, 0x0100, 0, 50};
        
        actor.hit = true;
        run(0x30, block);
        assertEquals(1, actor.motion.x);
        
        actor.hit = false;
        run(0x30, block);
        assertEquals(2, actor.motion.x);
        
        //Condition 1: the lead is past the depth limit.
        block[1] = 1;
        GameState.leadCharacter = 1;
        actor.position.z = Settings.zLimit + 1;
        run(0x30, block);
        assertEquals(1, actor.motion.x);
        
        // Exactly at zLimit does not count, since conditionMet uses a strict greater-than.
        actor.position.z = Settings.zLimit;
        run(0x30, block);
        assertEquals(2, actor.motion.x);
        GameState.leadCharacter = 0;
    }
    
    @Test
    public void waitsHoldTheScriptUntilLandedOrPaired()
    {
        run(0x30, new int[] {0x4003, 3, 0x0100, 0, 1, 0x4009, 0x4004, 5, 0, 0x4008, 0x4002, 7, 0, 0, 0x400C, 0x4002, 9, 0, 0, 0x0100, 0, 50});
        
        actor.tick();
        assertEquals(0, actor.motion.x);
        assertTrue(actor.position.y > 0);
        
        // Capped at 20 ticks so a script that never lands fails the assertions instead of looping
        // forever.
        for(int i = 0; i < 20 && actor.motion.x != 7; ++i)
        {
            actor.tick();
        }
        assertEquals(0, actor.position.y);
        assertEquals(0, actor.motion.y);
        assertEquals(7, actor.motion.x);
        
        actor.tick();
        assertEquals(7, actor.motion.x);
        
        actor.paired = true;
        actor.tick();
        assertEquals(9, actor.motion.x);
    }
    
    @Test
    public void pairingPicksFlagsAndStateWords()
    {
        // One script under three cases, unpaired, paired with this actor as lead, and paired under
        // another lead, gives frames at x 20, 60 and 100.
        int[] script = {0x4000, 3, 0x400E, 0x0100, 0x0101, 0x0102, 1, 50};
        
        run(0x30, script);
        assertEquals(1, actor.animator.flags);
        assertTrue(actor.animator.mirrored);
        assertEquals(20, actor.animator.sprite.source.x);
        
        actor.paired = true;
        GameState.leadCharacter = 1;
        run(0x30, script);
        assertEquals(3, actor.animator.flags);
        assertEquals(60, actor.animator.sprite.source.x);
        
        GameState.leadCharacter = 0;
        run(0x30, script);
        assertEquals(100, actor.animator.sprite.source.x);
    }
    
    @Test
    public void releaseFreesHeldActorAndOwnerThenSendsItToState3()
    {
        Actor owner = new Actor(2);
        owner.state = 1;
        GameState.entities = new Actor[] {actor, owner};
        actor.ownerIndex = 1;
        actor.inactive = true;
        // Taken first because Effect.effects is static and other tests may already have added to
        // it.
        int effects = Effect.effects.size();
        
        run(0x30, new int[] {0x400F});
        assertFalse(actor.inactive);
        assertEquals(0, owner.state);
        assertEquals(3, actor.state);
        assertEquals(effects + 1, Effect.effects.size());
        assertEquals(6, actor.motion.y);
    }
    
    @Test
    public void speedScalingAndPairedMotionStretchTheWait()
    {
        // A wait of 3 at 50 percent becomes 3 * 100 / 50 = 6.
        GameState.speedScaled = true;
        GameState.speedPercent = 50;
        run(0x30, new int[] {0x0100, 0, 3});
        assertEquals(6, actor.animator.wait);
        GameState.speedScaled = false;
        GameState.speedPercent = 100;
        
        // Paired at phase 2, the same wait of 3 reads 12.
        actor.paired = true;
        actor.phase = 2;
        run(0x30, new int[] {0x4004, 1, 0, 0x0100, 0, 3});
        assertEquals(12, actor.animator.wait);
    }
}
