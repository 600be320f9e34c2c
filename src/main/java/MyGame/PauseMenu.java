/*
 * In-game pause menu: a column of three squares down the left edge, with the selected choice shown
 * enlarged beside it under a label that slides in from the right. selectedIndex runs 0..3, where 3
 * is the ad entry, which has a label but no square. Keys and taps change the selection through
 * moveSelection or handlePointer, each of which puts menuCenterX back off-screen so slideMenu,
 * called repeatedly, slides the label in again; activateSelection carries out the choice.
 * loadImages must run before resetSelection, paint or handlePointer, and releaseImages undoes it.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdBanner;

public final class PauseMenu {

	private midMain midlet;
	private GameCanvas owner;
	private int selectedIndex = 0;
	private int buttonCount = 3;
	/**
	 * Centre x of the label and enlarged square; reset to screenWidth plus half an enlarged
	 * square, so both start past the right edge.
	 */
	private int menuCenterX;
	public Image[] squareImages = new Image[buttonCount];
	public Image fadeImage;
	public Image[] selectedSquareImages = new Image[buttonCount];
	private static String[] menuLabels = { "RESUME", "RESTART", "HOME",
			"MORE FUN" };

	public PauseMenu(GameCanvas canvasRef) {
		this.owner = canvasRef;
		this.midlet = canvasRef.midlet;
	}

	public final void loadImages() {
		try {
			// screenSize is the shorter side: on 240x320 the squares are 80 pixels and the
			// enlarged ones 120.
			int screenSize = 0;
			if (GameUtil.screenHeight > GameUtil.screenWidth) {
				screenSize = GameUtil.screenWidth;
			} else {
				screenSize = GameUtil.screenHeight;
			}
			for (int i = 0; i < buttonCount; i++) {
				squareImages[i] = GameUtil.scaleImage(Image
						.createImage("/page3/pause/square" + i + ".png"),
						screenSize / buttonCount, screenSize / buttonCount);
				selectedSquareImages[i] = GameUtil.scaleImage(Image
						.createImage("/page3/pause/square" + i + ".png"),
						(int) (screenSize * 0.5), (int) (screenSize * 0.5));
			}
			fadeImage = GameUtil.scaleImage(Image
					.createImage("/reusable/fade.png"), screenSize
					/ buttonCount, screenSize / buttonCount);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void releaseImages() {
		for (int i = 0; i < buttonCount; i++) {
			squareImages[i] = null;
			selectedSquareImages[i] = null;
		}
		fadeImage = null;
	}

	public final void resetSelection() {
		selectedIndex = 0;
		menuCenterX = (GameUtil.screenWidth
				+ selectedSquareImages[0].getWidth() / 2);
	}

	protected final void paint(Graphics g) {
		g.drawImage(GameUtil.fadeImage, GameUtil.screenWidth / 2,
				GameUtil.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.setColor(GameUtil.whiteColor);
		int gapy = 0;
		// gapy is half the column's height, so the column is centred vertically: three 80-pixel
		// squares on a 320-high screen start at y 40.
		gapy = ((buttonCount / 2) * squareImages[0].getHeight());
		if (buttonCount % 2 != 0) {
			gapy += (squareImages[0].getHeight() / 2);
		}
		int y = GameUtil.screenHeight / 2 - gapy;
		for (int i = 0; i < buttonCount; i++) {
			g.drawImage(squareImages[i], 0, y, Graphics.TOP | Graphics.LEFT);
			if (selectedIndex != (i)) {
				g.drawImage(fadeImage, 0, y, Graphics.TOP | Graphics.LEFT);
			}
			y += squareImages[0].getHeight();
		}
		// The enlarged square is skipped for index 3, as the arrays hold only three images.
		if (selectedIndex != buttonCount) {
			g
					.drawImage(
							selectedSquareImages[selectedIndex],
							menuCenterX,
							2 * GameUtil.unitSize
									+ GameUtil.buttonImage.getHeight(),
							Graphics.HCENTER | Graphics.TOP);
		}
		g.drawImage(GameUtil.buttonImage, menuCenterX, 2 * GameUtil.unitSize,
				Graphics.HCENTER | Graphics.TOP);
		g.setColor(0, 0, 0);
		g.setFont(GameUtil.menuFont);
		g.drawString(menuLabels[selectedIndex], menuCenterX
				- GameUtil.menuFont.stringWidth(menuLabels[selectedIndex]) / 2,
				2 * GameUtil.unitSize + GameUtil.buttonImage.getHeight() / 2
						- GameUtil.menuFont.getHeight() / 2, Graphics.TOP
						| Graphics.LEFT);
		// A zero anchor means TOP|LEFT; the banner sits at the top, or at mid-height while the ad
		// entry is selected.
		if (AdBanner.bannerImage != null) {
			if (selectedIndex != buttonCount) {
				g.drawImage(AdBanner.bannerImage, GameUtil.screenWidth / 2
						- squareImages[0].getWidth(), 0, 0);
			} else {
				g.drawImage(AdBanner.bannerImage, GameUtil.screenWidth / 2
						- squareImages[0].getWidth(), GameUtil.screenHeight / 2,
						0);
			}
		} else {
			if (selectedIndex != buttonCount) {
				g.drawImage(GameUtil.adsImage, GameUtil.screenWidth / 2
						- squareImages[0].getWidth(), 0, 0);
			} else {
				g.drawImage(GameUtil.adsImage, GameUtil.screenWidth / 2
						- squareImages[0].getWidth(), GameUtil.screenHeight / 2,
						0);
			}
		}
	}

	public final void handleKey(int keyCode) {
		switch (keyCode) {
		case -7: // right soft key
			break;
		case -6: // left soft key
			break;
		case -5: // fire
			activateSelection();
			break;
		case -2: // down
			// Down wraps from 3 to 0 and up from 0 to 3.
			moveSelection(buttonCount, 0, 1);
			break;
		case -1: // up
			moveSelection(0, buttonCount, -1);
			break;
		case -4:
			break;
		case -3:
			break;
		default:
			break;
		}
	}

	private void activateSelection() {
		if (selectedIndex == 0) {
			// Resume sets the game state back to playing and plays sound 1 when GameCanvas.active
			// is set.
			GameCanvas.state = GameCanvas.STATE_PLAYING;
			if ((GameCanvas.active)) {
				midlet.sound.play(1);
			}
		} else if (selectedIndex == 1) {
			owner.show();
		} else if (selectedIndex == 2) {
			// Home shows the title screen with the level grid as its return screen.
			owner.midlet.showScreen(GameUtil.stateTitle, MainCanvas.STATE_LEVELS);
		} else if (selectedIndex == 3) {
			midlet.showAdvertisement();
		}
	}

	protected final void handlePointer(int x, int y) {
		int gapy = ((buttonCount / 2) * squareImages[0].getHeight());
		if (buttonCount % 2 != 0) {
			gapy += (squareImages[0].getHeight() / 2);
		}
		int rowY = GameUtil.screenHeight / 2 - gapy;
		for (int i = 0; i < buttonCount; i++) {
			// A tap in the column picks that row; the same tap cannot also activate, because the
			// reset menuCenterX puts the activation box's left edge at screenWidth.
			if ((x < squareImages[0].getWidth()) && (rowY < y)
					&& (rowY + squareImages[0].getHeight() > y)) {
				selectedIndex = i;
				menuCenterX = (GameUtil.screenWidth + selectedSquareImages[0]
						.getWidth() / 2);
			}
			rowY += squareImages[0].getHeight();
		}
		// The activation box is the enlarged square's size, centred on menuCenterX and on
		// mid-screen height; a miss that lands right of the column within the banner's height
		// opens the ad.
		if (((x) > (menuCenterX - (selectedSquareImages[0].getWidth() / 2)))
				&& ((x) < (menuCenterX + (selectedSquareImages[0].getWidth() / 2)))
				&& (((y) > (GameUtil.screenHeight - selectedSquareImages[0]
						.getHeight()) / 2) && ((y) < ((GameUtil.screenHeight + selectedSquareImages[0]
						.getHeight()) / 2)))) {
			activateSelection();
		} else {
			if (AdBanner.bannerImage != null) {
				if ((x) > squareImages[0].getWidth()
						&& (y) < AdBanner.bannerImage.getHeight()) {
					midlet.showAdvertisement();
				}
			} else {
				if ((x) > squareImages[0].getWidth()
						&& (y) < GameUtil.adsImage.getHeight()) {
					midlet.showAdvertisement();
				}
			}
		}
	}

	private void moveSelection(int checkIndex, int resetIndex, int increment) {
		if (selectedIndex == checkIndex) {
			selectedIndex = resetIndex;
		} else {
			selectedIndex += increment;
		}
		menuCenterX = (GameUtil.screenWidth
				+ selectedSquareImages[0].getWidth() / 2);

	}

	public final void slideMenu() {
        // Moves left by 2% of the width per call until the centre reaches the middle of the area
        // right of the column: on a 240-wide screen, from 300 to 160 in 35 steps of 4.
        if (menuCenterX > squareImages[0].getWidth() + (GameUtil.screenWidth - squareImages[0].getWidth()) / 2) {
            menuCenterX -= (int) (GameUtil.screenWidth * 0.02); // Adjust slide speed
        }
    }
}
