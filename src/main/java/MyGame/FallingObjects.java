/*
 * Drives five falling coins and one falling pickup over the game scene. loadSprites must run
 * first, since reset, paint and update all read the sprites it builds; reset then stacks the coins
 * above the screen and drops the pickup from the top centre. Each update moves every coin down by
 * its own step and the pickup by fallSpeed, while pickupRoll, a draw from
 * GameUtil.randomInRange(0, 10), decides in paint whether the pickup shows as shield or fuel.
 * While shieldActive is set the pickup stops falling and a cover sprite follows the player until a
 * tick count runs out.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class FallingObjects {

	private GameScene game;
	/**
	 * In each item, waitTicks counts ticks spent below the screen.
	 */
	public EntitySprite[] items;
	public Sprite fuelSprite;
	public Sprite shieldSprite;
	private Sprite coverSprite;
	public boolean shieldActive;
	/**
	 * Re-rolled on reset, when the pickup passes the bottom edge, and when a shield expires; paint
	 * draws something only for 3 and 5.
	 */
	private int pickupRoll;
	/**
	 * Where the cover is drawn: the player's position, raised by a quarter of the shield height.
	 */
	private int targetX;
	private int targetY;
	private int posX;
	private int posY;
	private int fallSpeed;
	/**
	 * Ticks the shield has been active; cleared when it expires.
	 */
	private int timer;

	public FallingObjects(GameScene gameRef) {
		this.game = gameRef;
		this.items = new EntitySprite[5];
		for (int i = 0; i < this.items.length; i++) {
			items[i] = new EntitySprite(game);
		}
	}

	public final void loadSprites() {
		try {
			fuelSprite = new Sprite(game.assets.fuel,
					game.assets.fuel.getWidth(), game.assets.fuel.getHeight());
			shieldSprite = new Sprite(game.assets.shield, game.assets.shield
					.getWidth(), game.assets.shield.getHeight());
			coverSprite = new Sprite(game.assets.cover,
					game.assets.cover.getHeight(), game.assets.cover.getHeight());
			for (int i = 0; i < items.length; i++) {
				EntitySprite entity = items[i];
				// Each coin has its own try, so one failed coin sprite leaves only that slot null;
				// the outer catch swallows any other failure.
				try {
					entity.sprite = new Sprite(entity.owner.assets.coin,
							entity.owner.assets.coin.getWidth() / ImageAssets.coinFrameCols,
							entity.owner.assets.coin.getHeight());
				} catch (Exception ex) {
				}
			}

		} catch (Exception ex) {
		}
	}

	public final void reset() {
		pickupRoll = GameUtil.randomInRange(0, 10);
		// Coins start one sprite height apart above the top edge: with a 16-pixel coin, y is -16,
		// -32, -48, -64 and -80.
		int yShift = -items[0].sprite.getHeight();
		for (int i = 0; i < items.length; i++) {
			items[i].x = GameUtil.screenWidth / 2;
			items[i].y = yShift;
			items[i].step = 5;
			items[i].waitTicks = 0;
			yShift -= items[0].sprite.getHeight();
		}
		targetX = game.player.posX;
		targetY = game.player.posY - (shieldSprite.getHeight() / 4);
		posX = GameUtil.screenWidth / 2;
		posY = -shieldSprite.getHeight();
		fallSpeed = 10;
		timer = 0;
	}

	public final void paint(Graphics g) {
		for (int i = 0; i < items.length; i++) {
			EntitySprite entity = items[i];
			entity.sprite.setPosition(entity.x, entity.y);
			entity.sprite.paint(g);
		}
		// A roll of 3 shows the falling shield, or the cover on the player while the shield is active.
		// A roll of 5 shows fuel only when fuel is at most a quarter of the screen height.
		if (pickupRoll == 0x03) {
			if (shieldActive) {
				this.coverSprite.setPosition(targetX, targetY);
				this.coverSprite.paint(g);
			} else {
				shieldSprite.setPosition(posX, posY);
				shieldSprite.paint(g);
			}
		} else if ((pickupRoll == 0x05) && (FuelHud.fuel <= (GameUtil.screenHeight / 4))) {
			fuelSprite.setPosition(posX, posY);
			fuelSprite.paint(g);
		}
	}

	public final void update() {
		if (shieldActive) {
			targetX = game.player.posX;
			targetY = game.player.posY - (shieldSprite.getHeight() / 4);
			timer++;
			// The shield lasts about three seconds. With frameDelay 70, 3000/70 = 42, so it
			// ends on tick 43.
			if (timer > (3000 / GameUtil.frameDelay)) {
				timer = 0;
				shieldActive = false;
				pickupRoll = GameUtil.randomInRange(0, 10);
			}
		} else if (!shieldActive) {
			if (posY < GameUtil.screenHeight) {
				posY += fallSpeed;
			} else {
				pickupRoll = GameUtil.randomInRange(0, 10);
				respawn();
			}
		}
		for (int i = 0; i < items.length; i++) {
			EntitySprite entity;
			entity = items[i];
			if (entity.y < GameUtil.screenHeight) {
				entity.y += entity.step;
			} else {
				entity.waitTicks++;
				if (entity.waitTicks > (3000 / GameUtil.frameDelay)) {
					entity.waitTicks = 0;
					entity.x = GameUtil.randomInRange(entity.owner.background.pressedImage
							.getWidth(), GameUtil.screenWidth - (3 * entity.owner.background.pressedImage
							.getWidth()));
					entity.y = -entity.sprite.getHeight();
					entity.sprite.setVisible(true);
					entity.step = GameUtil.randomInRange(1, 10);
				}
			}
		}
	}

	public final void respawn() {
		// x is drawn between one and screenWidth minus three widths of the background's pressed
		// image, the same range coins use.
		posY = -shieldSprite.getHeight();
		posX = (GameUtil.randomInRange(game.background.pressedImage.getWidth(), GameUtil.screenWidth - (3 * game.background.pressedImage
				.getWidth())));
		fuelSprite.setVisible(true);

	}

}
