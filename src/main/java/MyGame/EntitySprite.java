package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * Position, fall step and wait count for one falling item in a scene.
 */
public final class EntitySprite
{

    public Sprite sprite;
    public int y;
    public int step;
    public int x;
    public int waitTicks;
    public GameScene owner;

    public EntitySprite(GameScene gameScene)
    {
        owner = gameScene;
    }
}
