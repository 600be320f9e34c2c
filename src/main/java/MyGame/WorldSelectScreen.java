/*
 * World picker: four world icons in a two-by-two grid under a title strip, with two ad strips and
 * a back button. selectedIndex moves with wrapping under handleKey, fire comes through
 * handleSoftKey, and taps go to handlePointer. Choosing a world stores it in the static
 * selectedWorld and switches MainCanvas to the level grid, while the two ad entries open an
 * advertisement. columnX and rowY are not assigned in this class and need at least two entries
 * each before paint or handlePointer runs, and loadImages must run before either of them.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdBanner;

public final class WorldSelectScreen {

	private midMain midlet;
	/**
	 * Slots 0-3 hold the world icons; slot 4 holds the title strip, three units by one.
	 */
	public Image[] worldIcons = new Image[5];
	public Image highlightImage;
	public int selectedIndex;
	/**
	 * selectedIndex runs 0..lastIndex: 0-3 are worlds, 4 the top ad slot, 5 the bottom one.
	 */
	private int lastIndex = 5;
	/**
	 * Set to 0-3 by activateSelection when a world is chosen.
	 */
	public static int selectedWorld;
	/**
	 * Left x of each grid column; icon i uses column i when i is below 2 and column i-2 otherwise.
	 */
	public int[] columnX;
	/**
	 * Top y of each grid row; icons 0 and 1 use row 0, icons 2 and 3 row 1.
	 */
	public int[] rowY;
	public WorldSelectScreen(MainCanvas mainCanvas) {
		this.midlet = mainCanvas.midlet;
	}

	public final void loadImages() {
		try {
            for (int i = 0; i < worldIcons.length - 1; i++) {
				// Icons fit three across the shorter side after a margin: landscape 320x240 with
				// unitSize 24 gives (240 - 60) / 3 = 60, portrait 240x320 with unitSize 32 gives
				// (240 - 64) / 3 = 58.
				if (GameUtil.screenHeight < GameUtil.screenWidth) {
					worldIcons[i] = GameUtil.scaleImage(Image.createImage("/page3/world/square" + i + ".png"),
							(GameUtil.screenHeight - (5 * GameUtil.unitSize) / 2) / 3,
							(GameUtil.screenHeight - (5 * GameUtil.unitSize) / 2) / 3);
				} else {
					worldIcons[i] = GameUtil.scaleImage(Image.createImage("/page3/world/square" + i + ".png"),
							(GameUtil.screenWidth - 2 * GameUtil.unitSize) / 3, 
							(GameUtil.screenWidth - 2 * GameUtil.unitSize) / 3);
				}
			}
			worldIcons[4] = GameUtil.scaleImage(Image.createImage("/page3/world/square4.png"),
					3 * GameUtil.unitSize, GameUtil.unitSize);
			if (GameUtil.screenHeight < GameUtil.screenWidth) {
				// In landscape the highlight uses a smaller margin, 68 pixels against 60 in the
				// example above, so it sticks out to the right of and below the icon it backs.
				highlightImage = GameUtil.scaleImage(Image.createImage("/page3/world/Back.png"), (GameUtil.screenHeight - (3*GameUtil.unitSize)/2)/3, (GameUtil.screenHeight - (3*GameUtil.unitSize)/2)/3);
			} else {
				highlightImage = GameUtil.scaleImage(Image.createImage("/page3/world/Back.png"), (GameUtil.screenWidth - 2 * GameUtil.unitSize) / 3, (GameUtil.screenWidth - 2 * GameUtil.unitSize) / 3);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void releaseImages() {
		for (int i = 0; i < worldIcons.length; i++) {
			worldIcons[i] = null;
		}
		highlightImage = null;
	}

	protected final void paint(Graphics g) {
		g.setColor(GameUtil.blackColor);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		g.drawImage(midlet.mainCanvas.backgroundImage, GameUtil.screenWidth / 2,
				GameUtil.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(GameUtil.fadeImage, GameUtil.screenWidth / 2,
				GameUtil.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		// Each highlight is drawn before its icon, so the icon covers it where they overlap.
		for (int i = 0; i < (this.worldIcons.length - 1); i++) {
			if (i < 2) {
				if (selectedIndex == i) {
					g.drawImage(highlightImage, columnX[i], rowY[0],Graphics.TOP | Graphics.LEFT);
				}
				g.drawImage(worldIcons[i], columnX[i], rowY[0],
						Graphics.TOP | Graphics.LEFT);
				
			} else {
				if (selectedIndex == i) {
					g.drawImage(highlightImage, columnX[i - 2], rowY[1],Graphics.TOP | Graphics.LEFT);
				}
				g.drawImage(worldIcons[i], columnX[i - 2], rowY[1],
						Graphics.TOP | Graphics.LEFT);
			}
		}
		g.drawImage(worldIcons[4], GameUtil.screenWidth / 2
				- worldIcons[4].getWidth() / 2, 3 * GameUtil.unitSize / 2,
				Graphics.TOP | Graphics.LEFT);
		g.drawImage(GameUtil.backImage, GameUtil.screenWidth, GameUtil.screenHeight,
				Graphics.BOTTOM|Graphics.RIGHT);
		if (AdBanner.bannerImage != null) {
			// When lastIndex is selected, the top banner moves to mid-screen.
			if (selectedIndex != lastIndex) {
				g.drawImage(AdBanner.bannerImage, GameUtil.unitSize, 0, Graphics.LEFT|Graphics.TOP);
				g.drawImage(AdBanner.bannerImage, GameUtil.unitSize, (GameUtil.screenHeight- AdBanner.bannerImage.getHeight()), Graphics.LEFT|Graphics.TOP);				
			} else {
				// VCENTER centres the banner on half the screen height.
				g.drawImage(AdBanner.bannerImage, GameUtil.unitSize, (GameUtil.screenHeight/2), Graphics.VCENTER|Graphics.LEFT);
				g.drawImage(AdBanner.bannerImage, GameUtil.unitSize, (GameUtil.screenHeight -
						AdBanner.bannerImage.getHeight()), Graphics.LEFT|Graphics.TOP);				
			}
		}else {
			// Without a banner, the selected ad strip gets a yellow backing one unit high, drawn
			// before the strips: at the bottom for lastIndex, at the top for 4.
			if (selectedIndex == lastIndex) {
				g.setColor(GameUtil.yellowColor);
				g.fillRect(GameUtil.unitSize, GameUtil.screenHeight-GameUtil.unitSize,GameUtil.adsImage.getWidth(), GameUtil.adsImage.getHeight());
				g.drawImage(GameUtil.adsImage, GameUtil.unitSize, 0, Graphics.LEFT
								| Graphics.TOP);
				g.drawImage(GameUtil.adsImage, GameUtil.unitSize, (GameUtil.screenHeight-GameUtil.adsImage.getHeight()), Graphics.LEFT | Graphics.TOP);				
			} else {
				if (selectedIndex == 4) {
					g.setColor(GameUtil.yellowColor);
					g.fillRect(GameUtil.unitSize,0, GameUtil.adsImage.getWidth(), GameUtil.adsImage.getHeight());
				}
				g.drawImage(GameUtil.adsImage, GameUtil.unitSize, (GameUtil.screenHeight-GameUtil.adsImage.getHeight()), Graphics.LEFT | Graphics.TOP);
				g.drawImage(GameUtil.adsImage, GameUtil.unitSize, 0, Graphics.LEFT
								| Graphics.TOP);
			}			
		}
	}
	
	public final void handleKey(int keyCode) {
		switch (keyCode) {
		case -7: // right soft key
			break;
		case -6: // left soft key
			break;
		case -2: // down
			// Down wraps from 5 to 0 and up from 0 to 5; fire is handled in handleSoftKey.
			moveSelection(lastIndex, 0, 1);
			break;
		case -1: // up
			moveSelection(0, lastIndex, -1);
			break;
		default:
			break;
		}
	}

	public final void handleSoftKey(int keyCode) {
		switch (keyCode) {
		case -7: // right soft key returns to the menu
			MainCanvas.currentState = MainCanvas.STATE_MENU;
			break;
		case -6: // left soft key
			break;
		case -5: // fire
			activateSelection();
			break;
		case -2:
			break;
		case -1:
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
			selectedWorld = 0;
			MainCanvas.currentState = MainCanvas.STATE_LEVELS;
		} else if(selectedIndex== 1) {				
			selectedWorld = 1;
			MainCanvas.currentState = MainCanvas.STATE_LEVELS;
		} else if(selectedIndex== 2) {		
			selectedWorld = 2;
			MainCanvas.currentState = MainCanvas.STATE_LEVELS;
		} else if(selectedIndex== 3) {
			selectedWorld = 3;
			MainCanvas.currentState = MainCanvas.STATE_LEVELS;
		} else if(selectedIndex== 5 || selectedIndex== 4) {
			midlet.showAdvertisement();
		}
	}

	protected final void handlePointer(int x, int y) {
		// Hit tests use strict comparisons, so a tap exactly on an icon edge misses.
		for (int i = 0; i < (this.worldIcons.length - 1); i++) {
			if (i < 2) {
				if (x > columnX[i]
						&& x < columnX[i] + worldIcons[i].getWidth() 
						&& y > rowY[0]
						&& y < rowY[0]
								+ worldIcons[i].getHeight()) {
					selectedIndex = i;
					activateSelection();
					break;
				}
			} else {
				if (x > columnX[i - 2]
						&& x < columnX[i - 2] + worldIcons[i].getWidth() 
						&& y > rowY[1]
						&& y < rowY[1] + worldIcons[i].getHeight()) {
					selectedIndex = i;
					activateSelection();
					break;
				}
			}
		}
		// A world tap does not return, so the checks below still run for it.
		if (x > (GameUtil.screenWidth - GameUtil.backImage.getWidth()) && y > GameUtil.screenHeight - GameUtil.backImage.getHeight()) {
			MainCanvas.currentState = MainCanvas.STATE_MENU;
			return;
		}
		if (AdBanner.bannerImage != null) {
			// With a banner only the bottom strip is tested, for taps right of one icon width;
			// without one, the horizontally centred ads image is tested at the bottom and then at
			// the top.
			if (x>worldIcons[1].getWidth() && y > GameUtil.screenHeight - AdBanner.bannerImage.getHeight()) {
				midlet.showAdvertisement();
				return;
			}
		}else {
			if (x > (GameUtil.screenWidth/2)- (GameUtil.adsImage.getWidth()/2) && x < ((GameUtil.screenWidth/2)- (GameUtil.adsImage.getWidth()/2)) + GameUtil.adsImage.getWidth() && y > GameUtil.screenHeight - GameUtil.adsImage.getHeight()) {
				midlet.showAdvertisement();
				return;
			}
			if (x > (GameUtil.screenWidth/2)- (GameUtil.adsImage.getWidth()/2) && x < ((GameUtil.screenWidth/2)- (GameUtil.adsImage.getWidth()/2)) + GameUtil.adsImage.getWidth() && y < GameUtil.adsImage.getHeight()) {
				midlet.showAdvertisement();
				return;
			}
		}
	}

	private void moveSelection(int from, int to, int delta) {
		if (selectedIndex == from) {
			selectedIndex = to;
		} else {
			selectedIndex +=delta;
		}
	}
}
