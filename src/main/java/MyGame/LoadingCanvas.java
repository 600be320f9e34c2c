/*
 * Full-screen black canvas with a centred white loading message, shown while midMain.showScreen
 * switches screens.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class LoadingCanvas extends Canvas {
	midMain midlet;
	public LoadingCanvas(midMain midlet) {
		this.midlet = midlet;
		this.setFullScreenMode(true);
		// Starts from GameUtil.gameState; midMain.showScreen later overwrites both screen fields.
		LoadingCanvas.currentScreen = GameUtil.gameState;
	}

	/**
	 * Set by midMain.showScreen to 10 and then to a quarter of the screen width; nothing in this
	 * class reads it.
	 */
	int delay = 10;
	public static int currentScreen;
	/**
	 * Written by midMain.showScreen from its second argument.
	 */
	public static int returnScreen;

	public final void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		g.setColor(255, 255, 255);
		g.setFont(GameUtil.headerFont);
		g.drawString("Loading Assets..", (GameUtil.screenWidth - (GameUtil.headerFont
				.stringWidth("Loading Assets..")))
				/ 2, (GameUtil.screenHeight - GameUtil.headerFont.getHeight()) / 2,
				Graphics.TOP | Graphics.LEFT);

	}
}
