package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class SpriteSet {

	public SpriteSet(GameScene gameRef) {
		scene = gameRef;
	}

	public Sprite[] sprites = new Sprite[4];
	public int move = -1;
	public int frameOffset;
	public int x;
	public int y;
	public int step;
	public int variant;
	public int roll;
	public int moveLeft = 20;
	public int moveRight = 30;
	public int idle = 40;

	public GameScene scene;

	/**
	 * Frame size is the image width divided by frameCols and the height divided by frameRows. Any
	 * exception ends the loop and leaves later slots null.
	 */
	public final void loadSprites() {
		try {
			for (int index = 0; index < scene.assets.enemies.length; index++) {
				sprites[index] = new Sprite(scene.assets.enemies[index],
						scene.assets.enemies[index].getWidth() / ImageAssets.frameCols, scene.assets.enemies[index]
								.getHeight() / ImageAssets.frameRows);

			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Puts the enemy just above the top edge at x, idle, falling by step per frame and drawn with
	 * the given variant, as update() does when it respawns one.
	 */
	public final void reset(int x, int step, int variant) {
		this.x = x;
		y = -sprites[0].getHeight();
		this.step = step;
		this.variant = variant;
		frameOffset = 0;
		move = idle;
	}
}
