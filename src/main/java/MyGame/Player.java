package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class Player {

    // Sprite Data..
    public Sprite sprite;
    public int posX;
    public int posY;

    /**
     * update() compares direction with the values below, none of which is a coordinate. -1
     * means no move.
     */
    public int direction = -1;
    public int moveLeft = 10;
    public int moveRight = 20;
    public int stop = 30;

    public GameScene game;


    public Player(GameScene game) {
        this.game = game;
    }
}
