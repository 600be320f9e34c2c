package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class FallingItem
{
    public Sprite sprite;
    public int posX, posY;
    public int roll;
    public int step;
    public GameScene scene;

    public FallingItem(GameScene scene)
    {
    	this.scene = scene;
    }

    /**
     * Respawns only while posY is at most half a sprite below the screen. It restarts one sprite
     * height above the top at a random x.
     */
    public final void respawn()
    {
        if (posY <= GameUtil.screenHeight + sprite.getHeight() / 2)
        {
            posY = -sprite.getHeight();
            posX = GameUtil.randomInRange(sprite.getWidth() / 2, GameUtil.screenWidth - sprite.getWidth());
            sprite.setVisible(true);
            step = GameUtil.randomInRange(1, 20);
        }
    }

    /**
     * Puts the star just above the top at x, visible. It starts falling by step per frame once
     * roll is 10.
     */
    public final void reset(int x, int roll, int step)
    {
        posX = x;
        posY = -sprite.getHeight();
        this.roll = roll;
        this.step = step;
        sprite.setVisible(true);
    }
}
