package MyGame;

public final class SplashScreen {
	
	public SplashScreen(MainCanvas mainCanvas) {
	}
	
	/**
	 * Both goBack and dismiss just set state 0.
	 */
	protected final void goBack() {
		dismiss();
	}
	
	public final void dismiss() {
		MainCanvas.currentState = 0;
	}
}
