package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdBanner;

/** The play canvas: a level, its goals, game over, pause and the way to the mission. */
public class PlayTest {

	private static midMain game;
	private static GameCanvas play;
	private static int W, H;

	@BeforeClass
	public static void start() throws Exception {
		game = Harness.start();
		play = game.gameCanvas;
		W = GameUtil.screenWidth;
		H = GameUtil.screenHeight;
	}

	/**
	 * Starts level 1 as the mission screen's start button does, and parks the enemies far above
	 * the screen so that no random crash ends the level.
	 */
	private static GameScene startLevel() throws Exception {
		LevelLocks.currentLevel = 0;
		game.showScreen(GameUtil.statePlaying, -1);
		Harness.switched(game);
		SpriteSet[] enemies = (SpriteSet[]) Harness.field(play.scene, "enemies");
		for (int i = 0; i < enemies.length; i++) {
			enemies[i].x = -1000 * (i + 1);
			enemies[i].y = -100000;
			enemies[i].step = 0;
		}
		return play.scene;
	}

	/**
	 * MicroEmulator hides and shows the play canvas when a restart sets it current again, and the
	 * hidden canvas opens the pause menu: RESUME leaves it.
	 */
	private static void resumeFromHostPause() {
		Harness.waitFor(() -> GameCanvas.state == GameCanvas.STATE_PAUSED);
		play.keyPressed(-5);
	}

	private static void assertMenu(int state) throws Exception {
		Harness.switched(game);
		assertEquals(0, GameUtil.gameState);
		assertEquals(state, MainCanvas.currentState);
	}

	@Test
	public void playerSteersScoresAndLosesFuelToAnEnemy() throws Exception {
		GameScene scene = startLevel();
		Player player = scene.player;
		int x = player.posX;
		play.keyPressed(-4);
		Thread.sleep(300);
		assertEquals(x, player.posX); // the help holds the scene
		play.keyPressed(-5);
		play.keyPressed(-1); // onto the bottom bar, which holds play
		Thread.sleep(4000); // longer than the wait after a game over
		assertEquals(GameCanvas.STATE_PLAYING, GameCanvas.state);
		play.keyPressed(-2);
		Harness.waitFor(() -> player.posX > x);
		play.keyReleased(-4);
		int right = player.posX;
		play.pointerPressed(W / 4, H / 2);
		Harness.waitFor(() -> player.posX < right);
		play.pointerReleased(W / 4, H / 2);
		Harness.waitFor(() -> LevelGoals.score > 0);
		SpriteSet enemy = ((SpriteSet[]) Harness.field(scene, "enemies"))[0];
		int fuel = FuelHud.fuel;
		enemy.x = player.posX;
		enemy.y = player.posY - enemy.sprites[0].getHeight();
		enemy.step = 4;
		Harness.waitFor(() -> FuelHud.fuel <= fuel - W / 4);
	}

	@Test
	public void pickupsCountStarsBonusShieldAndFuel() throws Exception {
		SaveData.saveRecord("highScore", "0");
		GameScene scene = startLevel();
		Player p = scene.player;
		FallingObjects objects = (FallingObjects) Harness.field(scene, "levelObjects");
		play.keyPressed(-5);
		int stars = LevelGoals.starsCollected;
		FallingItem star = scene.coins[0];
		Harness.waitFor(() -> {
			star.posX = p.posX;
			star.posY = p.posY;
			return LevelGoals.starsCollected > stars;
		});
		EntitySprite item = objects.items[0];
		Harness.waitFor(() -> {
			item.x = p.posX;
			item.y = p.posY;
			item.step = 0;
			return LevelGoals.bonus > 0;
		});
		assertEquals("1", SaveData.loadRecord("highScore"));
		Harness.waitFor(() -> {
			objects.shieldSprite.setPosition(p.posX, p.posY);
			return objects.shieldActive;
		});
		FuelHud.fuel = W / 4;
		Harness.waitFor(() -> {
			objects.fuelSprite.setPosition(p.posX, p.posY);
			return FuelHud.fuel > W / 4;
		});
	}

	@Test
	public void metGoalsOpenTheNextLevel() throws Exception {
		startLevel();
		play.keyPressed(-5);
		play.keyReleased(-5);
		assertEquals(0, LevelLocks.currentLevel); // no dialog before the goals are met
		LevelGoals.score = LevelGoals.LEVEL_GOALS[0][0];
		LevelGoals.bonus = LevelGoals.LEVEL_GOALS[0][2];
		Harness.waitFor(() -> {
			play.keyReleased(-5);
			return LevelLocks.currentLevel == 1;
		});
		assertEquals("1", SaveData.loadRecord("level_lock1"));
		LevelGoals.score = LevelGoals.LEVEL_GOALS[1][0];
		LevelGoals.bonus = LevelGoals.LEVEL_GOALS[1][2];
		Harness.waitFor(() -> {
			play.pointerPressed(W / 2, H / 2); // a tap on the dialog
			return LevelLocks.currentLevel == 2;
		});
		assertEquals(1, LevelLocks.levelUnlocked[2]);
	}

	@Test
	public void gameOverRecordsThreeStarsAndOffersRestartAndHome() throws Exception {
		startLevel();
		play.keyPressed(-5);
		LevelGoals.starsCollected = 5;
		FuelHud.fuel = 0;
		Harness.waitFor(() -> GameCanvas.state == GameCanvas.STATE_GAME_OVER);
		play.paint(Image.createImage(W, H).getGraphics());
		assertEquals(1, LevelLocks.modeUnlocked[0][2]);
		assertEquals("1", SaveData.loadRecord("mode_lock02"));
		play.keyPressed(-5); // RESTART
		assertEquals(W / 2, FuelHud.fuel);
		assertTrue(GameCanvas.active);
		resumeFromHostPause();
		play.keyPressed(-5);
		FuelHud.fuel = 0;
		Harness.waitFor(() -> GameCanvas.state == GameCanvas.STATE_GAME_OVER);
		play.keyPressed(-2);
		play.keyPressed(-5); // HOME
		assertMenu(0);
	}

	@Test
	public void pauseMenuWorksByKeysAndTaps() throws Exception {
		startLevel();
		play.keyPressed(-5);
		play.keyPressed(-6);
		assertEquals(GameCanvas.STATE_PAUSED, GameCanvas.state);
		play.keyPressed(-5); // RESUME
		assertEquals(GameCanvas.STATE_PLAYING, GameCanvas.state);
		int button = GameUtil.unitSize; // the pause button sits one unit above the bottom-left corner
		play.pointerPressed(button / 2, H - 3 * button / 2);
		assertEquals(GameCanvas.STATE_PAUSED, GameCanvas.state);
		play.keyPressed(-5);
		play.hideNotify();
		assertEquals(GameCanvas.STATE_PAUSED, GameCanvas.state);
		play.keyPressed(-1); // wraps up to MORE FUN
		play.keyPressed(-5);
		Harness.requested("https://www.games.example/more");
		// RESTART: a tap selects its square, a tap on the enlarged copy once it has slid in acts
		int square = Math.min(W, H) / 3;
		FuelHud.fuel = 1;
		play.pointerReleased(square / 2, H / 2);
		Harness.waitFor(() -> {
			play.pointerReleased(square + (W - square) / 2, H / 2);
			return FuelHud.fuel == W / 2;
		});
		Harness.waitFor(() -> GameCanvas.state == GameCanvas.STATE_PAUSED); // see resumeFromHostPause
		play.keyPressed(-2);
		play.keyPressed(-2);
		play.keyPressed(-5); // HOME, to the level grid
		assertMenu(MainCanvas.STATE_LEVELS);
	}

	@Test
	public void onlyATapOnTheDrawnBannerOpensIt() throws Exception {
		startLevel();
		play.keyPressed(-5);
		int unit = GameUtil.unitSize;
		AdBanner.bannerImage = Image.createImage(3 * unit, unit); // drawn from the left edge
		try {
			play.pointerPressed(W / 2, H - unit / 2); // beside it
			assertEquals(GameCanvas.STATE_PLAYING, GameCanvas.state);
			play.pointerPressed(2 * unit, H - unit / 2);
			assertEquals(GameCanvas.STATE_PAUSED, GameCanvas.state); // the ad, then the pause menu
		} finally {
			AdBanner.bannerImage = null;
		}
	}

	@Test
	public void rightSoftKeyOrMissionIconOpensTheMission() throws Exception {
		startLevel();
		play.keyReleased(-7);
		assertMenu(MainCanvas.STATE_MISSION);
		startLevel();
		play.pointerPressed(W - 1, H - GameUtil.unitSize);
		assertMenu(MainCanvas.STATE_MISSION);
	}
}
