/*
 * Runs one background thread that, every frameDelay milliseconds, ticks whichever screen
 * GameUtil.gameState selects. The constructor sets frameDelay to 100 and starts the thread, so the
 * canvases must be ready before it is built. In stateOver the loop drives loading instead:
 * loadingCanvas.delay acts as a step marker, and when it equals a quarter of the screen width the
 * target screen's resources are loaded and that screen is shown.
 */
package MyGame;

public final class GameLoop implements Runnable
{

    private MainCanvas mainCanvas;
    private GameCanvas gameCanvas;
    private LoadingCanvas loadingCanvas;

    public GameLoop(MainCanvas mainCanvas, GameCanvas gameCanvas, LoadingCanvas loadingCanvas)
    {
        this.mainCanvas = mainCanvas;
        this.gameCanvas = gameCanvas;
        this.loadingCanvas = loadingCanvas;
        GameUtil.frameDelay = 100;
        new Thread(this).start();
    }

    public final void run()
    {
        while (true)
        {
            if (GameUtil.gameState == GameUtil.stateTitle)
            {
                mainCanvas.tick();
            }
            else if (GameUtil.gameState == GameUtil.statePlaying)
            {
                gameCanvas.tick();
            }
            else if (GameUtil.gameState == GameUtil.stateOver)
            {
                // loading progresses in steps: load resources, then switch to the target screen
                if (loadingCanvas.delay == GameUtil.screenWidth / 4)
                {
                    loadingCanvas.delay = GameUtil.screenWidth / 2;
                    if (LoadingCanvas.currentScreen == GameUtil.stateTitle)
                    {
                        loadingCanvas.midlet.mainCanvas.loadImages();
                    }
                    else if (LoadingCanvas.currentScreen == GameUtil.statePlaying)
                    {
                        loadingCanvas.midlet.gameCanvas.loadResources();
                    }
                    // Setting the second trigger value here lets the check below switch screens in
                    // the same pass instead of a frame later; on a 240 px wide screen the steps
                    // are 60, then 220.
                    loadingCanvas.delay = GameUtil.screenWidth - 20;
                }
                if (loadingCanvas.delay == GameUtil.screenWidth - 20)
                {
                    if (LoadingCanvas.currentScreen == GameUtil.stateTitle)
                    {
                        loadingCanvas.midlet.mainCanvas.setState(LoadingCanvas.returnScreen);
                    }
                    else if (LoadingCanvas.currentScreen == GameUtil.statePlaying)
                    {
                        loadingCanvas.midlet.gameCanvas.show();
                    }
                    // 10 matches neither trigger, so loading does not repeat until delay is set
                    // back to the first value.
                    loadingCanvas.delay = 10;
                }

            }
            try
            {
                // frameDelay is read on each pass, so changing it takes effect at the next sleep.
                Thread.sleep(GameUtil.frameDelay);
            }
            catch (Exception e)
            {
            }
        }
    }
}
