package MyGame;

import javax.microedition.lcdui.Graphics;

public final class SplashScreen {
	
	private String[] lines;

	public SplashScreen(MainCanvas mainCanvas, String[] lines) {
		this.lines = lines;
	}
	
	/**
	 * Both goBack and dismiss just set state 0.
	 */
	protected final void goBack() {
		dismiss();
	}
	
	public final void dismiss() {
		MainCanvas.currentState = MainCanvas.STATE_MENU;
	}

	/**
	 * Fills the screen and centres the lines on both axes: the first in the header font, the rest
	 * in the menu font.
	 */
	public final void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
		g.setColor(255, 255, 255);
		int y = (GameUtil.screenHeight - GameUtil.headerFont.getHeight()
				- (lines.length - 1) * GameUtil.menuFont.getHeight()) / 2;
		for (int i = 0; i < lines.length; i++) {
			g.setFont(i == 0 ? GameUtil.headerFont : GameUtil.menuFont);
			g.drawString(lines[i], (GameUtil.screenWidth - g.getFont().stringWidth(lines[i])) / 2, y,
					Graphics.TOP | Graphics.LEFT);
			y += g.getFont().getHeight();
		}
	}
}
