package MyGame;

import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {

	@Test
	public void behindTheLicenceTheGameReachesTheMainMenu() {
		midMain game = Harness.start();
		assertSame(game.mainCanvas, Display.getDisplay(game).getCurrent());
	}
}
