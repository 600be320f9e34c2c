/*
 * Shows the chosen level's mission before play and lets the player start it or open an ad.
 * loadImages scales the images to the screen, paint lays out the title, goal lines, buttons and
 * two ad strips, and handleKey moves selectedEntry or acts on it. releaseImages drops the images,
 * so loadImages must run again before the next paint.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdBanner;

// Mission screen: loads the mission, start and back images and tracks the selected entry.
public final class LevelSelectScreen {

	public int spacingX;
	public midMain midlet;
	/**
	 * Clamped to 0..2 by selectPrevious and selectNext, without wrapping.
	 */
	public int selectedEntry;
	public int levelCount;
	public Image startImage;
	public Image missionImage;
	/**
	 * The start button's top-left corner, set by MainCanvas.setState.
	 */
	public int x;
	public int y;


	public LevelSelectScreen(MainCanvas mainCanvas) {
		midlet = mainCanvas.midlet;
	}

	public final void loadImages() {
		try {
			// The mission strip is 80% of the width and 0.15625 of the height; on a 320x240 screen
			// that is 256 by 37.
			this.missionImage = GameUtil.scaleImage(Image
					.createImage("/page3/level/mission.png"),
					(int) (GameUtil.screenWidth * 0.8),
					(int) (GameUtil.screenHeight * 0.15625));
			// The start button is sized from the shorter screen side, so it keeps its proportions
			// in both orientations.
			if (GameUtil.screenHeight < GameUtil.screenWidth) {
				this.startImage = GameUtil.scaleImage(Image
						.createImage("/page3/level/start.png"),
						(int) (GameUtil.screenHeight * 0.41666666666666669),
						(int) (GameUtil.screenHeight * 0.15625));
			} else {
				this.startImage = GameUtil.scaleImage(Image
						.createImage("/page3/level/start.png"),
						(int) (GameUtil.screenWidth * 0.41666666666666669),
						(int) (GameUtil.screenWidth * 0.15625));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Image backImage=null;
		try {
			// The back image is a square one and a quarter units wide, 30 pixels when unitSize is
			// 24.
			backImage = GameUtil.scaleImage(Image
					.createImage("/page3/level/back.png"), GameUtil.unitSize
					+ (GameUtil.unitSize / 4), GameUtil.unitSize
					+ (GameUtil.unitSize / 4));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		new Sprite(backImage, backImage.getWidth(),
				backImage.getHeight());

	}

	public final void selectPrevious() {
		if (selectedEntry > 0) {
			selectedEntry--;
		}
	}

	public final void selectNext() {
		// selectedEntry never rises above 2 here.
		if (selectedEntry < 2) {
			selectedEntry++;
		}
	}

	/**
	 * Entry 0 is the start button, 1 the top ad slot and 2 the bottom one.
	 */
	public final void handleKey(int keyCode) {
		switch (keyCode) {
		case -7: // right soft key returns to the level grid
			MainCanvas.currentState = MainCanvas.STATE_LEVELS;
			break;
		case -2:
			selectNext();
			break;
		case -1:
			selectPrevious();
			break;
		case -5:
			if (selectedEntry == 0) {
				// The -1 is passed on to LoadingCanvas.returnScreen.
				midlet.showScreen(GameUtil.statePlaying, -1);
			} else {
				// Both ad entries open the same advertisement.
				midlet.showAdvertisement();
			}
			break;
		default:
			break;
		}
	}

	public final void releaseImages() {
		missionImage = null;
		startImage = null;
	}

	/**
	 * The mission title, the chosen level's goals, the start and back buttons and the two ad
	 * strips, over the menu backdrop that MainCanvas.paint has drawn. The selected entry gets a
	 * yellow backing.
	 */
	protected final void paint(Graphics g) {
		// Text starts one and a half units down; after the mission image it skips half a unit,
		// then each goal line advances by the menu font height.
		int textY = 3 * GameUtil.unitSize / 2;
		g.drawImage(missionImage, GameUtil.screenWidth / 2, textY, Graphics.HCENTER | Graphics.TOP);
		textY += missionImage.getHeight() + GameUtil.unitSize / 2;
		// The level's goals are read as score, stars and bonus from the first three entries.
		int[] goals = LevelGoals.LEVEL_GOALS[LevelLocks.currentLevel];
		String[] lines = { "LEVEL " + (LevelLocks.currentLevel + 1), "SCORE " + goals[0],
				"STARS " + goals[1], "BONUS " + goals[2] };
		g.setColor(GameUtil.whiteColor);
		g.setFont(GameUtil.menuFont);
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], GameUtil.screenWidth / 2, textY, Graphics.HCENTER | Graphics.TOP);
			textY += GameUtil.menuFont.getHeight();
		}
		// The downloaded banner is used when present, otherwise the bundled ads image, for both
		// strips and their highlights.
		Image adImage = AdBanner.bannerImage != null ? AdBanner.bannerImage : GameUtil.adsImage;
		g.setColor(GameUtil.yellowColor);
		if (selectedEntry == 0) {
			// The start highlight extends an eighth of a unit past the button on each side.
			g.fillRect(x - GameUtil.unitSize / 8, y - GameUtil.unitSize / 8, startImage.getWidth()
					+ GameUtil.unitSize / 4, startImage.getHeight() + GameUtil.unitSize / 4);
		} else if (selectedEntry == 1) {
			g.fillRect(GameUtil.unitSize, 0, adImage.getWidth(), adImage.getHeight());
		} else {
			g.fillRect(GameUtil.unitSize, GameUtil.screenHeight - adImage.getHeight(),
					adImage.getWidth(), adImage.getHeight());
		}
		g.drawImage(adImage, GameUtil.unitSize, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(adImage, GameUtil.unitSize, GameUtil.screenHeight - adImage.getHeight(),
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(startImage, x, y, Graphics.TOP | Graphics.LEFT);
		g.drawImage(GameUtil.backImage, GameUtil.screenWidth, GameUtil.screenHeight,
				Graphics.BOTTOM | Graphics.RIGHT);
	}

}
