/*
 * Starts the game past the licence check and checks that it lands on the title state with the main
 * menu canvas shown.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {

	@Test
	public void behindTheLicenceTheGameReachesTheMainMenu() throws Exception {
		midMain game = Harness.start();
		assertEquals(0, GameUtil.gameState);
		assertEquals(0, MainCanvas.currentState);
		assertSame(game.mainCanvas, Display.getDisplay(game).getCurrent());
	}
}
