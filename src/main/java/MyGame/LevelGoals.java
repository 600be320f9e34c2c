/*
 * Tracks the current level's score, star and bonus counters in static fields and compares them
 * with that level's row of LEVEL_GOALS. When checkGoals finds every threshold met it raises
 * showDialog, and paintHud then draws the level-up image. A tap on that image, or advanceLevel,
 * unlocks the next level, resets the counters and respawns the scene's coins if the new level
 * needs stars.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;

public final class LevelGoals
{
    // per level: [score, starsCollected, bonus] thresholds checked by checkGoals
    public boolean showDialog=false;
    public static int[][] LEVEL_GOALS =
        {
            {   30, 0,     25   }, // Level 1
            {   40, 0,    30   }, // Level 2
            {   50, 1,    45   }, // Level 3
            {   60, 1,   65   }, // Level 4
            {   70, 1,   80   }, // Level 5
            {   80, 2,   95   }, // Level 6
            {   90, 3,  110   }, // Level 7
            {   100, 3,  125   }, // Level 8
            {   110, 3,  130   }, // Level 9
            {   120, 3,  145   }, // Level 10
            {   130, 3,  160   }, // Level 11
            {   140, 3,  175   }, // Level 12
        };

    public static int score, starsCollected;
    public static int bonus;
    
    private GameScene scene;

    public LevelGoals(GameScene gameScene)
    {
    	scene = gameScene;
    }
    
    public final void resetCounters()
    {
        score = 0;
        // starsCollected starts at the level's own star threshold, so the star test in checkGoals
        // passes from the reset on, for as long as the count does not drop.
        starsCollected = LEVEL_GOALS[LevelLocks.currentLevel][1];
        bonus=0;
        showDialog = false;
    }

    protected final void paintHud(Graphics g)
    {
        g.setFont(GameUtil.hudFont);
        g.setColor(GameUtil.redColor);
        // The icon is bottom-anchored at 1.5 icon heights, so it spans 0.5 to 1.5 heights down;
        // the X and the score are lifted by half a coin height.
        g.drawImage(scene.timeIcon, GameUtil.screenWidth /2 + scene.timeIcon.getWidth(), 3*scene.timeIcon.getHeight()/2, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString("X", GameUtil.screenWidth/2 + 2*scene.timeIcon.getWidth(), 3*scene.timeIcon.getHeight()/2 - scene.assets.coin.getHeight()/2, 0);
        GameUtil.drawNumber("" + score, g, GameUtil.screenWidth / 2 + 3*scene.timeIcon.getWidth(), 3*scene.timeIcon.getHeight()/2 - scene.assets.coin.getHeight()/2 );

        
        if (showDialog)
            g.drawImage(scene.levelUpImage, GameUtil.screenWidth / 2-scene.levelUpImage.getWidth()/2, GameUtil.screenHeight / 2-scene.levelUpImage.getHeight()/2, 0);
    }

    protected final void handlePointer(int x, int y)
    {
        if (showDialog)
        {
            // The hit test is strict, so a tap exactly on the edge of the centred image does
            // nothing.
            if (x > GameUtil.screenWidth / 2-scene.levelUpImage.getWidth()/2 &&
                x < GameUtil.screenWidth / 2+scene.levelUpImage.getWidth()/2 &&
                y > GameUtil.screenHeight / 2-scene.levelUpImage.getHeight()/2 &&
                y < GameUtil.screenHeight / 2+scene.levelUpImage.getHeight()/2)
            {
                // Go to next level!
            	LevelLocks.unlockNextLevel(LevelLocks.currentLevel);
                // resetCounters and the star check both read LevelLocks.currentLevel after
                // unlockNextLevel has run.
                resetCounters();
                if( LEVEL_GOALS[LevelLocks.currentLevel][1] != 0) {
                	for (int i = 0; i < scene.coins.length; i++) {
            			scene.coins[i].respawn();
            		}
                }
            }
        }
    }

    /**
     * Performs the same step as a tap on the dialog, without the hit test, and does nothing unless
     * showDialog is set.
     */
    protected final void advanceLevel()
    {
        if (showDialog)
        {
        	LevelLocks.unlockNextLevel(LevelLocks.currentLevel);
            resetCounters();
            System.out.println(" " + LevelLocks.currentLevel );
            if( LEVEL_GOALS[LevelLocks.currentLevel][1] != 0) {
            	for (int i = 0; i < scene.coins.length; i++) {
        			scene.coins[i].respawn();
        		}
            }
        }
    }

    protected final void checkGoals()
    {
        // All three thresholds must hold; for example, level index 2 needs a score of 50, at least
        // 1 star and a bonus of 45. showDialog is cleared only by resetCounters.
        if (score >= LEVEL_GOALS[LevelLocks.currentLevel][0] &&
                starsCollected >= LEVEL_GOALS[LevelLocks.currentLevel][1] &&
                bonus >= LEVEL_GOALS[LevelLocks.currentLevel][2])
        {
            showDialog = true;
        }
    }
}
