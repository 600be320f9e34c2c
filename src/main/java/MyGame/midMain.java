/*
 * MIDlet that owns the app's canvases, sound, ads and licensing. startApp only creates the
 * licensing object; constructorMainApp builds the rest, startMainApp shows the first screen, and
 * showScreen moves between screens through the loading canvas while the main and game canvases
 * release their images.
 */
package MyGame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdBanner;
import unnamed.Licensing;
import unnamed.ScreenHost;

public class midMain extends MIDlet implements ScreenHost {

	MainCanvas mainCanvas;
	GameCanvas gameCanvas;
	private LoadingCanvas loadingCanvas;
	public SoundManager sound;
	private AdBanner adBanner;
    private Licensing licensing;

	private String adKey ="YOUR_AD_APP_ID";
	private String licenseKey="YOUR_LICENSE_KEY";
	private String pageUrl="https://www.games.example/more";
	private Displayable currentDisplay;

	/**
	 * Screen last passed to showScreen; 0 maps to the main canvas in full.
	 */
	private int currentScreen =  0;

	public midMain() {
		adKey.length();
		licenseKey.length();
	}

	public void startApp() {
		licensing = new Licensing(this,licenseKey);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		mainCanvas = null;
		notifyDestroyed();
	}

	/**
	 * Must run before showScreen, which uses loadingCanvas and both canvases.
	 */
	public void constructorMainApp() {
		adBanner = new AdBanner(this,adKey);
		mainCanvas = new MainCanvas(this);
		// unitSize is a tenth of the screen height, 24 on a 240-high screen, and is set before
		// GameUtil.loadImages and the later constructors run.
		GameUtil.unitSize = (int) (GameUtil.screenHeight * 0.1);
		GameUtil.loadImages();
		gameCanvas = new GameCanvas(this);
		sound = new SoundManager(this);
		loadingCanvas = new LoadingCanvas(this);
		new GameLoop(mainCanvas, gameCanvas,
				loadingCanvas);
	}

	public void startMainApp() {
			showScreen(currentScreen, -1);
	}
	
	public void resumeMainApp() {
		licensing.verifyLicense(currentDisplay);
	}

	public void showAdvertisement() {
		if (AdBanner.bannerImage != null) {
			adBanner.show();
		} else {
			try {
				// With no banner loaded, the page address goes to the platform; any failure is
				// ignored.
				platformRequest(pageUrl);
			} catch (Exception ex) {
			}
		}
	}

	public void showScreen(int nextScreen, int returnScreen) {
		currentScreen = nextScreen;
		GameUtil.gameState=GameUtil.stateOver;
		LoadingCanvas.returnScreen = returnScreen;
		LoadingCanvas.currentScreen = currentScreen;
		loadingCanvas.delay = 10;
		// Frame delay is 100 when MainCanvas.keyDown is set and 70 otherwise; the shield and coin
		// timers divide 3000 by it.
		if (MainCanvas.keyDown) {
			GameUtil.frameDelay = 100;
		} else {
			GameUtil.frameDelay = 70;
		}
		// The loading canvas is made current before both canvases release their images.
		Display.getDisplay(loadingCanvas.midlet).setCurrent(loadingCanvas);
		loadingCanvas.midlet.mainCanvas.releaseImages();
		loadingCanvas.midlet.gameCanvas.releaseResources();
		loadingCanvas.delay = (GameUtil.screenWidth / 4);
	}
	
	public void full() {
    	if (GameUtil.musicEnabled) {
    		// Picks the display that resumeMainApp later passes to verifyLicense; any other screen
    		// keeps the previous one.
    		if (currentScreen == 0) {
    			currentDisplay = mainCanvas;
    		} else if (currentScreen ==  GameUtil.statePlaying) {
    			currentDisplay = gameCanvas;
    		}
    		else if (currentScreen == GameUtil.stateOver) {
    			currentDisplay = loadingCanvas;
    		}
    		licensing.verifyLicense();
		}

	}

	public void beginApp() {
	}

	public void exitApp() {
		licensing.releaseLicense();
	}

}
