package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Level screen: loads the mission, start and back images and tracks the selected level.
public final class LevelSelectScreen {

	public int spacingX;
	public midMain midlet;
	public int selectedLevel;
	public int levelCount;
	public Image startImage;
	public Image missionImage;


	public LevelSelectScreen(MainCanvas screens) {
		midlet = screens.midlet;
	}

	public final void loadImages() {
		try {
			this.missionImage = GameUtil.scaleImage(Image
					.createImage("/page3/level/mission.png"),
					(int) (GameUtil.screenWidth * 0.8),
					(int) (GameUtil.screenHeight * 0.15625));
			// The start image scales by the shorter side: 0.41666… ≈ 5/12 wide and 0.15625 = 5/32
			// high, giving 100x37 for a 240 side.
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
			// The back image is 1.25 units square.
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
		if (selectedLevel >= 0) {
			selectedLevel--;
		}
	}

	public final void selectNext() {
		// selectedLevel never rises above 2 here.
		if (selectedLevel < 2) {
			selectedLevel++;
		}
	}

}
