package MyGame;

import javax.microedition.lcdui.game.Sprite;

/**
 * Position, animation frame and state for one sprite in a scene.
 */
public final class EntitySprite
{

    public Sprite sprite;
    public int posX;
    public int posY;
    public int frame;
    public int state;
    public GameScene owner;

    public EntitySprite(GameScene gameScene)
    {
        owner = gameScene;
    }
}
