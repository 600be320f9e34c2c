/*
 * Hosts one game session on a full-screen canvas, where a static state decides whether paint, key,
 * pointer and tick events go to the GameScene, the PauseMenu or the game-over MenuScreen. show()
 * resets all three and makes the canvas current, and from then on tick() updates the active part
 * and repaints synchronously. GameUtil.musicEnabled, set by sizeChanged, gates painting, input and
 * updates; while it is false only a rotation prompt is drawn. hideNotify moves play into
 * STATE_PAUSED.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * Routes paint, input and ticks by the static state. Every state paints the scene first as the
 * backdrop.
 */
public final class GameCanvas extends Canvas {
	
	public midMain midlet;
	
	/**
	 * State codes are held in the static field state, so the current state is shared by every
	 * GameCanvas instance.
	 */
	public static int
		STATE_PLAYING = 1,
		STATE_PAUSED = 2,
		STATE_GAME_OVER = 3;
	public static int 
		state;
	public GameScene scene;
	public PauseMenu pauseMenu;
	private MenuScreen gameOverMenu;
	public static boolean active = true;

	public GameCanvas(midMain midlet)
    {
        this.midlet = midlet;
        
        setFullScreenMode(true);
        
        scene = new GameScene(this);
        pauseMenu = new PauseMenu(this);
        gameOverMenu = new MenuScreen(this);
        
    }

    /**
     * The flag changes only when both sides differ from the stored screen size. With 240x320
     * stored, a call with 320x240 clears GameUtil.musicEnabled and, during play, sends the scene
     * back to its menu; a call with 240x300 keeps the width equal, so the flag is set true.
     */
    protected final void sizeChanged(int w, int h)
    {
    	if((w != GameUtil.screenWidth) && (h != GameUtil.screenHeight)){
    		GameUtil.musicEnabled = false;
	    		if (state == STATE_PLAYING)
	    			scene.returnToMenu();
    	}else{GameUtil.musicEnabled = true;}
    }

    public final void loadResources()
    {
        // A load failure is only printed, and the canvas carries on with whatever images did load;
        // the game-over menu loads no images here.
        try
        {
        	scene.loadImages();
        	pauseMenu.loadImages();
        	
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
	public final void releaseResources()
    {
		scene.releaseImages();
		pauseMenu.releaseImages();
    }
	public final void show()
    {
		// Every part is reset before the state and display switch, so the first tick after
		// setCurrent sees a fresh scene and menus in STATE_PLAYING.
		GameUtil.gameState = GameUtil.statePlaying;
        active = true;
        
		scene.resetGame();
		pauseMenu.resetSelection();
		gameOverMenu.reset();
		
		state = STATE_PLAYING;
        
		GameUtil.frameDelay = 70;
		
		Display.getDisplay(midlet).setCurrent(this);
		
    }

	
	protected final void paint(Graphics g)
    {
		if(GameUtil.musicEnabled){
	        g.setColor(255, 255, 255);
	        g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
	
	        if (state == STATE_PLAYING)
	        {
	        	scene.render(g);
	        }
	        else if (state == STATE_PAUSED)
	        {
	        	scene.render(g);
	        	pauseMenu.paint(g);
	        }
	        else if (state == STATE_GAME_OVER)
	        {
	        	scene.render(g);
	        	gameOverMenu.paint(g);
	        }
		}else{
			// In the rotation prompt, x is centred against screenHeight and y against screenWidth.
			g.setColor(GameUtil.blackColor);
	        g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
 
            g.setFont(GameUtil.hudFont);
            
            g.drawString("PLEASE CHANGE ROTATION", 
            		(GameUtil.screenHeight - GameUtil.hudFont.stringWidth("PLEASE CHANGE ROTATION"))/2, (GameUtil.screenWidth - GameUtil.hudFont.getHeight())/2, 0);
            
		}
	        
    }

    protected final void keyPressed(int keyCode)
    {
    	if(GameUtil.musicEnabled){
	        if (state == STATE_PLAYING)
	        {
	        	scene.onKeyPressed(keyCode);
	        }
	        else if (state == STATE_PAUSED)
	        {
	        	pauseMenu.handleKey(keyCode);
	        }
	        else if (state == STATE_GAME_OVER)
	        {
	        	gameOverMenu.handleKey(keyCode);
	        }
    	}
    }
    
    /**
     * Key releases and pointer presses reach only the playing state.
     */
    protected final void keyReleased(int keyCode)
    {
    	if(GameUtil.musicEnabled){
	        if (state == STATE_PLAYING)
	        {
	        	scene.onKeyReleased(keyCode);
	        }
    	}
    }
    
    protected final void pointerPressed(int x, int y)
    {
    	if(GameUtil.musicEnabled){
	        if (state == STATE_PLAYING)
	        {
	        	scene.onPointerPressed(x, y);
	        }
    	}
    }
    
    protected final void pointerReleased(int x, int y)
    {
    	if(GameUtil.musicEnabled){
	        if (state == STATE_PLAYING)
	        {
	        	scene.onPointerReleased(x, y);
	        }
	        else if (state == STATE_PAUSED)
	        {
	        	pauseMenu.handlePointer(x, y);
	        }
	        else if (state == STATE_GAME_OVER)
	        {
	        	gameOverMenu.handlePointer(x, y);
	        }
    	}
    }
    /**
     * Drags are ignored in every state.
     */
    public final void pointerDragged(int x, int y)
    {}
    
    /**
     * Hiding during play switches to STATE_PAUSED, which shows the PauseMenu over the
     * scene, and stops sound 1.
     */
    protected final void hideNotify()
    {
        super.hideNotify();
        if (state == STATE_PLAYING)
        {
            state = STATE_PAUSED;
            midlet.sound.stop(1);
        }
    }

    /**
     * Showing again leaves state untouched, so a game paused by hideNotify stays in STATE_PAUSED.
     */
    protected final void showNotify()
    {
        super.showNotify();
    }

    public final void tick()
    {
    	if(GameUtil.musicEnabled){
	    	if (state == STATE_PLAYING)
	        {
	    		scene.update();
	        }
	        else if (state == STATE_PAUSED)
	        {
	        	pauseMenu.slideMenu();
	        }
	        else if (state == STATE_GAME_OVER)
	        {
	        	gameOverMenu.slideIn();
	        }
    	}
        // The repaint runs even while the flag is false, so the rotation prompt still appears;
        // serviceRepaints makes tick wait until that paint has finished.
        repaint();
        serviceRepaints();
    }
}
