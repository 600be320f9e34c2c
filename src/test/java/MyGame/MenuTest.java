/*
 * Drives the menu canvas of a game running in the headless emulator by sending key codes and taps
 * and checking the resulting menu state, requested URLs, painted pixels, sound players and saved
 * unlocks. All tests share one game and one canvas, started once for the class, and each begins
 * from a freshly loaded main menu with PLAY selected. Saved records persist in the in-memory store
 * for the whole run. Method names run in ascending order so that the exit test, which ends the
 * MIDlet, comes last.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import unnamed.AdBanner;

/** The menu canvas: main menu, pages, world picker, level grid and mission screen. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

	/**
	 * Static because Harness allows only one emulator per JVM, so every test reuses this game.
	 */
	private static midMain game;
	private static MainCanvas menu;
	/**
	 * Harness.requested waits for the host note carrying this exact URL and then removes it.
	 */
	private static final String ADS = "https://www.games.example/more";

	@BeforeClass
	public static void start() throws Exception {
		game = Harness.start();
		menu = game.mainCanvas;
	}

	/** Each test begins on a freshly loaded main menu, PLAY selected. */
	@Before
	public void loadMenu() throws Exception {
		// Reloading the menu resets the selection; the presses in a test would be lost while
		// loading is still running, so switched waits for it to end.
		game.showScreen(GameUtil.stateTitle, MainCanvas.STATE_MENU);
		Harness.switched(game);
	}

	/**
	 * Sends both events so the canvas sees a whole key stroke, whichever event it acts on.
	 */
	private static void press(int key) {
		menu.keyPressed(key);
		menu.keyReleased(key);
	}

	private static Image paint() {
		Image image = Image.createImage(GameUtil.screenWidth, GameUtil.screenHeight);
		menu.paint(image.getGraphics());
		return image;
	}

	/**
	 * Masking drops the alpha byte, so pixels compare as plain RGB, for example against 0xffffff.
	 */
	private static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	@Test
	public void mainMenuKeysAndTapsActOnTheSelection() {
		press(-5);
		assertEquals(6, MainCanvas.currentState);
		press(-7);
		assertEquals(0, MainCanvas.currentState);
		press(-1); // wraps up from PLAY to the ad entry
		press(-5);
		Harness.requested(ADS);
		// The second down press reaches the second entry, which opens the social page.
		press(-2); // wraps down to PLAY
		press(-2);
		press(-5);
		Harness.requested("https://facebook.example/pages/Sample-Games");
		press(-2);
		press(-2);
		// The fourth entry toggles sound: first off, then back on, so later tests start with sound
		// enabled.
		press(-5);
		assertFalse(GameUtil.soundEnabled);
		press(-5);
		assertTrue(GameUtil.soundEnabled);
		// a tap on PLAY, the large button in the bottom-right corner above the ad strip
		int play = Math.min(GameUtil.screenWidth, GameUtil.screenHeight) / 3;
		menu.pointerReleased(GameUtil.screenWidth - play / 2,
				GameUtil.screenHeight - GameUtil.adsImage.getHeight() - play / 2);
		assertEquals(6, MainCanvas.currentState);
	}

	@Test
	public void pagesShowTheirTextAndLeaveOnAKeyOrATap() {
		press(-2);
		press(-2);
		press(-5);
		assertEquals(2, MainCanvas.currentState);
		Image page = paint();
		boolean text = false;
		// A white pixel anywhere in the centre column counts as drawn text.
		for (int y = 0; y < GameUtil.screenHeight; y++) {
			text |= pixel(page, GameUtil.screenWidth / 2, y) == 0xffffff;
		}
		assertTrue(text);
		menu.keyReleased(-1);
		assertEquals(0, MainCanvas.currentState);
		// The selection stays on the third entry after leaving its page, so three down presses
		// reach the sixth entry.
		press(-2);
		press(-2);
		press(-2);
		press(-5);
		assertEquals(1, MainCanvas.currentState);
		menu.pointerReleased(1, 1);
		assertEquals(0, MainCanvas.currentState);
	}

	@Test
	public void onlyUnselectedButtonsAreDimmed() throws Exception {
		// On a 240-wide screen a small button is 40, so the sample is (20, ad height + 20),
		// compared against the button image's own top-left colour.
		int small = Math.min(GameUtil.screenWidth, GameUtil.screenHeight) / 6;
		int x = small / 2;
		int y = GameUtil.adsImage.getHeight() + small / 2;
		int own = pixel(Image.createImage("/page2/square2.png"), 0, 0);
		press(-2);
		press(-2);
		assertEquals(own, pixel(paint(), x, y));
		press(-2);
		assertNotEquals(own, pixel(paint(), x, y));
	}

	@Test
	public void soundPlaysUntilTheSoundButtonTurnsItOff() {
		// Index 0 holds sound 1, the looping music.
		Player music = game.sound.players[0];
		game.sound.play(1);
		assertEquals(Player.STARTED, music.getState());
		game.sound.stop(1);
		assertNotEquals(Player.STARTED, music.getState());
		press(-2);
		press(-2);
		press(-2);
		press(-5);
		game.sound.play(1);
		// With sound off, play starts nothing.
		assertNotEquals(Player.STARTED, music.getState());
		press(-5);
	}

	@Test
	public void worldPickerChoosesAWorldAndOpensTheLevelGrid() {
		press(-5);
		press(-1); // wraps up to the bottom ad slot
		press(-5);
		Harness.requested(ADS);
		press(-2); // wraps down to world 0
		press(-2);
		press(-5);
		assertEquals(1, WorldSelectScreen.selectedWorld);
		assertEquals(MainCanvas.STATE_LEVELS, MainCanvas.currentState);
		press(-7);
		press(-5);
		// a tap on world 2, the first of the second row
		int unit = GameUtil.unitSize;
		int icon = (GameUtil.screenWidth - 2 * unit) / 3;
		// With W=240 and unit=20 the icon is 66, so the tap lands at (53, 225).
		menu.pointerReleased(unit + icon / 2, 3 * unit + 2 * icon + icon / 2);
		assertEquals(2, WorldSelectScreen.selectedWorld);
		assertEquals(MainCanvas.STATE_LEVELS, MainCanvas.currentState);
		press(-7);
		press(-5);
		press(-7); // the picker's own back key
		assertEquals(0, MainCanvas.currentState);
		// A banner of one unit's height makes the menu lay out for a shown banner; resetting it in
		// finally keeps the other tests on the no-banner fallback.
		AdBanner.bannerImage = Image.createImage(GameUtil.adsImage.getWidth(), GameUtil.unitSize);
		try {
			press(-5);
			menu.pointerReleased(GameUtil.screenWidth - 1, GameUtil.screenHeight - 1); // back
			assertEquals(0, MainCanvas.currentState);
		} finally {
			AdBanner.bannerImage = null;
		}
	}

	@Test
	public void levelGridOpensOnlyUnlockedLevels() throws Exception {
		SaveData.saveRecord("level_lock1", "1");
		SaveData.saveRecord("mode_lock02", "1");
		// Reloading the menu makes it read the unlocks just saved.
		loadMenu();
		assertEquals(1, LevelLocks.levelUnlocked[1]);
		assertEquals(0, LevelLocks.levelUnlocked[2]);
		assertEquals(1, LevelLocks.modeUnlocked[0][2]);
		press(-5);
		press(-5);
		press(-4);
		press(-4);
		press(-5); // level 3 is locked
		assertEquals(MainCanvas.STATE_LEVELS, MainCanvas.currentState);
		press(-3);
		press(-5);
		assertEquals(1, LevelLocks.currentLevel);
		assertEquals(MainCanvas.STATE_MISSION, MainCanvas.currentState);
		press(-7);
		for (int i = 0; i < 12; i++) {
			press(-4); // past the twelfth level to the top ad slot
		}
		press(-5);
		Harness.requested(ADS);
		press(-7);
		assertEquals(0, MainCanvas.currentState);
	}

	@Test
	public void missionScreenStartsTheChosenLevel() throws Exception {
		SaveData.saveRecord("level_lock1", "1");
		loadMenu();
		press(-5);
		press(-5);
		press(-4);
		press(-5);
		assertEquals(MainCanvas.STATE_MISSION, MainCanvas.currentState);
		press(-7);
		assertEquals(MainCanvas.STATE_LEVELS, MainCanvas.currentState);
		press(-5);
		press(-1); // stays on the start button
		press(-5);
		Harness.switched(game);
		assertEquals(GameUtil.statePlaying, GameUtil.gameState);
		assertEquals(GameCanvas.STATE_PLAYING, GameCanvas.state);
		assertEquals(1, LevelLocks.currentLevel);
	}

	/** Runs last: EXIT ends the MIDlet and the host shows its launcher again. */
	@Test
	public void zExitEndsTheGame() {
		// Four down presses from PLAY reach EXIT.
		for (int i = 0; i < 4; i++) {
			press(-2);
		}
		press(-5);
		Harness.waitFor(() -> MIDletBridge.getCurrentMIDlet() != game);
	}
}
