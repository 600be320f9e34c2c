package MyGame;

public final class GameLoop implements Runnable
{

    private MainCanvas game;
    private GameCanvas scene;
    private LoadingCanvas stage;

    /**
     * The thread starts inside the constructor, so every field and frameDelay must be set before
     * start.
     */
    public GameLoop(MainCanvas game, GameCanvas scene, LoadingCanvas stage)
    {
        this.game = game;
        this.scene = scene;
        this.stage = stage;
        GameUtil.frameDelay = 100;
        Thread t = new Thread(this);
        t.start();
    }

    public final void run()
    {
        // One pass per frameDelay milliseconds, plus tick time: 100 gives about ten passes per
        // second. Interrupts are ignored.
        while (true)
        {
            // GameUtil.gameState starts at stateOver, so the first passes run the loading steps.
            if (GameUtil.gameState == GameUtil.stateTitle)
            {
                game.tick();
            }
            else if (GameUtil.gameState == GameUtil.statePlaying)
            {
                scene.tick();
            }
            else if (GameUtil.gameState == GameUtil.stateOver)
            {
                // loading progresses in steps: load resources, then switch to the target screen
                if (stage.delay == GameUtil.screenWidth / 4)
                {
                    stage.delay = GameUtil.screenWidth / 2;
                    if (LoadingCanvas.currentScreen == 0)
                    {
                        stage.midlet.mainCanvas.loadImages();
                    }
                    else if (LoadingCanvas.currentScreen == GameUtil.statePlaying)
                    {
                        stage.midlet.gameCanvas.loadResources();
                    }
                    // Setting this value makes the next check fire in the same pass, so loading
                    // and switching happen back to back.
                    stage.delay = GameUtil.screenWidth - 20;
                }
                if (stage.delay == GameUtil.screenWidth - 20)
                {
                    if (LoadingCanvas.currentScreen == GameUtil.stateTitle)
                    {
                        stage.midlet.mainCanvas.setState(LoadingCanvas.returnScreen);
                    }
                    else if (LoadingCanvas.currentScreen == GameUtil.statePlaying)
                    {
                        stage.midlet.gameCanvas.show();
                    }
                    // Resetting delay to 10 keeps both steps from firing again.
                    stage.delay = 10;
                }

            }
            try
            {
                Thread.sleep(GameUtil.frameDelay);
            }
            catch (Exception e)
            {
            }
        }
    }
}
