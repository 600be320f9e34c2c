package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class SpriteSet {

	public SpriteSet(GameScene gameRef) {
		int[] sequence = { 0, 0, 1, 1, 2, 2 };
		gameData = gameRef;
	}

	public Sprite[] sprites = new Sprite[4];
	public int activeIndex = -1;
	public int frameOffset;
	public int frameIndex;
	public int columns;
	public int rows;
	public int spriteWidth;
	public int spriteHeight;
	public int gapOne = 20;
	public int gapTwo = 30;
	public int gapThree = 40;

	public GameScene gameData;

	/**
	 * Frame size is the image width divided by enemyScale and the height divided by themeId. Any
	 * exception ends the loop and leaves later slots null.
	 */
	public final void loadSprites() {
		try {
			for (int index = 0; index < gameData.controls.enemies.length; index++) {
				sprites[index] = new Sprite(gameData.controls.enemies[index],
						gameData.controls.enemies[index].getWidth() / ImageAssets.enemyScale, gameData.controls.enemies[index]
								.getHeight() / ImageAssets.themeId);

			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Puts the enemy just above the top edge at x, idle, falling by step per frame and drawn with
	 * the given variant, as update() does when it respawns one.
	 */
	public final void reset(int x, int step, int variant) {
		frameIndex = x;
		columns = -sprites[0].getHeight();
		rows = step;
		spriteWidth = variant;
		frameOffset = 0;
		activeIndex = gapThree;
	}
}
