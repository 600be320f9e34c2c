/*
 * Draws the level picker: a 4 x 3 grid of level buttons, each with three mode stars under it and a
 * lock over it while it is locked, plus advertisement banners and a back button. A cursor moved by
 * keys, or a tap on a cell, picks a level, and an unlocked pick calls LevelLocks.setCurrentLevel
 * and switches MainCanvas to STATE_MISSION. loadSprites must run before reset, because reset reads
 * the first level sprite's height, and both must run before paintScreen or handlePointer. reset
 * reloads the lock and mode tables from LevelLocks each time.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LevelSelect {
	private midMain midlet;
	/**
	 * The star and lock sprites are static, so all instances share them, and releaseSprites leaves
	 * them in place.
	 */
	static private Sprite lockSprite;
	/**
	 * Holds the cell last tapped and is set only by handlePointer; paintScreen compares it with
	 * LevelLocks.levelCount to decide where the top banner goes.
	 */
	private int selectedIndex=0;
	private int rowCount=4;
    private int colCount=3;
    private int cellX;
    private int cellY;
    private int gap;
    private int firstX;
    private int firstY;
    
	private int totalLevels = LevelLocks.levelCount;
    static {
    	String levelLabels[] = { "LEVEL 1", "LEVEL 2", "LEVEL 3", "LEVEL 4", "LEVEL 5", "LEVEL 6", "MORE FUN" };
    }
    private Sprite levelSprites[] = new Sprite[totalLevels];
    private Sprite highlightSprite;
    /**
     * Tracks keyboard focus: values 0 to 11 place the highlight on grid cells row by row, and 12
     * and 13 draw a yellow bar behind the bottom and top banners.
     */
    private int cursor;
    private int lockIndex;
    static private Sprite starSprites[][] = new Sprite[LevelLocks.levelCount][3];
    /**
     * The star sheet is cut into starFrameCols x starFrameRows frames (2 x 1). Frame 1 is shown
     * once the matching mode is unlocked.
     */
    private int starFrameRows=1;
    private int starFrameCols=2;
    private int bottomY;
    private int starCounter;
    
	public LevelSelect(MainCanvas mainCanvas){
		midlet = mainCanvas.midlet;
	}
	
	public final void loadSprites() {
		try {
			for (int i = 0; i < this.totalLevels; i++){
					// Each button is a quarter of the screen width wide and a fifth as tall as the
					// height left after 5/4 + 1 unit is removed, which is the same figure reset
					// stores as gap.
					Image levelBtnImg = GameUtil.scaleImage(Image.createImage("/page3/level/square"+ i + ".png"), GameUtil.screenWidth / 4, (GameUtil.screenHeight - 5 * GameUtil.unitSize/4 - GameUtil.unitSize)/5);
					levelSprites[i] = new Sprite(levelBtnImg, levelBtnImg.getWidth(), levelBtnImg.getHeight());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		Image highlightImage = null;
		try 
		{
			// The highlight is unitSize/4 larger than a button on both axes, so it frames the
			// button it sits behind.
			highlightImage =GameUtil.scaleImage(Image.createImage("/page3/level/back.png"), GameUtil.screenWidth / 4 + GameUtil.unitSize/4, (GameUtil.screenHeight - 5 * GameUtil.unitSize/4 - GameUtil.unitSize)/5 + GameUtil.unitSize/4);
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		highlightSprite = new Sprite(highlightImage, highlightImage.getWidth(), highlightImage.getHeight());
		try {
			// Each star frame is half of the scaled sheet, which makes it 3/8 unitSize wide; every
			// level gets three sprites built over the one shared image.
			Image starsImage = GameUtil.scaleImage(Image.createImage("/page3/level/stars.png"), GameUtil.unitSize/2 + GameUtil.unitSize/4, GameUtil.unitSize/3);
			for(int i =0 ; i < LevelLocks.levelCount ; i++) {
					for(int j =0 ; j < 3 ; j++) {
						starSprites[i][j] = new Sprite(starsImage, starsImage.getWidth() / starFrameCols, starsImage.getHeight() / starFrameRows);
						}
				}
		}catch(IOException e) { 
				e.printStackTrace();
			}
		Image lockImg = null;
		try {
			lockImg = (GameUtil.scaleImage(Image.createImage("/reusable/lock.png"), GameUtil.unitSize / 2 + GameUtil.unitSize/6, GameUtil.unitSize /2 + GameUtil.unitSize/6));
		}catch(IOException e) {
			e.printStackTrace();
		}
		lockSprite = new Sprite(lockImg, lockImg.getWidth(), lockImg.getHeight());
	}
	
	/**
	 * Drops the button and highlight sprites, so loadSprites must run again before the next paint.
	 */
	public final void releaseSprites() {
		for (int i = 0; i < totalLevels; i++)
			levelSprites[i] = null;
		highlightSprite = null;
	}
	
	/**
	 * Reloads the lock tables before any paint, so locks and stars match the stored progress.
	 */
	public final void reset() {
		selectedIndex = 0;
		LevelLocks.loadLevelLocks();
		LevelLocks.loadModeLocks();
		// cellX = screenWidth/16 and cellY = 5/4 unit place the highlight origin unitSize/8 left
		// of the first column. Because paintScreen starts the rows at 3/2 unit, the origin also
		// sits unitSize/8 above the first row, which centres the larger frame.
		cellX = GameUtil.screenWidth / 4/4;
		cellY = 5 * GameUtil.unitSize/4;
		firstX  = cellX - GameUtil.unitSize/8;
		firstY = cellY + GameUtil.unitSize/8;
		cursor = 0;
		// For example, screenHeight 320 and unitSize 32 give gap = (320 - 40 - 32) / 5 = 49, equal
		// to the button height, so rows step 49 + 49/5 = 58 pixels.
		gap = (GameUtil.screenHeight - cellY - GameUtil.unitSize)/5;
		bottomY = GameUtil.unitSize + GameUtil.unitSize / 2 + levelSprites[0].getHeight();
		lockIndex =0;
		
	}
	
	protected final void paintScreen(Graphics g) {
		g.setColor(GameUtil.blackColor);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		g.drawImage(midlet.mainCanvas.backgroundImage, GameUtil.screenWidth / 2, GameUtil.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
		g.drawImage(GameUtil.fadeImage, GameUtil.screenWidth / 2, GameUtil.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
		
		// The twelve grid cases differ only in the cursor's column c and row r: x adds c times
		// (button width + screenWidth/16) and y adds r times (button height + gap/5). For example,
		// cursor 4 is row 1, column 1.
		if(cursor == 0) {
			highlightSprite.setPosition(firstX, firstY);
			highlightSprite.paint(g);
		}
		if(cursor == 1) {
			highlightSprite.setPosition(firstX + levelSprites[0].getWidth() +  GameUtil.screenWidth / 16 , firstY);
			highlightSprite.paint(g);
		}
		if(cursor == 2) {
			highlightSprite.setPosition(firstX + 2 * levelSprites[0].getWidth() + 2 * GameUtil.screenWidth / 16 , firstY);
			highlightSprite.paint(g);
		}
		if(cursor == 3) {
			highlightSprite.setPosition(firstX , firstY + levelSprites[0].getHeight() + gap/ 5);
			highlightSprite.paint(g);
		}
		if(cursor == 4) {
			highlightSprite.setPosition(firstX + levelSprites[0].getWidth() +  GameUtil.screenWidth / 16 , firstY + levelSprites[0].getHeight() + gap/ 5);
			highlightSprite.paint(g);
		}
		if(cursor == 5) {
			highlightSprite.setPosition(firstX + 2 * levelSprites[0].getWidth() + 2 * GameUtil.screenWidth / 16 , firstY + levelSprites[0].getHeight() + gap/ 5);
			highlightSprite.paint(g);
		}
		if(cursor == 6) {
			highlightSprite.setPosition(firstX , firstY + 2 * levelSprites[0].getHeight() +2 * gap/ 5);
			highlightSprite.paint(g);
		}
		if(cursor == 7) {
			highlightSprite.setPosition(firstX + levelSprites[0].getWidth() +  GameUtil.screenWidth / 16 , firstY + 2 * levelSprites[0].getHeight() + 2 * gap/ 5);
			highlightSprite.paint(g);
		}
		if(cursor == 8) {
			highlightSprite.setPosition(firstX + 2 * levelSprites[0].getWidth() + 2 * GameUtil.screenWidth / 16 , firstY + 2 * levelSprites[0].getHeight() +2 * gap/ 5);
			highlightSprite.paint(g);
		}
		if(cursor == 9) {
			highlightSprite.setPosition(firstX , firstY + 3 * levelSprites[0].getHeight() +3 * gap/ 5);
			highlightSprite.paint(g);
		}
		if(cursor == 10) {
			highlightSprite.setPosition(firstX + levelSprites[0].getWidth() +  GameUtil.screenWidth / 16 , firstY + 3 * levelSprites[0].getHeight() + 3 * gap/ 5);
			highlightSprite.paint(g);
		}
		if(cursor == 11) {
			highlightSprite.setPosition(firstX + 2 * levelSprites[0].getWidth() + 2 * GameUtil.screenWidth / 16 , firstY + 3 * levelSprites[0].getHeight() +3 * gap/ 5);
			highlightSprite.paint(g);
		}
		
		if(cursor == 12) {
			highlightSprite.setPosition(GameUtil.screenWidth/2, GameUtil.screenHeight - GameUtil.unitSize);
			g.setColor(GameUtil.yellowColor);
			g.fillRect(GameUtil.unitSize, GameUtil.screenHeight - GameUtil.adsImage.getHeight(), GameUtil.adsImage.getWidth(), GameUtil.adsImage.getHeight());
		}
		if(cursor == 13) {
			highlightSprite.setPosition(GameUtil.screenWidth/2, 0);
			g.setColor(GameUtil.yellowColor);
			g.fillRect(GameUtil.unitSize, 0, GameUtil.adsImage.getWidth(), GameUtil.adsImage.getHeight());
		}
		// The layout is recomputed on each paint from a fixed top of 3/2 unit, and lockIndex and
		// starCounter count cells in the same row-major order as i.
		cellY = GameUtil.unitSize + GameUtil.unitSize/2;
		starCounter =0;
		lockIndex = 0;
		for (int i = 0, r = 0; r < rowCount; r++) {
			cellX = GameUtil.screenWidth / 16;
			for (int c = 0; c < colCount; c++) {
					levelSprites[i].setPosition(cellX, cellY);
					levelSprites[i].paint(g);
					// Stars sit just below the button, starting half a star frame in from its left
					// edge.
					drawStars(starCounter, cellX + starSprites[0][0].getWidth() / 2, cellY + levelSprites[0].getHeight(), g);
					if (i < totalLevels) {
						i++;
					}
					// A level whose levelUnlocked entry is 0 gets the lock, centred horizontally
					// and placed just below the button's middle.
					if(LevelLocks.levelUnlocked[lockIndex] == 0) {
						lockSprite.setPosition(cellX + levelSprites[0].getWidth()/ 2 - lockSprite.getWidth()/2, cellY + levelSprites[0].getHeight()/ 2 + lockSprite.getHeight()/8);
						lockSprite.paint(g);
					}
					cellX = cellX + levelSprites[0].getWidth()+ GameUtil.screenWidth / 16;
					starCounter++;
					lockIndex++;
			}
			cellY = cellY + levelSprites[0].getHeight()+ gap/ 5;
			bottomY += 2 * levelSprites[0].getHeight();
		}
				// advertisement banners at the top and bottom of the screen
				if (unnamed.AdBanner.bannerImage != null) {
					if (selectedIndex != LevelLocks.levelCount) {
						g.drawImage(unnamed.AdBanner.bannerImage, GameUtil.unitSize, 0, Graphics.TOP | Graphics.LEFT);
						g.drawImage(unnamed.AdBanner.bannerImage, GameUtil.unitSize, GameUtil.screenHeight - unnamed.AdBanner.bannerImage.getHeight(), Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(unnamed.AdBanner.bannerImage, GameUtil.unitSize, GameUtil.screenHeight / 2, Graphics.VCENTER | Graphics.LEFT);
						g.drawImage(unnamed.AdBanner.bannerImage, GameUtil.unitSize, GameUtil.screenHeight - unnamed.AdBanner.bannerImage.getHeight(), Graphics.TOP | Graphics.LEFT);
					}
				} else if (selectedIndex != LevelLocks.levelCount) {
					// Without a bannerImage, GameUtil.adsImage fills both slots, and its size also
					// sets the size of the yellow cursor bars.
					g.drawImage(GameUtil.adsImage, GameUtil.unitSize, 0, Graphics.TOP | Graphics.LEFT);
					g.drawImage(GameUtil.adsImage, GameUtil.unitSize, GameUtil.screenHeight - GameUtil.adsImage.getHeight(), Graphics.TOP | Graphics.LEFT);
				} else {
					g.setColor(GameUtil.yellowColor);
					g.fillRect(GameUtil.unitSize, GameUtil.screenHeight - GameUtil.unitSize, GameUtil.adsImage.getWidth(), GameUtil.adsImage.getHeight());
					g.drawImage(GameUtil.adsImage, GameUtil.unitSize, GameUtil.screenHeight - GameUtil.adsImage.getHeight(), Graphics.TOP | Graphics.LEFT);
				}
				// The back button is anchored to the bottom-right corner, and handlePointer tests
				// the same corner.
				g.drawImage(GameUtil.backImage, GameUtil.screenWidth, GameUtil.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
	}
		

	/**
	 * Unlocks modes 0 to modes - 1 of the level: unlockMode takes the level, then the mode.
	 * Zero or fewer modes change nothing.
	 */
	public static void setLevelState(int modes, int level) {
		for (int i = 0; i < modes; i++) {
			LevelLocks.unlockMode(level, i);
		}
	}

	public final void handleKey(int keyCode) {
		// Only -3, -4, -5 and -7 act; every other code is ignored.
		switch (keyCode) {
		case -6:
			break;
		case -3:
			// The cursor runs from 0 up to levelCount + 1, because -4 still adds one when the
			// cursor equals levelCount.
			if(cursor > 0){
				cursor -= 1;
			}
			break;
		case -2:
			break;
		case -5:
			// Inside the grid, an unlocked level opens its mission and a locked one does nothing;
			// at or past levelCount, the key shows the advertisement.
			if(cursor < LevelLocks.levelCount) {
				if(LevelLocks.levelUnlocked[cursor] == 1) {
					LevelLocks.setCurrentLevel(cursor);
					MainCanvas.currentState = MainCanvas.STATE_MISSION;
				}
			break;
			}else{
				midlet.showAdvertisement();
			}	
			break;
		case -1:
			break;
		case -4:
			if(cursor <= LevelLocks.levelCount){
				cursor += 1;
			}
			break;
		case -7:
			// Leaves for the main menu without changing the cursor.
			MainCanvas.currentState = MainCanvas.STATE_MENU;
			break;
		default:
			break;
		}
	}
	
	protected final void handlePointer(int x, int y) {
		// The back corner is checked first. Otherwise a tap in the top or bottom strip, measured
		// by the banner height or the adsImage height, opens the advertisement.
		if(x > GameUtil.screenWidth - GameUtil.backImage.getWidth()
				&& y > GameUtil.screenHeight - GameUtil.backImage.getHeight()) {
			MainCanvas.currentState = MainCanvas.STATE_MENU;
		}else if (unnamed.AdBanner.bannerImage != null) {
			// tapping the top or bottom banner opens the advertisement
			if (x > 0 && y < unnamed.AdBanner.bannerImage.getHeight()) {
				midlet.showAdvertisement();
			} else if (x > 0 && y > GameUtil.screenHeight - unnamed.AdBanner.bannerImage.getHeight()) {
				midlet.showAdvertisement();
			}
		} else if (x > 0 && y < GameUtil.adsImage.getHeight()) {
			midlet.showAdvertisement();
		} else if (x > 0 && y > GameUtil.screenHeight - GameUtil.adsImage.getHeight()) {
			midlet.showAdvertisement();
		}
		// The cell tests run after the banner checks, so one tap can reach both; setting i past
		// totalLevels ends the scan once an unlocked level is taken.
		for (int i = 0; i < totalLevels; i++) {
			if (x > levelSprites[i].getX()
					&& x < levelSprites[i].getX() + levelSprites[i].getWidth()
					&& y > levelSprites[i].getY()
					&& y < levelSprites[i].getY() + levelSprites[i].getHeight()) {
				selectedIndex = i;
				if(selectedIndex < LevelLocks.levelCount) {
					if(LevelLocks.levelUnlocked[selectedIndex] == 1) {
					LevelLocks.setCurrentLevel(selectedIndex);
					i = totalLevels+1;
					MainCanvas.currentState = MainCanvas.STATE_MISSION;
					}
				}else{
					midlet.showAdvertisement();
				}	
			}
		}
	}
   
   /**
    * Lays out three frames from left to right starting at x. Frame 1 is chosen for each unlocked
    * mode, and locked modes keep whatever frame the sprite currently has.
    */
   private void drawStars(int starNumber, int x, int y, Graphics g){
	   for(int i =0 ; i < 3 ; i++) {
		 starSprites[starNumber][i].setPosition(x, y);
		 if(LevelLocks.modeUnlocked[starNumber][i] == 1) {
			 starSprites[starNumber][i].setFrame(1);
		 }
		 starSprites[starNumber][i].paint(g);
		 x = x + starSprites[starNumber][i].getWidth();
	   }
   }
}
