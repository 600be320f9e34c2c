package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class Player {

    // Sprite Data..
    public Sprite sprite;
    public int posX;
    public int posY;

    /**
     * update() only compares targetX with the values below, none of which is a coordinate. -1
     * means no move.
     */
    public int targetX = -1;
    public int leftLimit = 10;
    public int centerPos = 20;
    public int rightPos = 30;

    public GameScene game;


    public Player(GameScene game) {
        this.game = game;
    }
}
