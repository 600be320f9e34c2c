package MyGame;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the game in MicroEmulator's headless runner, then begins behind the licence check the
 * way the SDK does once a licence is granted. One emulator per JVM.
 */
final class Harness {

	/** The host's notes, among them each URL the game asked the device to open. */
	private static final List<String> messages = new Vector<String>();

	static midMain start() throws Exception {
		Message.addListener((level, title, text, error) -> messages.add(text));
		Thread host = new Thread(() -> Headless.main(new String[] { "--rms", "memory",
				"--appclassloader", "system", "MyGame.midMain" }));
		host.setDaemon(true);
		host.start();
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof midMain);
		midMain game = (midMain) MIDletBridge.getCurrentMIDlet();
		game.constructorMainApp();
		game.startMainApp();
		switched(game);
		waitFor(() -> MainCanvas.currentState == 0 && Display.getDisplay(game).getCurrent() == game.mainCanvas);
		return game;
	}

	/** Waits until a screen switch (midMain.showScreen) has run all its loading steps. */
	static void switched(midMain game) throws Exception {
		LoadingCanvas loading = (LoadingCanvas) field(game, "loadingCanvas");
		waitFor(() -> loading.delay == 10 && GameUtil.gameState != GameUtil.stateOver);
	}

	/** Waits until the game asks the device to open url, and forgets that request. */
	static void requested(String url) {
		waitFor(() -> messages.remove("MIDlet requests that the device handle the following URL: " + url));
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
